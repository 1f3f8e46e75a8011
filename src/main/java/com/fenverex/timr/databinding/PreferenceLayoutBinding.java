/*
 * Gives typed access to the child views of the preference_layout resource, either by inflating
 * that layout or by wrapping a view already inflated from it. inflate always inflates without
 * attaching, optionally adds the root to the parent itself, then passes the root to bind. bind
 * looks up the ten required children by id in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. The root is cast to
 * ConstraintLayout, so it must be of that type.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenverex.timr.R;

public final class PreferenceLayoutBinding {
  /**
   * The view given to bind, returned unchanged by getRoot; every public field is a descendant
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final Layer errorLayer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final SwitchMaterial preferenceSwitch;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private PreferenceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorIcon,
      @NonNull Layer errorLayer, @NonNull TextView errorText, @NonNull Barrier infoBarrier,
      @NonNull Group infoGroup, @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull SwitchMaterial preferenceSwitch, @NonNull TextView summaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorLayer = errorLayer;
    this.errorText = errorText;
    this.infoBarrier = infoBarrier;
    this.infoGroup = infoGroup;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.preferenceSwitch = preferenceSwitch;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent without adding it yet.
    View root = inflater.inflate(R.layout.preference_layout, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since it is used
    // directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the failing view; if
      // error_icon and error_layer exist but error_text does not, the block exits with id equal to
      // R.id.error_text.
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_layer;
      Layer errorLayer = ViewBindings.findChildViewById(rootView, id);
      if (errorLayer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.info_barrier;
      Barrier infoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.preference_switch;
      SwitchMaterial preferenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSwitch == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new PreferenceLayoutBinding((ConstraintLayout) rootView, errorIcon, errorLayer,
          errorText, infoBarrier, infoGroup, infoIcon, infoText, preferenceSwitch, summaryText,
          titleText);
    }
    // Turns the numeric id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
