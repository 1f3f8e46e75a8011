/*
 * Adds a working time and a project time with the same start, end and break in one step. onCreate
 * injects the two services and builds the adapters, and onViewCreated attaches them and, on first
 * creation only, preselects a task and fills both custom field containers. After recreation,
 * onActivityCreated restores the chosen task and the billable flag that onSaveInstanceState
 * stored. Tapping the task spinner opens TaskSelectionActivity instead of a dropdown, and its
 * result comes back through onActivityResult and onTaskSelected. addRecordings validates both
 * custom field sets and both records before saving either, then finishes the activity.
 */
package com.fenverex.timr.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTouch;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.json.model.Task;
import com.fenverex.timr.json.model.WorkingTimeType;
import com.fenverex.timr.json.model.WorkingTimeTypeCategory;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.util.TaskAdapter;
import com.fenverex.timr.util.TimrUtils;
import com.fenverex.timr.util.WorkingTimeTypeAdapter;

import javax.inject.Inject;

/**
 * Used to add a working time and a project time at the same time.
 */

public class WorkingAndProjectTimeAddFragment extends RecordingAddFragment {
  /**
   * Bundle keys for state kept across recreation: whether the billable box was changed by hand,
   * and the chosen task.
   */
  private static final String SAVED_STATE_BILLABLE_CHANGED_MANUALLY = "billableChangedManually";
  private static final String SAVED_STATE_TASK = "task";

  @BindView(R.id.spinner_working_time_types)
  protected Spinner spinnerWorkingTimeTypes;

  @BindView(R.id.spinner_tasks)
  protected Spinner spinnerTasks;

  @BindView(R.id.checkbox_billable)
  protected CheckBox checkBoxBillable;

  @BindView(R.id.task_description)
  protected TextView textViewTaskDescription;
  @BindView(R.id.card_description)
  protected CardView cardViewDescription;

  @BindView(R.id.edit_text_working_notes)
  protected MaterialEditText editTextWorkingNotes;

  @BindView(R.id.edit_text_project_notes)
  protected MaterialEditText editTextProjectNotes;

  @BindView(R.id.workingtime_customfields_container)
  protected CustomFieldContainer workingTimeCustomfieldContainer;

  @BindView(R.id.projecttime_customfields_container)
  protected CustomFieldContainer projectTimeCustomFieldContainer;

  @Inject
  protected ProjectTimeService projectTimeService;

  @Inject
  protected WorkingTimeService workingTimeService;

  @BindView(R.id.breaktime_divider)
  protected View breakTimeDivider;

  @BindView(R.id.break_time_container)
  protected LinearLayout breakTimeContainerLayout;

  @BindView(R.id.edit_text_break_time)
  protected EditText editTextBreakTime;

  private WorkingTimeTypeAdapter workingTimeTypeAdapter;
  private TaskAdapter taskAdapter;
  /**
   * Set once the user taps the billable box; a later task choice with a different billable value
   * then asks before overwriting it.
   */
  boolean billableChangedManually = false;
  /**
   * Raised by onActivityResult so that onTaskSelected acts only on a selection following a return
   * from TaskSelectionActivity, not on the spinner's initial selection.
   */
  boolean taskSelected = false;

  private static final int REQUEST_CODE_SELECT_TASK = 1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getApplication().component().inject(this);

    // Adapters are created only when missing; the working time type list holds just the
    // minute-based types from the database.
    if (taskAdapter == null) {
      taskAdapter = new TaskAdapter(getActivity());
    }

    if (workingTimeTypeAdapter == null) {
      workingTimeTypeAdapter = new WorkingTimeTypeAdapter(getActivity(),
              DatabaseManager.getInstance(getActivity()).getMinuteBasedWorkingTimeTypes());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.working_project_add, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    spinnerWorkingTimeTypes.setAdapter(workingTimeTypeAdapter);
    spinnerTasks.setAdapter(taskAdapter);

    // Defaults apply only on first creation; on recreation the task is restored in
    // onActivityCreated instead, and the custom field containers are not initialised again here.
    if (savedInstanceState == null) {
      Task task = DatabaseManager.getInstance(getActivity()).getLastSelectedOrFirstBookableTask();
      taskAdapter.setTask(task);
      checkBoxBillable.setChecked(task.isBillable());
      toggleTaskDescription(task);
      workingTimeCustomfieldContainer.initializeContainer(workingTimeService.generateCustomFields(),
          workingTimeService.getCustomFieldDefinitions());
      projectTimeCustomFieldContainer.initializeContainer(projectTimeService.generateCustomFields(),
          projectTimeService.getCustomFieldDefinitions());
    }

    // The break input and its divider appear only when manual breaks are enabled.
    breakTimeContainerLayout.setVisibility(isManualBreaksEnabled() ? View.VISIBLE : View.GONE);
    breakTimeDivider.setVisibility(isManualBreaksEnabled() ? View.VISIBLE : View.GONE);
    // The options decide whether the billable box can be edited; its checked state still follows
    // the selected task.
    checkBoxBillable.setEnabled(DatabaseManager.getInstance(getActivity()).getOptions().isBillableChangeable());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.add_working_and_project_time);

