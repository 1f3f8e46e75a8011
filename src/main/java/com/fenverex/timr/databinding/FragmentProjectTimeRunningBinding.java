/*
 * Binds the views of the fragment_project_time_running layout to typed final fields, so callers
 * reach each widget without their own lookups. A caller either uses inflate, which builds the view
 * tree and hands its root to bind, or calls bind directly on a tree it already has. bind looks up
 * each required id in a fixed order beneath the root, wraps the three included sub-layouts in
 * their own binding classes, and passes everything to the private constructor. The first id that
 * cannot be found ends the lookups and is reported by name in a NullPointerException. Once built,
 * the object holds no other state and its fields never change.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.SizeAwareMaterialButton;
import com.fenverex.timr.ui.TaskInfoContainer;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

public final class FragmentProjectTimeRunningBinding {
  /**
   * Root of the tree that bind was given, kept private and exposed only through getRoot; bind
   * casts it to RelativeLayout, so a tree with any other root type fails there with a
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout breakTimeContainer;

  public final ConstraintLayout buttonBar;

  public final TimrDateTimeButton buttonContainerEndDate;

  public final TimrDateTimeButton buttonContainerStartDate;

  public final SizeAwareMaterialButton buttonPauseOrResume;

  public final MaterialButton buttonPrimaryAction;

  public final MaterialButton buttonSwitch;

  public final CheckBox checkboxBillable;

  public final CustomFieldContainer customfieldsContainer;

  /**
   * Holds the binding of the included warning layout rather than its raw view, so its inner views
   * are reached through that binding's own fields; layoutNotes and taskDetailAndChangeButtonBar
   * work the same way.
   */
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  /**
   * The three dividers are typed as plain View because bind does not cast them, so a view of any
   * class under these ids is accepted.
   */
  public final View dividerAboveChangeTask;

  public final View dividerAboveEndDate;

  public final View dividerAboveWarning;

  public final EditText editTextBreakTime;

  public final LinearLayout endDateContainer;

  public final LayoutNotesTextInputBinding layoutNotes;

  public final TaskBudgetView taskBudget;

  public final LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar;

  public final TaskInfoContainer taskInfoContainer;

  public final TextView textViewBreakTimeMinuteText;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null; the parameter order must match the argument list at that single call.
   */
  private FragmentProjectTimeRunningBinding(RelativeLayout rootView,
      RelativeLayout breakTimeContainer, ConstraintLayout buttonBar,
      TimrDateTimeButton buttonContainerEndDate,
      TimrDateTimeButton buttonContainerStartDate,
      SizeAwareMaterialButton buttonPauseOrResume,
      MaterialButton buttonPrimaryAction, MaterialButton buttonSwitch,
      CheckBox checkboxBillable, CustomFieldContainer customfieldsContainer,
      LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      View dividerAboveChangeTask, View dividerAboveEndDate,
      View dividerAboveWarning, EditText editTextBreakTime,
      LinearLayout endDateContainer, LayoutNotesTextInputBinding layoutNotes,
      TaskBudgetView taskBudget,
      LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar,
      TaskInfoContainer taskInfoContainer, TextView textViewBreakTimeMinuteText) {
    this.rootView = rootView;
    this.breakTimeContainer = breakTimeContainer;
    this.buttonBar = buttonBar;
    this.buttonContainerEndDate = buttonContainerEndDate;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPauseOrResume = buttonPauseOrResume;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.buttonSwitch = buttonSwitch;
    this.checkboxBillable = checkboxBillable;
    this.customfieldsContainer = customfieldsContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveChangeTask = dividerAboveChangeTask;
    this.dividerAboveEndDate = dividerAboveEndDate;
    this.dividerAboveWarning = dividerAboveWarning;
    this.editTextBreakTime = editTextBreakTime;
    this.endDateContainer = endDateContainer;
    this.layoutNotes = layoutNotes;
    this.taskBudget = taskBudget;
    this.taskDetailAndChangeButtonBar = taskDetailAndChangeButtonBar;
    this.taskInfoContainer = taskInfoContainer;
    this.textViewBreakTimeMinuteText = textViewBreakTimeMinuteText;
  }

  /**
   * Returns the same view that bind received; after inflate with attachToParent true, this view is
   * already a child of the parent.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent with attachToRoot false, so LayoutInflater can give the root layout
   * parameters from the parent without adding it; the root is added by hand only when
   * attachToParent is true, which needs a non-null parent, or addView fails with a
   * NullPointerException. For example, inflate(inflater, container, false) returns a binding whose
   * root carries layout parameters from container but has no parent yet.
   */
  public static FragmentProjectTimeRunningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_time_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree or throws for the first id not found; the view types
   * come from the casts, so a view of another class under one of these ids fails with a
   * ClassCastException instead of the missing-view error.
   */
  public static FragmentProjectTimeRunningBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below; only a run in which every check passes reaches the constructor.
    missingId: {
      id = R.id.break_time_container;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and returns null when the id is absent.
      RelativeLayout breakTimeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (breakTimeContainer == null) {
        break missingId;
      }

      id = R.id.button_bar;
      ConstraintLayout buttonBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_container_end_date;
      TimrDateTimeButton buttonContainerEndDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerEndDate == null) {
        break missingId;
      }

      id = R.id.button_container_start_date;
      TimrDateTimeButton buttonContainerStartDate = (TimrDateTimeButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerStartDate == null) {
        break missingId;
      }

      id = R.id.button_pause_or_resume;
      SizeAwareMaterialButton buttonPauseOrResume = (SizeAwareMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseOrResume == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MaterialButton buttonPrimaryAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.button_switch;
      MaterialButton buttonSwitch = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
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

      id = R.id.date_time_changeable_warning;
      // The include is first found as a plain View and only then wrapped by its own binding, so a
      // missing include is reported here under this id before any sub-binding is made.
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      LayoutDateTimeChangeableWarningBinding binding_dateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

      id = R.id.divider_above_change_task;
      View dividerAboveChangeTask = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveChangeTask == null) {
        break missingId;
      }

      id = R.id.divider_above_end_date;
      View dividerAboveEndDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveEndDate == null) {
        break missingId;
      }

      id = R.id.divider_above_warning;
      View dividerAboveWarning = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveWarning == null) {
        break missingId;
      }

      id = R.id.edit_text_break_time;
      EditText editTextBreakTime = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextBreakTime == null) {
        break missingId;
      }

      id = R.id.end_date_container;
      LinearLayout endDateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.layout_notes;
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

      id = R.id.text_view_break_time_minute_text;
      TextView textViewBreakTimeMinuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBreakTimeMinuteText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a wrong root type shows up only after
      // every id has been found.
      return new FragmentProjectTimeRunningBinding((RelativeLayout) rootView, breakTimeContainer,
          buttonBar, buttonContainerEndDate, buttonContainerStartDate, buttonPauseOrResume,
          buttonPrimaryAction, buttonSwitch, checkboxBillable, customfieldsContainer,
          binding_dateTimeChangeableWarning, dividerAboveChangeTask, dividerAboveEndDate,
          dividerAboveWarning, editTextBreakTime, endDateContainer, binding_layoutNotes, taskBudget,
          binding_taskDetailAndChangeButtonBar, taskInfoContainer, textViewBreakTimeMinuteText);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the resource rather than a raw number; for example, a missing button bar yields a message
    // ending in id/button_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
