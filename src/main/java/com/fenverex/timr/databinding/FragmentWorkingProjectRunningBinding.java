/*
 * Turns the inflated fragment_working_project_running layout into one object whose public final
 * fields hold its required child views, each cast to its declared class. Callers either call
 * inflate, which inflates the layout, optionally attaches it and then calls bind, or call bind
 * directly on a root they already have. bind looks up every child, wraps included layouts in their
 * own binding objects, and only then calls the private constructor. If any required id is missing,
 * no binding is returned and a NullPointerException naming that id is thrown instead. getRoot
 * hands back the RelativeLayout root so it can be used as the fragment's view.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.fenverex.timr.R;
import com.fenverex.timr.ui.TaskInfoContainer;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;

/**
 * Only bind creates instances, and only after every lookup has succeeded, so no field is ever
 * null. The references are fixed at construction and stay tied to that one inflated hierarchy, so
 * a fresh inflation needs a fresh binding.
 */
public final class FragmentWorkingProjectRunningBinding {
  /**
   * Private and reachable only through getRoot; it is typed RelativeLayout because bind casts the
   * root to that class before constructing.
   */
  private final RelativeLayout rootView;

  public final ConstraintLayout buttonBar;

  public final TimrDateTimeButton buttonContainerEndDate;

  public final TimrDateTimeButton buttonContainerProjecttimeStartDate;

  public final TimrDateTimeButton buttonContainerWorkingtimeStartDate;

  public final MaterialButton buttonPauseOrResume;

  public final MaterialButton buttonPrimaryAction;

  public final CheckBox checkboxBillable;

  /**
   * Included layouts are held as their own binding objects rather than as views, so their inner
   * children are reached through these fields.
   */
  public final LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning;

  public final View dividerAboveChangeTask;

  public final View dividerAboveWarning;

  public final EditText editTextProjectBreakTime;

  public final EditText editTextWorkingBreakTime;

  public final LayoutNotesTextInputBinding notesProjecttime;

  public final LayoutNotesTextInputBinding notesWorkingtime;

  public final RelativeLayout projecttimeBreakContainer;

  public final CustomFieldContainer projecttimeCustomfieldsContainer;

  public final ScrollView scrollView;

  public final SelectionSourceAwareSpinner spinnerWorkingTimeTypes;

  public final TaskBudgetView taskBudget;

  public final LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar;

  public final TaskInfoContainer taskInfoContainer;

  public final TextView textViewProjectBreakTimeMinuteText;

  public final TextView textViewWorkingBreakTimeMinuteText;

  public final RelativeLayout workingTimeBreakContainer;

  public final LayoutTextDescriptionBinding workingTimeTypeDescription;

  public final LayoutWorkingTimeInformationBinding workingTimeTypeInformation;

  public final CustomFieldContainer workingtimeCustomfieldsContainer;

