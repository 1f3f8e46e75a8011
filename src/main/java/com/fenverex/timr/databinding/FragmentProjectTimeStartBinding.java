/*
 * Binds the views of the fragment_project_time_start layout to typed final fields, following the
 * same pattern as the running-time binding but with fewer views and no pause, end date or break
 * time controls. inflate builds the view tree and passes its root to bind. bind looks up each
 * required id in order, wraps the included notes and task detail layouts in their own bindings,
 * and hands the results to the private constructor. The first id not found stops the lookups and
 * is reported by resource name in a NullPointerException.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TaskInfoContainer;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

public final class FragmentProjectTimeStartBinding {
  private final RelativeLayout rootView;

  /**
   * Unlike in the running-time binding, the button bar here is a LinearLayout, so code shared
   * between the two screens cannot treat buttonBar as one type.
   */
  public final LinearLayout buttonBar;

  public final TimrDateTimeButton buttonContainerStartDate;

  public final MaterialButton buttonPrimaryAction;

  public final CheckBox checkboxBillable;

  public final CustomFieldContainer customfieldsContainer;

  public final View dividerAboveChangeTask;

  /**
   * Looked up under R.id.layoutNotes, not R.id.layout_notes as in the running-time binding, so
   * each layout must keep its own id for its bind to find the notes view.
   */
  public final LayoutNotesTextInputBinding layoutNotes;

  public final TaskBudgetView taskBudget;

  public final LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar;

  public final TaskInfoContainer taskInfoContainer;

  public final TextView textNotesHeader;

  /**
   * Called only from bind after every lookup has returned a non-null view, so each field is set
   * and never null.
   */
  private FragmentProjectTimeStartBinding(RelativeLayout rootView,
      LinearLayout buttonBar, TimrDateTimeButton buttonContainerStartDate,
      MaterialButton buttonPrimaryAction, CheckBox checkboxBillable,
      CustomFieldContainer customfieldsContainer, View dividerAboveChangeTask,
      LayoutNotesTextInputBinding layoutNotes, TaskBudgetView taskBudget,
      LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar,
      TaskInfoContainer taskInfoContainer, TextView textNotesHeader) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.checkboxBillable = checkboxBillable;
    this.customfieldsContainer = customfieldsContainer;
    this.dividerAboveChangeTask = dividerAboveChangeTask;
    this.layoutNotes = layoutNotes;
    this.taskBudget = taskBudget;
    this.taskDetailAndChangeButtonBar = taskDetailAndChangeButtonBar;
    this.taskInfoContainer = taskInfoContainer;
    this.textNotesHeader = textNotesHeader;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent with attachToRoot false so the parent can supply layout parameters, and adds the
   * root by hand only when asked; attachToParent true therefore requires a non-null parent.
   */
  public static FragmentProjectTimeStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_time_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order from button_bar to textNotesHeader; if several views are
   * absent, only the first one in that order is named in the error.
   */
  public static FragmentProjectTimeStartBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below, with id still set to the view
    // that was missing.
    missingId: {
      id = R.id.button_bar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_container_start_date;
      TimrDateTimeButton buttonContainerStartDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerStartDate == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MaterialButton buttonPrimaryAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.checkbox_billable;
      CheckBox checkboxBillable = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxBillable == null) {
        break missingId;
      }

      id = R.id.customfieldsContainer;
      CustomFieldContainer customfieldsContainer = (CustomFieldContainer) ViewBindings.findChildViewById(rootView, id);
      if (customfieldsContainer == null) {
        break missingId;
      }

      id = R.id.divider_above_change_task;
      View dividerAboveChangeTask = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveChangeTask == null) {
        break missingId;
      }

      id = R.id.layoutNotes;
      // The notes include is found as a plain View, then wrapped, so the caller reaches its inner
      // views through binding_layoutNotes.
      View layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }
      LayoutNotesTextInputBinding binding_layoutNotes = LayoutNotesTextInputBinding.bind(layoutNotes);

      id = R.id.task_budget;
      TaskBudgetView taskBudget = (TaskBudgetView) ViewBindings.findChildViewById(rootView, id);
      if (taskBudget == null) {
        break missingId;
      }

      id = R.id.task_detail_and_change_button_bar;
      View taskDetailAndChangeButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailAndChangeButtonBar == null) {
        break missingId;
      }
      LayoutTaskDetailAndChangeBinding binding_taskDetailAndChangeButtonBar = LayoutTaskDetailAndChangeBinding.bind(taskDetailAndChangeButtonBar);

      id = R.id.task_info_container;
      TaskInfoContainer taskInfoContainer = (TaskInfoContainer) ViewBindings.findChildViewById(rootView, id);
      if (taskInfoContainer == null) {
        break missingId;
      }

      id = R.id.textNotesHeader;
      TextView textNotesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNotesHeader == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a tree with another root type fails with
      // a ClassCastException after all lookups pass.
      return new FragmentProjectTimeStartBinding((RelativeLayout) rootView, buttonBar,
          buttonContainerStartDate, buttonPrimaryAction, checkboxBillable, customfieldsContainer,
          dividerAboveChangeTask, binding_layoutNotes, taskBudget,
          binding_taskDetailAndChangeButtonBar, taskInfoContainer, textNotesHeader);
    }
    // Turns the numeric id into its package:type/entry resource name for the message, for example
    // one ending in id/textNotesHeader when the header is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