    if (savedInstanceState != null) {
      // Stored as a byte, 1 for true and 0 for false, and read back by comparing with zero; a
      // missing key reads as 0, so false.
      billableChangedManually = savedInstanceState.getByte(SAVED_STATE_BILLABLE_CHANGED_MANUALLY) != 0;
      Task task = (Task) savedInstanceState.getSerializable(SAVED_STATE_TASK);
      taskAdapter.setTask(task);
      toggleTaskDescription(task);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putByte(SAVED_STATE_BILLABLE_CHANGED_MANUALLY, (byte) (billableChangedManually ? 1 : 0));
    outState.putSerializable(SAVED_STATE_TASK, taskAdapter.getTask());
  }

  @OnClick(R.id.checkbox_billable)
  void onBillableClicked() {
    billableChangedManually = true;
  }

  @OnItemSelected(R.id.spinner_tasks)
  void onTaskSelected(int position) {
    final Task task = (Task) spinnerTasks.getItemAtPosition(position);
    // only react to selections made in TaskSelectionActivity
    if (task != null && taskSelected) {
      if (billableChangedManually
              && checkBoxBillable.isChecked() != task.isBillable()) {
        TimrUtils.createBillableFlagChangedDialog(getActivity(),
            new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            checkBoxBillable.setChecked(task.isBillable());
            billableChangedManually = false;
          }
        }).show();
      } else {
        checkBoxBillable.setChecked(task.isBillable());
      }
      toggleTaskDescription(task);
      taskSelected = false;
    }
  }

  @OnItemSelected(R.id.spinner_working_time_types)
  void selectedWorkTimeTypeChanged() {
    // Working time custom fields are shown only for attendance-time types; every other category
    // hides the container.
    WorkingTimeType workingTimeType = (WorkingTimeType) spinnerWorkingTimeTypes.getSelectedItem();
    workingTimeCustomfieldContainer.setVisibility(
        workingTimeType.getCategory() == WorkingTimeTypeCategory.ATTENDANCE_TIME ? View.VISIBLE : View.GONE);
  }

  @OnTouch(R.id.spinner_tasks)
  boolean onTouch(MotionEvent e) {
    // TaskSelectionActivity selection
    if (e.getAction() == MotionEvent.ACTION_UP) {
      Task selected = (Task) spinnerTasks.getSelectedItem();
      Intent intent = new Intent(getActivity(), TaskSelectionActivity.class);
      intent.putExtra("parentTaskId", TimrUtils.getEntryTaskForTaskSelection(selected, getActivity()));
      startActivityForResult(intent, REQUEST_CODE_SELECT_TASK);
    }

    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    case REQUEST_CODE_SELECT_TASK:
      // Raised for any result of this request, including a cancel; the task is replaced only when
      // data came back with RESULT_OK.
      taskSelected = true;
      if (data != null && resultCode == Activity.RESULT_OK) {
        // The chosen task is read back as a serialized Task from the "taskId" extra.
        taskAdapter.setTask((Task) data.getSerializableExtra("taskId"));
      }
      break;
    }
  }

  @OnClick(R.id.buttonAdd)
  protected void addRecordings() {
    if (workingTimeCustomfieldContainer.isInputValid() && projectTimeCustomFieldContainer.isInputValid()) {
      int workingTimeErrorCode = workingTimeService.validateWorkingTime((WorkingTimeType) spinnerWorkingTimeTypes.getSelectedItem(),
              startDate.getCalendar(), endDate.getCalendar(), getBreakTime(), workingTimeCustomfieldContainer.getCustomFieldValues(), true);
      int projectTimeErrorCode = projectTimeService.validateProjectTime((Task) spinnerTasks.getSelectedItem(),
              startDate.getCalendar(), endDate.getCalendar(), getBreakTime(), projectTimeCustomFieldContainer.getCustomFieldValues(), true);

      if (workingTimeErrorCode == 0 && projectTimeErrorCode == 0) {
        // Both records get the same calendars and break, so they cover the same span; the activity
        // finishes only after both are added.
        workingTimeService.addWorkingTime((WorkingTimeType) spinnerWorkingTimeTypes.getSelectedItem(),
                startDate.getCalendar(), endDate.getCalendar(),
                getBreakTime(), editTextWorkingNotes.getText().toString(),
                workingTimeCustomfieldContainer.getCustomFieldValues(), false);
        projectTimeService.addProjectTime((Task) spinnerTasks.getSelectedItem(), startDate.getCalendar(), endDate.getCalendar(),
                checkBoxBillable.isChecked(), getBreakTime(), editTextProjectNotes.getText().toString(),
                projectTimeCustomFieldContainer.getCustomFieldValues());
        getActivity().finish();
      } else {
        // When both codes are nonzero, only the working time error is shown. Code 25 is the one
        // paired with a custom field error message, taken from the matching container.
        if (workingTimeErrorCode != 0) {
          if (workingTimeErrorCode == 25) {
            ValidationDialogFragment.newInstance(workingTimeErrorCode, workingTimeCustomfieldContainer.getErrorMessage())
                    .show(getActivity().getFragmentManager(), "dialog");
          } else {
            ValidationDialogFragment.newInstance(workingTimeErrorCode).show(getActivity().getFragmentManager(), "dialog");
          }
        } else {
          if (projectTimeErrorCode == 25) {
            ValidationDialogFragment.newInstance(projectTimeErrorCode, projectTimeCustomFieldContainer.getErrorMessage())
                    .show(getActivity().getFragmentManager(), "dialog");
          } else {
            ValidationDialogFragment.newInstance(projectTimeErrorCode).show(getActivity().getFragmentManager(), "dialog");
          }
        }
      }
    } else {
      // Reached when a custom field container rejects its input; the working time container's
      // message is used when both are invalid.
      String errorMessage;
      if (!workingTimeCustomfieldContainer.isInputValid()) {
        errorMessage = workingTimeCustomfieldContainer.getErrorMessage();
      } else {
        errorMessage = projectTimeCustomFieldContainer.getErrorMessage();
      }
      ValidationDialogFragment.newInstance(25,
          errorMessage).show(getActivity().getFragmentManager(), "dialog");
      Log.getLogger().debug("Custom fields are invalid: " + errorMessage);
    }
  }

  @Override
  protected SpinnerAdapter getSpinnerAdapter() {
    return null;
  }

  @Override
  protected String getLastUsedItemId() {
    // The id of the last used working time type is what the base class receives as the last used
    // item.
    return DatabaseManager.getInstance(getActivity()).getLastUsedInfo().getLastUsedWorkingTimeTypeId();
  }

  @Override
  protected Class<? extends Fragment> getAddFragmentClass() {
    return null;
  }

  @Override
  protected boolean isEditTimeAllowed() {
    // Start and end can always be edited on this screen.
    return true;
  }

  @Override
  int getDefaultDurationInMinutes() {
    // The initial duration comes from an integer resource, the same for every task and working
    // time type.
    return getResources().getInteger(R.integer.add_recording_duration_in_minutes);
  }

  /**
   * Parses the break field as an int; non-numeric text such as "abc" or "1.5", or a number beyond
   * int range, gives 0, while "-5" parses to -5.
   */
  private int getBreakTime() {
    int breakTime = 0;
    try {
      breakTime = Integer.parseInt(editTextBreakTime.getText().toString());
    } catch (NumberFormatException e) {
      // non-numeric input means no break time
    }
    return breakTime;
  }

  @Override
  protected void correctDuration() {
    super.correctDuration();
    addRecordings();
  }

  /**
   * The description card shows only for a non-null, non-empty description; the text view keeps its
   * old text while the card is hidden.
   */
  private void toggleTaskDescription(Task task) {
    if (task.getDescription() != null && !task.getDescription().isEmpty()) {
      textViewTaskDescription.setText(task.getDescription());
      cardViewDescription.setVisibility(View.VISIBLE);
    } else {
      cardViewDescription.setVisibility(View.GONE);
    }
  }
}