  /**
   * Only stores references, since all checking happens in bind. bind passes the arguments in this
   * exact positional order, so adding a view means changing the field, this parameter list, the
   * assignment and the call in bind together. Swapping two arguments of the same type, such as the
   * three TimrDateTimeButtons or the two CustomFieldContainers, would still compile but would wire
   * the wrong views.
   */
  private FragmentWorkingProjectRunningBinding(RelativeLayout rootView,
      ConstraintLayout buttonBar, TimrDateTimeButton buttonContainerEndDate,
      TimrDateTimeButton buttonContainerProjecttimeStartDate,
      TimrDateTimeButton buttonContainerWorkingtimeStartDate,
      MaterialButton buttonPauseOrResume, MaterialButton buttonPrimaryAction,
      CheckBox checkboxBillable,
      LayoutDateTimeChangeableWarningBinding dateTimeChangeableWarning,
      View dividerAboveChangeTask, View dividerAboveWarning,
      EditText editTextProjectBreakTime, EditText editTextWorkingBreakTime,
      LayoutNotesTextInputBinding notesProjecttime,
      LayoutNotesTextInputBinding notesWorkingtime,
      RelativeLayout projecttimeBreakContainer,
      CustomFieldContainer projecttimeCustomfieldsContainer,
      ScrollView scrollView,
      SelectionSourceAwareSpinner spinnerWorkingTimeTypes,
      TaskBudgetView taskBudget,
      LayoutTaskDetailAndChangeBinding taskDetailAndChangeButtonBar,
      TaskInfoContainer taskInfoContainer,
      TextView textViewProjectBreakTimeMinuteText,
      TextView textViewWorkingBreakTimeMinuteText,
      RelativeLayout workingTimeBreakContainer,
      LayoutTextDescriptionBinding workingTimeTypeDescription,
      LayoutWorkingTimeInformationBinding workingTimeTypeInformation,
      CustomFieldContainer workingtimeCustomfieldsContainer) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonContainerEndDate = buttonContainerEndDate;
    this.buttonContainerProjecttimeStartDate = buttonContainerProjecttimeStartDate;
    this.buttonContainerWorkingtimeStartDate = buttonContainerWorkingtimeStartDate;
    this.buttonPauseOrResume = buttonPauseOrResume;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.checkboxBillable = checkboxBillable;
    this.dateTimeChangeableWarning = dateTimeChangeableWarning;
    this.dividerAboveChangeTask = dividerAboveChangeTask;
    this.dividerAboveWarning = dividerAboveWarning;
    this.editTextProjectBreakTime = editTextProjectBreakTime;
    this.editTextWorkingBreakTime = editTextWorkingBreakTime;
    this.notesProjecttime = notesProjecttime;
    this.notesWorkingtime = notesWorkingtime;
    this.projecttimeBreakContainer = projecttimeBreakContainer;
    this.projecttimeCustomfieldsContainer = projecttimeCustomfieldsContainer;
    this.scrollView = scrollView;
    this.spinnerWorkingTimeTypes = spinnerWorkingTimeTypes;
    this.taskBudget = taskBudget;
    this.taskDetailAndChangeButtonBar = taskDetailAndChangeButtonBar;
    this.taskInfoContainer = taskInfoContainer;
    this.textViewProjectBreakTimeMinuteText = textViewProjectBreakTimeMinuteText;
    this.textViewWorkingBreakTimeMinuteText = textViewWorkingBreakTimeMinuteText;
    this.workingTimeBreakContainer = workingTimeBreakContainer;
    this.workingTimeTypeDescription = workingTimeTypeDescription;
    this.workingTimeTypeInformation = workingTimeTypeInformation;
    this.workingtimeCustomfieldsContainer = workingtimeCustomfieldsContainer;
  }

  /**
   * Returns the same root that was passed to bind; inflate adds it to a parent only when asked, so
   * otherwise the caller must place it.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent supplied but attachToParent false. That lets the inflater build layout
   * params from parent while the returned view stays the layout root rather than parent, and
   * attaching is then done by hand. With attachToParent true, parent must not be null or addView
   * throws a NullPointerException; with false, parent may be null.
   */
  public static FragmentWorkingProjectRunningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_working_project_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown even though
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Each required view is looked up in a fixed order with ViewBindings.findChildViewById,
   * searching under rootView. The generic result is assigned to the declared class, so a view of
   * the wrong class fails with a ClassCastException rather than a null. The first missing id ends
   * the search: for example, if checkbox_billable were absent, the seventh lookup breaks out,
   * later lookups never run, and only that id is reported even if others are missing too.
   */
  public static FragmentWorkingProjectRunningBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The block ends in a return, so the code after it is reached only through a break; falling
    // through therefore always means a lookup failed.
    missingId: {
      id = R.id.button_bar;
      ConstraintLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_container_end_date;
      TimrDateTimeButton buttonContainerEndDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerEndDate == null) {
        break missingId;
      }

      id = R.id.button_container_projecttime_start_date;
      TimrDateTimeButton buttonContainerProjecttimeStartDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerProjecttimeStartDate == null) {
        break missingId;
      }

      id = R.id.button_container_workingtime_start_date;
      TimrDateTimeButton buttonContainerWorkingtimeStartDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerWorkingtimeStartDate == null) {
        break missingId;
      }

      id = R.id.button_pause_or_resume;
      MaterialButton buttonPauseOrResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseOrResume == null) {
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

      id = R.id.date_time_changeable_warning;
      // Included layouts are found as a plain View and then handed to their own binding's bind,
      // which works from the included root.
      View dateTimeChangeableWarning = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeChangeableWarning == null) {
        break missingId;
      }
      // Wrapped straight away; if this nested bind throws, the exception leaves from here and the
      // remaining ids are never checked.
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

      id = R.id.edit_text_project_break_time;
      EditText editTextProjectBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextProjectBreakTime == null) {
        break missingId;
      }

      id = R.id.edit_text_working_break_time;
      EditText editTextWorkingBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextWorkingBreakTime == null) {
        break missingId;
      }

      id = R.id.notes_projecttime;
      View notesProjecttime = ViewBindings.findChildViewById(rootView, id);
      if (notesProjecttime == null) {
        break missingId;
      }
      // Uses the same binding class as notes_workingtime below, but each include gets its own
      // instance bound to its own view, so the two never share children.
      LayoutNotesTextInputBinding bindnotesProjecttime = LayoutNotesTextInputBinding.bind(notesProjecttime);

      id = R.id.notes_workingtime;
      View notesWorkingtime = ViewBindings.findChildViewById(rootView, id);
      if (notesWorkingtime == null) {
        break missingId;
      }
      LayoutNotesTextInputBinding bindnotesWorkingtime = LayoutNotesTextInputBinding.bind(notesWorkingtime);

      id = R.id.projecttime_break_container;
      RelativeLayout projecttimeBreakContainer = ViewBindings.findChildViewById(rootView, id);
      if (projecttimeBreakContainer == null) {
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

      id = R.id.text_view_project_break_time_minute_text;
      TextView textViewProjectBreakTimeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (textViewProjectBreakTimeMinuteText == null) {
        break missingId;
      }

      id = R.id.text_view_working_break_time_minute_text;
      TextView textViewWorkingBreakTimeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkingBreakTimeMinuteText == null) {
        break missingId;
      }

      id = R.id.working_time_break_container;
      RelativeLayout workingTimeBreakContainer = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeBreakContainer == null) {
        break missingId;
      }

      id = R.id.working_time_type_description;
      View workingTimeTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTypeDescription == null) {
        break missingId;
      }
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

      // Reached only when every lookup succeeded. The root is cast to RelativeLayout here, so a
      // root of another class throws a ClassCastException only after all the child checks have
      // passed.
      return new FragmentWorkingProjectRunningBinding((RelativeLayout) rootView, buttonBar,
          buttonContainerEndDate, buttonContainerProjecttimeStartDate,
          buttonContainerWorkingtimeStartDate, buttonPauseOrResume, buttonPrimaryAction,
          checkboxBillable, binddateTimeChangeableWarning, dividerAboveChangeTask, dividerAboveWarning,
          editTextProjectBreakTime, editTextWorkingBreakTime, bindnotesProjecttime,
          bindnotesWorkingtime, projecttimeBreakContainer, projecttimeCustomfieldsContainer,
          scrollView, spinnerWorkingTimeTypes, taskBudget, bindtaskDetailAndChangeButtonBar,
          taskInfoContainer, textViewProjectBreakTimeMinuteText, textViewWorkingBreakTimeMinuteText,
          workingTimeBreakContainer, bindworkingTimeTypeDescription, bindworkingTimeTypeInformation,
          workingtimeCustomfieldsContainer);
    }
    // getResourceName turns the int into the full package:type/entry form, for example ending in
    // id/scroll_view, which reads better in a crash report than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never null-check a binding, and the
    // exception type is the same whichever view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
