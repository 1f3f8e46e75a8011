/*
 * Keeps typed references to the child views of the activity_report_filter layout, so callers use
 * fields instead of repeated id lookups. Both inflate methods inflate the layout without attaching
 * it, add it to a parent only on request, and then call bind. bind also accepts a root that was
 * inflated elsewhere. It looks up every required id beneath the root, wraps three included
 * sub-layouts in their own binding classes, and passes everything to the private constructor. If
 * any required view is absent, bind throws and returns no partial binding.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.viewelements.UserSelectSpinner;

/**
 * Instances come only from bind, since the constructor is private, so every instance has passed
 * all of bind's null checks.
 */
public final class ActivityReportFilterBinding {
  /**
   * Typed as RelativeLayout, so bind casts the root to this class; a layout with a different root
   * class fails at that cast.
   */
  private final RelativeLayout rootView;

  public final TextView allTasksText;

  public final TextView allWorkingTimeTypeText;

  public final TimrDateTimeButton buttonDateFrom;

  public final TimrDateTimeButton buttonDateTo;

  public final ImageView clearSelectedStatusButton;

  public final ImageView clearSelectedTaskButton;

  public final ImageView clearSelectedWorkingTimeTypeButton;

  public final LinearLayout dateTimeButtons;

  public final MaterialButton day;

  public final MaterialButton freely;

  public final LinearLayout groupBillableOrBusiness;

  public final MaterialButton month;

  public final MaterialButton resetFilter;

  public final TextView selectedStatusText;

  /**
   * Holds the wrapper returned by ListItemTaskBinding.bind, not the raw view found under
   * selected_task_layout, so callers reach that sub-layout through the wrapper class.
   */
  public final ListItemTaskBinding selectedTaskLayout;

  /**
   * Also a wrapper, built from the view found under selected_working_time_type_layout.
   */
  public final ListItemWorkingtimetypeBinding selectedWorkingTimeTypeLayout;

  public final Spinner spinnerBillableOrBusiness;

  public final Spinner spinnerItems;

  public final UserSelectSpinner spinnerUsers;

  public final ConstraintLayout taskContainer;

  /**
   * Also a wrapper, built from the view found under task_description.
   */
  public final LayoutTextDescriptionBinding taskDescription;

  public final TextView textBillableOrBusiness;

  public final TextView textPeriod;

  public final TextView textTitleSpinnerItems;

  public final TextView textUsername;

  public final MaterialButtonToggleGroup toggleGroupTimespan;

  public final MaterialToolbar toolbar;

  public final MaterialButton week;

  public final ConstraintLayout workingTimeTypeContainer;

  public final MaterialButton year;

  /**
   * Stores each argument unchanged and checks none of them, because bind has already rejected
   * every null before it calls here.
   */
  private ActivityReportFilterBinding(RelativeLayout rootView,
      TextView allTasksText, TextView allWorkingTimeTypeText,
      TimrDateTimeButton buttonDateFrom, TimrDateTimeButton buttonDateTo,
      ImageView clearSelectedStatusButton, ImageView clearSelectedTaskButton,
      ImageView clearSelectedWorkingTimeTypeButton, LinearLayout dateTimeButtons,
      MaterialButton day, MaterialButton freely,
      LinearLayout groupBillableOrBusiness, MaterialButton month,
      MaterialButton resetFilter, TextView selectedStatusText,
      ListItemTaskBinding selectedTaskLayout,
      ListItemWorkingtimetypeBinding selectedWorkingTimeTypeLayout,
      Spinner spinnerBillableOrBusiness, Spinner spinnerItems,
      UserSelectSpinner spinnerUsers, ConstraintLayout taskContainer,
      LayoutTextDescriptionBinding taskDescription,
      TextView textBillableOrBusiness, TextView textPeriod,
      TextView textTitleSpinnerItems, TextView textUsername,
      MaterialButtonToggleGroup toggleGroupTimespan, MaterialToolbar toolbar,
      MaterialButton week, ConstraintLayout workingTimeTypeContainer,
      MaterialButton year) {
    this.rootView = rootView;
    this.allTasksText = allTasksText;
    this.allWorkingTimeTypeText = allWorkingTimeTypeText;
    this.buttonDateFrom = buttonDateFrom;
    this.buttonDateTo = buttonDateTo;
    this.clearSelectedStatusButton = clearSelectedStatusButton;
    this.clearSelectedTaskButton = clearSelectedTaskButton;
    this.clearSelectedWorkingTimeTypeButton = clearSelectedWorkingTimeTypeButton;
    this.dateTimeButtons = dateTimeButtons;
    this.day = day;
    this.freely = freely;
    this.groupBillableOrBusiness = groupBillableOrBusiness;
    this.month = month;
    this.resetFilter = resetFilter;
    this.selectedStatusText = selectedStatusText;
    this.selectedTaskLayout = selectedTaskLayout;
    this.selectedWorkingTimeTypeLayout = selectedWorkingTimeTypeLayout;
    this.spinnerBillableOrBusiness = spinnerBillableOrBusiness;
    this.spinnerItems = spinnerItems;
    this.spinnerUsers = spinnerUsers;
    this.taskContainer = taskContainer;
    this.taskDescription = taskDescription;
    this.textBillableOrBusiness = textBillableOrBusiness;
    this.textPeriod = textPeriod;
    this.textTitleSpinnerItems = textTitleSpinnerItems;
    this.textUsername = textUsername;
    this.toggleGroupTimespan = toggleGroupTimespan;
    this.toolbar = toolbar;
    this.week = week;
    this.workingTimeTypeContainer = workingTimeTypeContainer;
    this.year = year;
  }

