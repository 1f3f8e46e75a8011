/*
 * Looks up each required child of a running-time fragment's root view, stores it in the fragment's
 * fields, and routes view events to fragment methods: spinner selections, a task-spinner touch,
 * billable checkbox changes and clicks, break-time text edits, and button and label clicks. The
 * constructor does every lookup and wiring step at once, so the fragment's fields are usable only
 * after it returns. A missing or mistyped view aborts it with an exception naming the field or
 * method involved. Views that carry listeners are also kept in private fields, so unbind can
 * detach them after it nulls the fragment's references; unbind works once per instance.
 */
package com.fenverex.timr.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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

public class WorkingAndProjectTimeRunningFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private WorkingAndProjectTimeRunningFragment target;

  /**
   * Each of these keeps a view that carries a listener, because unbind nulls the fragment's own
   * fields before it removes the listeners.
   */
  private View spinnerWorkingTimeTypesView;

  private View spinnerTasksView;

  private View checkBoxBillableView;

  /**
   * The watcher instance must be kept, because removeTextChangedListener removes only the exact
   * object it is given.
   */
  private TextWatcher editTextProjectBreakTimeWatcher;

  private View editTextProjectBreakTimeView;

  private View buttonPauseResumeView;

  private View buttonPrimaryActionView;

  private View workingTimeMinuteLabelView;

  private View projectTimeMinuteLabelView;

  /**
   * The suppression covers attaching a touch listener to the task spinner without a matching
   * performClick override.
   */
  @SuppressLint("ClickableViewAccessibility")
  public WorkingAndProjectTimeRunningFragment_ViewBinding(
      final WorkingAndProjectTimeRunningFragment target, final View source) {
    this.target = target;

    // Each lookup below assigns the raw view here inside the call, so listeners can be attached
    // right after castView has checked its type.
    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent, and castView throws if the view is not a SelectionSourceAwareSpinner.
    target.spinnerWorkingTimeTypes = Utils.castView(view = Utils.findRequiredView(source, R.id.spinner_working_time_types,
        "field 'spinnerWorkingTimeTypes' and method 'selectedWorkTimeTypeChanged'"),
        R.id.spinner_working_time_types, "field 'spinnerWorkingTimeTypes'", SelectionSourceAwareSpinner.class);
    spinnerWorkingTimeTypesView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }

                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View itemView,
                                                                int position, long id) {
                                                          target.selectedWorkTimeTypeChanged();
                                                        }
                                                      }
    );
    target.spinnerTasks = Utils.castView(
        view = Utils.findRequiredView(source, R.id.spinner_tasks, "field 'spinnerTasks', method 'onItemSelected', and "
            + "method 'onTouch'"),
        R.id.spinner_tasks, "field 'spinnerTasks'", SelectionSourceAwareSpinner.class);
    spinnerTasksView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }

                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View itemView,
                                                                int position, long id) {
                                                          // Only the position goes to the fragment; the item
                                                          // view and row id are dropped.
                                                          target.onItemSelected(position);
                                                        }
                                                      }
    );
    // The fragment's return value decides whether the touch is consumed; returning true keeps the
    // spinner from handling that event itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(event);
      }
    });
    target.checkBoxBillable = Utils.castView(
        view = Utils.findRequiredView(source, R.id.checkbox_billable, "field 'checkBoxBillable', method "
            + "'updateTaskBudget', "
            + "and method 'onBillableClicked'"),
        R.id.checkbox_billable, "field 'checkBoxBillable'", CheckBox.class);
    checkBoxBillableView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                         @Override
                                                         public void onCheckedChanged(CompoundButton button,
                                                                 boolean isChecked) {
                                                           target.updateTaskBudget();
                                                         }
                                                       }
    );
    // The debouncing listener drops a click that arrives before the previous click's debounce has
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBillableClicked();
      }
    });
    // Fields that get no listener are typed in one step and not kept for unbind.
    target.workingTimeStartDate = Utils.findRequiredViewAsType(source, R.id.button_container_workingtime_start_date,
        "field 'workingTimeStartDate'", TimrDateTimeButton.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.button_container_end_date, "field 'endDate'", TimrDateTimeButton.class);
    target.projectTimeStartDate = Utils.findRequiredViewAsType(source, R.id.button_container_projecttime_start_date,
        "field 'projectTimeStartDate'", TimrDateTimeButton.class);
    target.editTextProjectDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_project_notes,
        "field 'editTextProjectDescription'", EditText.class);
    target.editTextWorkingDescription = Utils.findRequiredViewAsType(source, R.id.edit_text_working_notes,
        "field 'editTextWorkingDescription'", EditText.class);
    target.editTextProjectBreakTime = Utils.castView(
        view = Utils.findRequiredView(source, R.id.edit_text_project_break_time, "field 'editTextProjectBreakTime' and method"
            + " 'updateTaskBudget'"),
        R.id.edit_text_project_break_time, "field 'editTextProjectBreakTime'", EditText.class);
    editTextProjectBreakTimeView = view;
    // Only onTextChanged acts, so every change to the break-time text, including one made by
    // setText, recomputes the task budget.
    editTextProjectBreakTimeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.updateTaskBudget();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextProjectBreakTimeWatcher);
    target.editTextWorkingBreakTime = Utils.findRequiredViewAsType(source, R.id.edit_text_working_break_time,
        "field 'editTextWorkingBreakTime'", EditText.class);
    // This button and the primary action button both call target.onClick, which receives the
    // clicked view to tell the two apart.
    target.buttonPauseResume = Utils.castView(view = Utils.findRequiredView(source, R.id.button_pause_or_resume,
        "field 'buttonPauseResume' and method 'onClick'"),
        R.id.button_pause_or_resume, "field 'buttonPauseResume'", Button.class);
    buttonPauseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.workingTimeBreakContainer = Utils.findRequiredViewAsType(source, R.id.workingtime_break_container,
        "field 'workingTimeBreakContainer'", LinearLayout.class);
    // The dividers are kept as plain View, so no type check is made.
    target.workingTimeBreakDivider = Utils.findRequiredView(source, R.id.working_time_divider, "field "
        + "'workingTimeBreakDivider'");
    target.projectTimeBreakContainer = Utils.findRequiredViewAsType(source, R.id.projecttime_break_container,
        "field 'projectTimeBreakContainer'", LinearLayout.class);
    target.projectTimeBreakDivider = Utils.findRequiredView(source, R.id.project_time_divider, "field "
        + "'projectTimeBreakDivider'");
    target.textViewTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field "
        + "'textViewTaskDescription'", TextView.class);
    target.textViewWorkingTimeTypeDescription = Utils.findRequiredViewAsType(source, R.id.working_time_type_description,
        "field 'textViewWorkingTimeTypeDescription'", TextView.class);
    target.workingTimeCustomFieldContainer = Utils.findRequiredViewAsType(source, R.id.workingtime_customfields_container,
        "field 'workingTimeCustomFieldContainer'", CustomFieldContainer.class);
    target.projectTimeCustomFieldContainer = Utils.findRequiredViewAsType(source, R.id.projecttime_customfields_container,
        "field 'projectTimeCustomFieldContainer'", CustomFieldContainer.class);
    target.buttonPrimaryAction = Utils.castView(view = Utils.findRequiredView(source, R.id.button_primary_action,
        "field 'buttonPrimaryAction' and " + "method 'onClick'"),
        R.id.button_primary_action, "field 'buttonPrimaryAction'", Button.class);
    buttonPrimaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.taskBudgetView = Utils.findRequiredViewAsType(source, R.id.task_budget, "field 'taskBudgetView'", TaskBudgetView.class);
    target.buttonRecentWorkingTimeNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentWorkingTimeNotes,
        "field 'buttonRecentWorkingTimeNotes'", Button.class);
    target.buttonRecentProjectTimeNotes = Utils.findRequiredViewAsType(source, R.id.buttonRecentProjectTimeNotes,
        "field 'buttonRecentProjectTimeNotes'", Button.class);
    target.imageViewQrScannerWorkingTimeNotes = Utils.findRequiredViewAsType(source, R.id.imageViewQrScannerWorkingTimeNotes,
        "field 'imageViewQrScannerWorkingTimeNotes'", ImageView.class);
    target.imageViewQrScannerProjectTimeNotes = Utils.findRequiredViewAsType(source, R.id.imageViewQrScannerProjectTimeNotes,
        "field 'imageViewQrScannerProjectTimeNotes'", ImageView.class);
    // The minute labels have no fragment field; they are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.text_view_working_break_time_minute_text, "method 'workingTimeMinuteLabelClicked'");
    workingTimeMinuteLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.workingTimeMinuteLabelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_project_break_time_minute_text, "method 'projectTimeMinuteLabelClicked'");
    projectTimeMinuteLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.projectTimeMinuteLabelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target has been nulled.
    WorkingAndProjectTimeRunningFragment target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing fields a
    // second time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments the fragment no longer refers to any bound view.
    target.spinnerWorkingTimeTypes = null;
    target.spinnerTasks = null;
    target.checkBoxBillable = null;
    target.workingTimeStartDate = null;
    target.endDate = null;
    target.projectTimeStartDate = null;
    target.editTextProjectDescription = null;
    target.editTextWorkingDescription = null;
    target.editTextProjectBreakTime = null;
    target.editTextWorkingBreakTime = null;
    target.buttonPauseResume = null;
    target.workingTimeBreakContainer = null;
    target.workingTimeBreakDivider = null;
    target.projectTimeBreakContainer = null;
    target.projectTimeBreakDivider = null;
    target.textViewTaskDescription = null;
    target.textViewWorkingTimeTypeDescription = null;
    target.workingTimeCustomFieldContainer = null;
    target.projectTimeCustomFieldContainer = null;
    target.buttonPrimaryAction = null;
    target.taskBudgetView = null;
    target.buttonRecentWorkingTimeNotes = null;
    target.buttonRecentProjectTimeNotes = null;
    target.imageViewQrScannerWorkingTimeNotes = null;
    target.imageViewQrScannerProjectTimeNotes = null;

    ((AdapterView<?>) spinnerWorkingTimeTypesView).setOnItemSelectedListener(null);
    spinnerWorkingTimeTypesView = null;
    ((AdapterView<?>) spinnerTasksView).setOnItemSelectedListener(null);
    // The task spinner carries two listeners, so both the selection listener and the touch
    // listener are detached.
    spinnerTasksView.setOnTouchListener(null);
    spinnerTasksView = null;
    ((CompoundButton) checkBoxBillableView).setOnCheckedChangeListener(null);
    checkBoxBillableView.setOnClickListener(null);
    checkBoxBillableView = null;
    ((TextView) editTextProjectBreakTimeView).removeTextChangedListener(editTextProjectBreakTimeWatcher);
    editTextProjectBreakTimeWatcher = null;
    editTextProjectBreakTimeView = null;
    buttonPauseResumeView.setOnClickListener(null);
    buttonPauseResumeView = null;
    buttonPrimaryActionView.setOnClickListener(null);
    buttonPrimaryActionView = null;
    workingTimeMinuteLabelView.setOnClickListener(null);
    workingTimeMinuteLabelView = null;
    projectTimeMinuteLabelView.setOnClickListener(null);
    projectTimeMinuteLabelView = null;
  }
}
