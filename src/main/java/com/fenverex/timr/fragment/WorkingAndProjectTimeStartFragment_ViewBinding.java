/*
 * Looks up a start-time fragment's required views by id, stores them in its fields, and routes
 * spinner selections, a task-spinner touch, billable checkbox clicks and the primary button click
 * to fragment methods. All lookups and wiring happen in the constructor, and a missing or mistyped
 * view throws with a message naming the field or method it serves. Views that carry listeners are
 * also kept in private fields so unbind can detach them. unbind nulls the fragment's references
 * and throws if it is called twice.
 */
package com.fenverex.timr.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskbudget.TaskBudgetView;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;

public class WorkingAndProjectTimeStartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which is how a repeated unbind is detected.
   */
  private WorkingAndProjectTimeStartFragment target;

  /**
   * Views kept only so unbind can remove their listeners after the fragment's fields are nulled.
   */
  private View spinnerWorkingTimeTypesView;

  private View spinnerTasksView;

  private View checkBoxBillableView;

  private View buttonPrimaryActionView;

  /**
   * The suppression covers the touch listener on the task spinner, which has no performClick
   * override.
   */
  @SuppressLint("ClickableViewAccessibility")
  public WorkingAndProjectTimeStartFragment_ViewBinding(final WorkingAndProjectTimeStartFragment target,
      final View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent, and castView throws on a wrong view type.
    target.spinnerWorkingTimeTypes = Utils.castView(view = Utils.findRequiredView(source,
        R.id.spinner_working_time_types, "field 'spinnerWorkingTimeTypes' and method 'workingTimeTypeSelected'"),
        R.id.spinner_working_time_types, "field 'spinnerWorkingTimeTypes'", SelectionSourceAwareSpinner.class);
    spinnerWorkingTimeTypesView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }

                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View itemView,
                                                                int position, long id) {
                                                          target.workingTimeTypeSelected();
                                                        }
                                                      }
    );
    target.spinnerTasks = Utils.castView(view = Utils.findRequiredView(source, R.id.spinner_tasks,
        "field 'spinnerTasks', method 'taskSelected', and method 'onTaskSpinnerTouched'"),
        R.id.spinner_tasks, "field 'spinnerTasks'", SelectionSourceAwareSpinner.class);
    spinnerTasksView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }

                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View itemView,
                                                                int position, long id) {
                                                          // Only the selected position reaches the fragment;
                                                          // the item view and id are discarded.
                                                          target.taskSelected(position);
                                                        }
                                                      }
    );
    // If onTaskSpinnerTouched returns true, the touch is consumed and the spinner does not handle
    // it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTaskSpinnerTouched(event);
      }
    });
    target.checkBoxBillable = Utils.castView(view = Utils.findRequiredView(source, R.id.checkbox_billable,
        "field 'checkBoxBillable' and method 'billableCheckboxClicked'"),
        R.id.checkbox_billable, "field 'checkBoxBillable'", CheckBox.class);
    // Only a click listener is attached to the checkbox, so a programmatic setChecked calls no
    // fragment method.
    checkBoxBillableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.billableCheckboxClicked();
      }
    });
    target.textViewWorkingTimeTypeDescription = Utils.findRequiredViewAsType(source, R.id.working_time_type_description,
        "field 'textViewWorkingTimeTypeDescription'", TextView.class);
    target.textViewTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field "
        + "'textViewTaskDescription'", TextView.class);
    target.workingTimeCustomFieldContainer = Utils.findRequiredViewAsType(source, R.id.workingtime_customfields_container,
        "field 'workingTimeCustomFieldContainer'", CustomFieldContainer.class);
    target.projectTimeCustomFieldContainer = Utils.findRequiredViewAsType(source, R.id.projecttime_customfields_container,
        "field 'projectTimeCustomFieldContainer'", CustomFieldContainer.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.button_container_start_date,
        "field 'startDate'", TimrDateTimeButton.class);
    target.buttonPrimaryAction = Utils.castView(view = Utils.findRequiredView(source, R.id.button_primary_action,
        "field 'buttonPrimaryAction' and method 'startRecording'"),
        R.id.button_primary_action, "field 'buttonPrimaryAction'", Button.class);
    buttonPrimaryActionView = view;
    // The debouncing listener ignores a click arriving before the previous click's debounce
    // resets, which limits how often startRecording can be triggered by rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRecording();
      }
    });
    target.taskBudgetView = Utils.findRequiredViewAsType(source, R.id.task_budget, "field 'taskBudgetView'", TaskBudgetView.class);
    // Views with no listener are typed in one step and not kept for unbind.
    target.projectTimeSection = Utils.findRequiredViewAsType(source, R.id.project_time_section, "field 'projectTimeSection'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Local copy so the fragment's fields can still be cleared after this.target is set to null.
    WorkingAndProjectTimeStartFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments the fragment holds no reference to any bound view.
    target.spinnerWorkingTimeTypes = null;
    target.spinnerTasks = null;
    target.checkBoxBillable = null;
    target.textViewWorkingTimeTypeDescription = null;
    target.textViewTaskDescription = null;
    target.workingTimeCustomFieldContainer = null;
    target.projectTimeCustomFieldContainer = null;
    target.startDate = null;
    target.buttonPrimaryAction = null;
    target.taskBudgetView = null;
    target.projectTimeSection = null;

    ((AdapterView<?>) spinnerWorkingTimeTypesView).setOnItemSelectedListener(null);
    spinnerWorkingTimeTypesView = null;
    ((AdapterView<?>) spinnerTasksView).setOnItemSelectedListener(null);
    // The task spinner carries both a selection listener and a touch listener, so each is removed.
    spinnerTasksView.setOnTouchListener(null);
    spinnerTasksView = null;
    // The checkbox has only a click listener to detach.
    checkBoxBillableView.setOnClickListener(null);
    checkBoxBillableView = null;
    buttonPrimaryActionView.setOnClickListener(null);
    buttonPrimaryActionView = null;
  }
}