  /**
   * Returns the root that was passed to bind, typed as its concrete layout class; every child
   * field lies beneath this view.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout parameters for the root, so the root's
   * width and height attributes are not applied until it is added to some container.
   */
  public static ActivityReportFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters suited to that container type.
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  public static ActivityReportFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand, so this method returns the binding, not the
    // parent that the inflater returns when it attaches the view itself.
    View root = inflater.inflate(R.layout.activity_report_filter, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child before bind runs, so a missing view still throws
      // after the root has already been added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one that is absent; on
   * success every field of the new binding is non-null. For example, if both text views are found
   * but buttonDateFrom is not, id still holds R.id.buttonDateFrom when the block is left, and the
   * exception names that entry.
   */
  public static ActivityReportFilterBinding bind(View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // The labeled block ends either with return, when all lookups succeed, or with break, which
    // jumps to the error message built from the last id assigned.
    missingId: {
      // Each id is assigned before its lookup, so at any break the variable holds exactly the id
      // that failed.
      id = R.id.all_tasks_text;
      TextView allTasksText = ViewBindings.findChildViewById(rootView, id);
      if (allTasksText == null) {
        break missingId;
      }

      id = R.id.all_working_time_type_text;
      TextView allWorkingTimeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (allWorkingTimeTypeText == null) {
        break missingId;
      }

      id = R.id.buttonDateFrom;
      TimrDateTimeButton buttonDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateFrom == null) {
        break missingId;
      }

      id = R.id.buttonDateTo;
      TimrDateTimeButton buttonDateTo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTo == null) {
        break missingId;
      }

      id = R.id.clear_selected_status_button;
      ImageView clearSelectedStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedStatusButton == null) {
        break missingId;
      }

      id = R.id.clear_selected_task_button;
      ImageView clearSelectedTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedTaskButton == null) {
        break missingId;
      }

      id = R.id.clear_selected_working_time_type_button;
      ImageView clearSelectedWorkingTimeTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedWorkingTimeTypeButton == null) {
        break missingId;
      }

      id = R.id.dateTimeButtons;
      LinearLayout dateTimeButtons = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButtons == null) {
        break missingId;
      }

      id = R.id.day;
      MaterialButton day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.freely;
      MaterialButton freely = ViewBindings.findChildViewById(rootView, id);
      if (freely == null) {
        break missingId;
      }

      id = R.id.groupBillableOrBusiness;
      LinearLayout groupBillableOrBusiness = ViewBindings.findChildViewById(rootView, id);
      if (groupBillableOrBusiness == null) {
        break missingId;
      }

      id = R.id.month;
      MaterialButton month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.resetFilter;
      MaterialButton resetFilter = ViewBindings.findChildViewById(rootView, id);
      if (resetFilter == null) {
        break missingId;
      }

      id = R.id.selected_status_text;
      TextView selectedStatusText = ViewBindings.findChildViewById(rootView, id);
      if (selectedStatusText == null) {
        break missingId;
      }

      id = R.id.selected_task_layout;
      // Looked up as a plain View, because the included layout is passed to its own binding class
      // instead of being stored directly.
      View selectedTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedTaskLayout == null) {
        break missingId;
      }
      // Wrapped at once, before any later id is looked up, so an exception from wrapping this
      // sub-layout comes before any later missing view is reported.
      ListItemTaskBinding binding_selectedTaskLayout = ListItemTaskBinding.bind(selectedTaskLayout);

      id = R.id.selected_working_time_type_layout;
      View selectedWorkingTimeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedWorkingTimeTypeLayout == null) {
        break missingId;
      }
      ListItemWorkingtimetypeBinding binding_selectedWorkingTimeTypeLayout = ListItemWorkingtimetypeBinding.bind(selectedWorkingTimeTypeLayout);

      id = R.id.spinnerBillableOrBusiness;
      Spinner spinnerBillableOrBusiness = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBillableOrBusiness == null) {
        break missingId;
      }

      id = R.id.spinnerItems;
      Spinner spinnerItems = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItems == null) {
        break missingId;
      }

      id = R.id.spinnerUsers;
      UserSelectSpinner spinnerUsers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUsers == null) {
        break missingId;
      }

      id = R.id.taskContainer;
      ConstraintLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_description;
      View taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }
      // Follows the same pattern as the two list item layouts: only the wrapper reaches the
      // constructor.
      LayoutTextDescriptionBinding binding_taskDescription = LayoutTextDescriptionBinding.bind(taskDescription);

      id = R.id.textBillableOrBusiness;
      TextView textBillableOrBusiness = ViewBindings.findChildViewById(rootView, id);
      if (textBillableOrBusiness == null) {
        break missingId;
      }

      id = R.id.text_period;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      id = R.id.textTitleSpinnerItems;
      TextView textTitleSpinnerItems = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSpinnerItems == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.toggleGroupTimespan;
      MaterialButtonToggleGroup toggleGroupTimespan = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroupTimespan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.week;
      MaterialButton week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.working_time_type_container;
      ConstraintLayout workingTimeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTypeContainer == null) {
        break missingId;
      }

      id = R.id.year;
      MaterialButton year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. A root of another class therefore throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityReportFilterBinding((RelativeLayout) rootView, allTasksText,
          allWorkingTimeTypeText, buttonDateFrom, buttonDateTo, clearSelectedStatusButton,
          clearSelectedTaskButton, clearSelectedWorkingTimeTypeButton, dateTimeButtons, day, freely,
          groupBillableOrBusiness, month, resetFilter, selectedStatusText,
          binding_selectedTaskLayout, binding_selectedWorkingTimeTypeLayout,
          spinnerBillableOrBusiness, spinnerItems, spinnerUsers, taskContainer,
          binding_taskDescription, textBillableOrBusiness, textPeriod, textTitleSpinnerItems,
          textUsername, toggleGroupTimespan, toolbar, week, workingTimeTypeContainer, year);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
