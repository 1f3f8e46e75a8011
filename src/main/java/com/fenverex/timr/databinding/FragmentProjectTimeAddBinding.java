/*
 * Binds the fragment_project_time_add layout to typed references, four of which are nested
 * bindings for included sub-layouts. inflate builds the tree under a FrameLayout root and passes
 * it to bind, which walks the required ids in a fixed order. Plain views are cast to their widget
 * types. The root view of each included sub-layout is instead handed to that layout's own bind,
 * and the resulting binding object is stored in place of the view. The first id not found ends the
 * walk with a NullPointerException naming it, so a returned binding always holds every view and
 * sub-binding.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TaskInfoContainer;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;

/**
 * Every field is final and set once by the private constructor. Four fields hold bindings rather
 * than views, so their inner views are reached through those binding objects.
 */
public final class FragmentProjectTimeAddBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout breakTimeContainer;

  @NonNull
  public final RelativeLayout buttonBar;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TimrDateTimeButton buttonContainerEndDate;

  @NonNull
  public final TimrDateTimeButton buttonContainerStartDate;

  @NonNull
  public final Button buttonPrimaryAction;

  @NonNull
  public final CheckBox checkboxBillable;

  @NonNull
  public final CustomFieldContainer customfieldsContainer;

  /**
   * Holds the binding built from the included view, not the included view itself.
   */
  @NonNull
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  /**
   * The two dividers are looked up without a cast, so any view type with their ids is accepted.
   */
  @NonNull
  public final View dividerAboveChangeTask;

  @NonNull
  public final View dividerAboveWarning;

  @NonNull
  public final EditText editTextBreakTime;

  @NonNull
  public final LayoutNotesTextInputBinding layoutNotes;

  @NonNull
  public final RelativeLayout projectTimeAddContainer;

  @NonNull
  public final LayoutRecordingAddSuccessBinding successMessageOverlay;

  @NonNull
  public final TaskBudgetView taskBudget;

  @NonNull
  public final LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar;

  @NonNull
  public final TaskInfoContainer taskInfoContainer;

  @NonNull
  public final TextView textViewBreakTimeMinuteText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores its arguments unchecked; bind has already ensured that none of them is null.
   */
  private FragmentProjectTimeAddBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout breakTimeContainer, @NonNull RelativeLayout buttonBar,
      @NonNull Button buttonCancel, @NonNull TimrDateTimeButton buttonContainerEndDate,
      @NonNull TimrDateTimeButton buttonContainerStartDate, @NonNull Button buttonPrimaryAction,
      @NonNull CheckBox checkboxBillable, @NonNull CustomFieldContainer customfieldsContainer,
      @NonNull LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      @NonNull View dividerAboveChangeTask, @NonNull View dividerAboveWarning,
      @NonNull EditText editTextBreakTime, @NonNull LayoutNotesTextInputBinding layoutNotes,
      @NonNull RelativeLayout projectTimeAddContainer,
      @NonNull LayoutRecordingAddSuccessBinding successMessageOverlay,
      @NonNull TaskBudgetView taskBudget,
      @NonNull LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar,
      @NonNull TaskInfoContainer taskInfoContainer, @NonNull TextView textViewBreakTimeMinuteText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.breakTimeContainer = breakTimeContainer;
    this.buttonBar = buttonBar;
    this.buttonCancel = buttonCancel;
    this.buttonContainerEndDate = buttonContainerEndDate;
    this.buttonContainerStartDate = buttonContainerStartDate;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.checkboxBillable = checkboxBillable;
    this.customfieldsContainer = customfieldsContainer;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveChangeTask = dividerAboveChangeTask;
    this.dividerAboveWarning = dividerAboveWarning;
    this.editTextBreakTime = editTextBreakTime;
    this.layoutNotes = layoutNotes;
    this.projectTimeAddContainer = projectTimeAddContainer;
    this.successMessageOverlay = successMessageOverlay;
    this.taskBudget = taskBudget;
    this.taskDetailAndChangeButtonBar = taskDetailAndChangeButtonBar;
    this.taskInfoContainer = taskInfoContainer;
    this.textViewBreakTimeMinuteText = textViewBreakTimeMinuteText;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectTimeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters,
    // and inflate still gets the layout's own root for bind. A non-null parent is required only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_project_time_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose descendants carry these ids can be passed in, but the root must be a
   * FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentProjectTimeAddBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. The code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.break_time_container;
      RelativeLayout breakTimeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (breakTimeContainer == null) {
        break missingId;
      }

      id = R.id.button_bar;
      RelativeLayout buttonBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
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

      id = R.id.button_primary_action;
      Button buttonPrimaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.date_time_changeable_warning;
      // The root of the included layout is fetched as a plain View, because only its presence is
      // checked here; its contents are resolved by the nested bind on the next step.
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, so anything it throws leaves this method
      // before any later id is looked up. The binding, not the view, is what reaches the
      // constructor.
      LayoutDateTimeChangeableWarningBinding binddateTimeChangeableWarning = LayoutDateTimeChangeableWarningBinding.bind(dateTimeChangeableWarning);

      id = R.id.divider_above_change_task;
      View dividerAboveChangeTask = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveChangeTask == null) {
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

      id = R.id.layout_notes;
      View layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }
      // binddlayoutNotes becomes the layoutNotes field once the constructor runs.
      LayoutNotesTextInputBinding binddlayoutNotes = LayoutNotesTextInputBinding.bind(layoutNotes);

      id = R.id.project_time_add_container;
      RelativeLayout projectTimeAddContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (projectTimeAddContainer == null) {
        break missingId;
      }

      id = R.id.success_message_overlay;
      View successMessageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successMessageOverlay == null) {
        break missingId;
      }
      // bindronSuccessMessageOverlay becomes the successMessageOverlay field once the constructor
      // runs.
      LayoutRecordingAddSuccessBinding bindronSuccessMessageOverlay = LayoutRecordingAddSuccessBinding.bind(successMessageOverlay);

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
      // binddbuttonBar holds the binding for task_detail_and_change_button_bar and is passed as
      // taskDetailAndChangeButtonBar. The buttonBar field instead receives the RelativeLayout
      // found earlier under button_bar.
      LayoutTaskDetailAndChangeBinding binddbuttonBar = LayoutTaskDetailAndChangeBinding.bind(taskDetailAndChangeButtonBar);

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

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with each of the four binding objects
      // standing in for its raw included view.
      return new FragmentProjectTimeAddBinding((FrameLayout) rootView, breakTimeContainer,
          buttonBar, buttonCancel, buttonContainerEndDate, buttonContainerStartDate,
          buttonPrimaryAction, checkboxBillable, customfieldsContainer, binddateTimeChangeableWarning,
          dividerAboveChangeTask, dividerAboveWarning, editTextBreakTime, binddlayoutNotes,
          projectTimeAddContainer, bindronSuccessMessageOverlay, taskBudget, binddbuttonBar,
          taskInfoContainer, textViewBreakTimeMinuteText, toolbar);
    }
    // getResourceName yields the full package:type/entry name, ending in id/toolbar when, for
    // example, only the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as an unchecked NullPointerException, and no binding is built when any
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
