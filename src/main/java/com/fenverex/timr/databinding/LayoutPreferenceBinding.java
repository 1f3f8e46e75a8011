/*
 * Holds typed references to the views of a preference row: a title, a summary, a switch, and an
 * info area and an error area, each with an icon and a text. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind can also be called on a tree that was inflated
 * elsewhere. bind finds every required child by ID and either returns a fully filled instance or
 * throws, naming the first ID it could not find. Fields are set once in the private constructor,
 * and getRoot returns the same root view that was given to bind.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenverex.timr.R;

public final class LayoutPreferenceBinding {
  /**
   * This is the root of the bound tree. bind casts it to ConstraintLayout only after all child
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  private final ConstraintLayout rootView;

  public final ImageView errorIcon;

  public final Layer errorLayer;

  public final TextView errorText;

  public final Barrier infoBarrier;

  public final Group infoGroup;

  public final ImageView infoIcon;

  public final TextView infoText;

  public final SwitchMaterial preferenceSwitch;

  public final TextView summaryText;

  public final TextView titleText;

  private LayoutPreferenceBinding(ConstraintLayout rootView, ImageView errorIcon,
      Layer errorLayer, TextView errorText, Barrier infoBarrier,
      Group infoGroup, ImageView infoIcon, TextView infoText,
      SwitchMaterial preferenceSwitch, TextView summaryText,
      TextView titleText) {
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

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPreferenceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the inflated layout root rather
    // than the parent. It uses the parent, if one is given, only to build layout parameters.
    // Attaching is then done by hand, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_preference, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPreferenceBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. Control
    // then falls to the error code after the block, with id still holding the ID that was searched
    // for last.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.error_icon;
      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself. It returns null when nothing matches, and that null is what triggers the break.
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_layer;
      Layer errorLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (errorLayer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.info_barrier;
      Barrier infoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.preference_switch;
      SwitchMaterial preferenceSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (preferenceSwitch == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all ten child lookups returned non-null views.
      return new LayoutPreferenceBinding((ConstraintLayout) rootView, errorIcon, errorLayer,
          errorText, infoBarrier, infoGroup, infoIcon, infoText, preferenceSwitch, summaryText,
          titleText);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a layout without
    // title_text produces a message containing that entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
