/*
 * Gives typed access to the activity_task_selection_settings layout: a RelativeLayout root with
 * two checkboxes and their titles, a card with an icon and a text, a LinearLayout, a RecyclerView
 * and a toolbar. Inflation always goes through bind. It resolves the ten children one at a time
 * and either builds the binding from all of them or throws with the resource name of the first one
 * missing. The binding keeps no state beyond these final references.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

public final class ActivityTaskSelectionSettingsBinding {
  /**
   * Private and exposed through getRoot, whose declared type RelativeLayout matches the cast made
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxOpenAutomatically;

  @NonNull
  public final CheckBox checkboxStartAutomatically;

  @NonNull
  public final MaterialCardView containerInfoConfigurationSetByAdministrator;

  @NonNull
  public final TextView infoCustomizeTaskSelection;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout parentFragment;

  @NonNull
  public final RecyclerView taskSelectionModeRecyclerView;

  @NonNull
  public final TextView titleOpenAutomatically;

  @NonNull
  public final TextView titleStartAutomatically;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTaskSelectionSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxOpenAutomatically, @NonNull CheckBox checkboxStartAutomatically,
      @NonNull MaterialCardView containerInfoConfigurationSetByAdministrator,
      @NonNull TextView infoCustomizeTaskSelection, @NonNull ImageView infoIcon,
      @NonNull LinearLayout parentFragment, @NonNull RecyclerView taskSelectionModeRecyclerView,
      @NonNull TextView titleOpenAutomatically, @NonNull TextView titleStartAutomatically,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkboxOpenAutomatically = checkboxOpenAutomatically;
    this.checkboxStartAutomatically = checkboxStartAutomatically;
    this.containerInfoConfigurationSetByAdministrator = containerInfoConfigurationSetByAdministrator;
    this.infoCustomizeTaskSelection = infoCustomizeTaskSelection;
    this.infoIcon = infoIcon;
    this.parentFragment = parentFragment;
    this.taskSelectionModeRecyclerView = taskSelectionModeRecyclerView;
    this.titleOpenAutomatically = titleOpenAutomatically;
    this.titleStartAutomatically = titleStartAutomatically;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskSelectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater no ViewGroup from which to build layout parameters
    // for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskSelectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than passed to inflate, because inflating with
    // attach true would return the parent instead of the layout root that bind needs to cast; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_selection_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskSelectionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of ID and stop at the first miss. If both
    // checkbox_start_automatically and toolbar were absent, the exception would name
    // checkbox_start_automatically because its check runs earlier.
    missingId: {
      id = R.id.checkbox_open_automatically;
      CheckBox checkboxOpenAutomatically = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxOpenAutomatically == null) {
        break missingId;
      }

      id = R.id.checkbox_start_automatically;
      CheckBox checkboxStartAutomatically = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxStartAutomatically == null) {
        break missingId;
      }

      id = R.id.container_info_configuration_set_by_administrator;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // rather than taking the missing-ID path.
      MaterialCardView containerInfoConfigurationSetByAdministrator = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (containerInfoConfigurationSetByAdministrator == null) {
        break missingId;
      }

      id = R.id.info_customize_task_selection;
      TextView infoCustomizeTaskSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCustomizeTaskSelection == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.parent_fragment;
      LinearLayout parentFragment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentFragment == null) {
        break missingId;
      }

      id = R.id.task_selection_mode_recycler_view;
      RecyclerView taskSelectionModeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (taskSelectionModeRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_open_automatically;
      TextView titleOpenAutomatically = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleOpenAutomatically == null) {
        break missingId;
      }

      id = R.id.title_start_automatically;
      TextView titleStartAutomatically = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleStartAutomatically == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast requires the layout's
      // top element to be a RelativeLayout.
      return new ActivityTaskSelectionSettingsBinding((RelativeLayout) rootView,
          checkboxOpenAutomatically, checkboxStartAutomatically,
          containerInfoConfigurationSetByAdministrator, infoCustomizeTaskSelection, infoIcon,
          parentFragment, taskSelectionModeRecyclerView, titleOpenAutomatically,
          titleStartAutomatically, toolbar);
    }
    // id still holds the failed lookup's ID here, and getResourceName turns it into the
    // package:type/entry form, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
