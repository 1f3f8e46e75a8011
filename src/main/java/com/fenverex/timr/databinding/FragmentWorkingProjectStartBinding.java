/*
 * Binds the fragment_working_project_start layout in the same way as the running-screen binding:
 * inflate or bind, a strict lookup of every required child, and a binding built only when all are
 * present. Included layouts are wrapped in their own bindings before construction, and the first
 * missing id aborts with a NullPointerException naming it. Here button_bar is typed LinearLayout
 * rather than ConstraintLayout, so code shared between the two bindings cannot treat that field as
 * one type.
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
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TaskInfoContainer;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;

/**
 * Instances exist only after a fully successful bind, so every field is non-null and bound to one
 * inflated hierarchy.
 */
public final class FragmentWorkingProjectStartBinding {
  private final RelativeLayout rootView;

  public final LinearLayout buttonBar;

  public final TimrDateTimeButton buttonContainerStartDate;

  public final MaterialButton buttonPrimaryAction;

  public final CheckBox checkboxBillable;

  public final View dividerAboveChangeTask;

  public final RelativeLayout infoAbsenceWorkingTimeTypeLayout;

  public final ImageView infoIcon;

  public final LinearLayout projectTimeSection;

  public final CustomFieldContainer projecttimeCustomfieldsContainer;

  public final ScrollView scrollView;

  public final SelectionSourceAwareSpinner spinnerWorkingTimeTypes;

  public final TaskBudgetView taskBudget;

  /**
   * Included layout held as its own binding; its inner views are reached through it rather than
   * through fields here.
   */
  public final LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar;

  public final TaskInfoContainer taskInfoContainer;

  public final LayoutTextDescriptionBinding workingTimeTypeDescription;

  public final LayoutWorkingTimeInformationBinding workingTimeTypeInformation;

  public final CustomFieldContainer workingtimeCustomfieldsContainer;

  /**
   * Stores references only. The order must match the call in bind, where same-typed neighbours
   * such as the two CustomFieldContainers could be swapped without a compile error.
   */
  private FragmentWorkingProjectStartBinding(RelativeLayout rootView,
      LinearLayout buttonBar, TimrDateTimeButton buttonContainerStartDate,
      MaterialButton buttonPrimaryAction, CheckBox checkboxBillable,
      View dividerAboveChangeTask,
      RelativeLayout infoAbsenceWorkingTimeTypeLayout, ImageView infoIcon,
      LinearLayout projectTimeSection,
      CustomFieldContainer projecttimeCustomfieldsContainer,
      ScrollView scrollView,
      SelectionSourceAwareSpinner spinnerWorkingTimeTypes,
      TaskBudgetView taskBudget,
      LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar,
      TaskInfoContainer taskInfoContainer,
      LayoutTextDescriptionBinding workingTimeTypeDescription,
      LayoutWorkingTimeInformationBinding workingTimeTypeInformation,
      CustomFieldContainer workingtimeCustomfieldsContainer) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.checkboxBillable = checkboxBillable;
    this.dividerAboveChangeTask = dividerAboveChangeTask;
    this.infoAbsenceWorkingTimeTypeLayout = infoAbsenceWorkingTimeTypeLayout;
    this.infoIcon = infoIcon;
    this.projectTimeSection = projectTimeSection;
    this.projecttimeCustomfieldsContainer = projecttimeCustomfieldsContainer;
    this.scrollView = scrollView;
    this.spinnerWorkingTimeTypes = spinnerWorkingTimeTypes;
    this.taskBudget = taskBudget;
    this.taskDetailAndChangeButtonBar = taskDetailAndChangeButtonBar;
    this.taskInfoContainer = taskInfoContainer;
    this.workingTimeTypeDescription = workingTimeTypeDescription;
    this.workingTimeTypeInformation = workingTimeTypeInformation;
    this.workingtimeCustomfieldsContainer = workingtimeCustomfieldsContainer;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentWorkingProjectStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets layout params come from parent yet returns the
    // layout root itself. A null parent works only when attachToParent is false, otherwise addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_working_project_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach has already happened when bind runs, so a missing view can throw after root was
    // added to parent.
    return bind(root);
  }

  /**
   * Runs the lookups in field order and stops at the first missing id. For example, if info_icon
   * were absent, the seventh lookup breaks out and the exception names info_icon while the later
   * ids are never examined. A view found under an id but of another class fails its assignment
   * with a ClassCastException instead.
   */
  public static FragmentWorkingProjectStartBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Falling out of this labeled block means a break happened, because success always returns
    // from inside it.
    missingId: {
      id = R.id.button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_container_start_date;
      TimrDateTimeButton buttonContainerStartDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerStartDate == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MaterialButton buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.checkbox_billable;
      CheckBox checkboxBillable = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBillable == null) {
        break missingId;
      }

      id = R.id.divider_above_change_task;
      View dividerAboveChangeTask = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveChangeTask == null) {
        break missingId;
      }

      id = R.id.info_absence_working_time_type_layout;
      RelativeLayout infoAbsenceWorkingTimeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoAbsenceWorkingTimeTypeLayout == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.project_time_section;
      LinearLayout projectTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeSection == null) {
        break missingId;
      }

      id = R.id.projecttime_customfields_container;
      CustomFieldContainer projecttimeCustomfieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (projecttimeCustomfieldsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_working_time_types;
      SelectionSourceAwareSpinner spinnerWorkingTimeTypes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWorkingTimeTypes == null) {
        break missingId;
      }

      id = R.id.task_budget;
      TaskBudgetView taskBudget = ViewBindings.findChildViewById(rootView, id);
      if (taskBudget == null) {
        break missingId;
      }

      id = R.id.task_detail_and_change_button_bar;
      View taskDetailAndChangeButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailAndChangeButtonBar == null) {
        break missingId;
      }
      LayoutTaskDetailAndChangeBinding bindtaskDetailAndChangeButtonBar = LayoutTaskDetailAndChangeBinding.bind(taskDetailAndChangeButtonBar);

      id = R.id.task_info_container;
      TaskInfoContainer taskInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoContainer == null) {
        break missingId;
      }

      id = R.id.working_time_type_description;
      View workingTimeTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTypeDescription == null) {
        break missingId;
      }
      // The view is fetched as a plain View and then wrapped; if this nested bind throws, the
      // remaining lookups are skipped.
      LayoutTextDescriptionBinding bindworkingTimeTypeDescription = LayoutTextDescriptionBinding.bind(workingTimeTypeDescription);

      id = R.id.working_time_type_information;
      View workingTimeTypeInformation = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTypeInformation == null) {
        break missingId;
      }
      LayoutWorkingTimeInformationBinding bindworkingTimeTypeInformation = LayoutWorkingTimeInformationBinding.bind(workingTimeTypeInformation);

      id = R.id.workingtime_customfields_container;
      CustomFieldContainer workingtimeCustomfieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (workingtimeCustomfieldsContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast of rootView to RelativeLayout happens
      // here, last.
      return new FragmentWorkingProjectStartBinding((RelativeLayout) rootView, buttonBar,
          buttonContainerStartDate, buttonPrimaryAction, checkboxBillable, dividerAboveChangeTask,
          infoAbsenceWorkingTimeTypeLayout, infoIcon, projectTimeSection,
          projecttimeCustomfieldsContainer, scrollView, spinnerWorkingTimeTypes, taskBudget,
          bindtaskDetailAndChangeButtonBar, taskInfoContainer, bindworkingTimeTypeDescription,
          bindworkingTimeTypeInformation, workingtimeCustomfieldsContainer);
    }
    // Resolves the failing int id to its full resource name so the message identifies the exact
    // view, for example one ending in id/task_budget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
