/*
 * Builds the project-time report filter on top of ReportFragment by adding a billable spinner and
 * a task picker, then turning the screen state into a ProjectTimeCriteria for the JSON API. The
 * chosen task lives in a TaskAdapter. It starts as an "all" task with id 0, is saved and restored
 * as a Serializable when the fragment is recreated, and is replaced when TaskSelectionActivity
 * returns a result. createCriteria takes the base criteria (users and date range) and adds
 * statuses, the task id and the billable flag.
 */
package com.fenverex.timr.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.BindView;
import butterknife.OnTouch;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.model.Task;
import com.fenverex.timr.legacy.model.ProjectTime;
import com.fenverex.timr.legacy.model.ProjectTimeCriteria;
import com.fenverex.timr.legacy.model.ProjectTimeStatus;
import com.fenverex.timr.legacy.service.TimrApi;
import com.fenverex.timr.legacy.service.TimrJsonApi;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.util.TaskAdapter;
import com.fenverex.timr.util.TimrUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectTimeReportFragment extends ReportFragment<ProjectTimeCriteria, ProjectTime> {

  private static final String SAVED_STATE_TASK = "task";
  private static final int REQUEST_CODE_SELECT_TASK = 1;

  @BindView(R.id.spinner_billable) protected Spinner spinnerBillable;

  @Override
  protected Class<?> getReportFilterActivity() {
    return ProjectTimeReportFilterActivity.class;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // super.onCreate has already created spinnerAdapter through getSpinnerAdapter, so the cast is
    // valid here, and the restored task replaces the "all" default.
    if (savedInstanceState != null) {
      ((TaskAdapter)spinnerAdapter).setTask((Task) savedInstanceState.getSerializable(SAVED_STATE_TASK));
    }
  }

  @Override
  protected void initViews() {
    super.initViews();

    spinnerBillable.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.project_billable, R.layout.spinner_item));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.project_time_report, container, false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Stores the current task under the key that onCreate reads back, so the selection survives
    // recreation.
    outState.putSerializable(SAVED_STATE_TASK, ((TaskAdapter)spinnerAdapter).getTask());
  }

  @Override
  protected SpinnerAdapter getSpinnerAdapter() {
    // Id 0 equals ALL_ITEMS_ID, so createCriteria sets no task filter for it, and onTouch skips
    // the parentTaskId extra.
    Task selected = new Task();
    selected.setId(0L);
    selected.setName(getResources().getString(R.string.reports_all));

    TaskAdapter taskAdapter = new TaskAdapter(getActivity());
    taskAdapter.setTask(selected);
    return taskAdapter;
  }

  @SuppressWarnings("unused")
  @OnTouch(R.id.spinner_items)
  boolean onTouch(MotionEvent motionEvent) {
    // Only ACTION_UP launches the picker, so one tap opens it once. Returning true for every event
    // consumes the touch, so the spinner's own dropdown never opens.
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      Task selected = (Task) spinnerItems.getSelectedItem();

      Intent i = new Intent(getActivity(), TaskSelectionActivity.class);

      // For a specific task, the picker opens at an entry task computed by TimrUtils. For "all" it
      // starts at its root, labelled with the same "all" string.
      if (selected.getId() != 0L) {
        i.putExtra("parentTaskId", TimrUtils.getEntryTaskForTaskSelection(selected, getActivity()));
      }
      i.putExtra("rootTaskName", getResources().getString(R.string.reports_all));

      startActivityForResult(i, REQUEST_CODE_SELECT_TASK);
    }

    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The picked Task arrives under the extra "taskId". A cancelled or empty result leaves the
    // current task unchanged.
    if (requestCode == REQUEST_CODE_SELECT_TASK && data != null && resultCode == Activity.RESULT_OK) {
      ((TaskAdapter)spinnerAdapter).setTask((Task) data.getSerializableExtra("taskId"));
    }
  }

  @Override
  protected int getStatusItemsResource() {
    return R.array.project_time_statuses;
  }

  @Override
  protected ProjectTimeCriteria getEmptyCriteria() {
    return new ProjectTimeCriteria();
  }

  @Override
  protected ProjectTimeCriteria createCriteria() {
    ProjectTimeCriteria criteria = super.createCriteria();

    criteria.setStatuses(createStatusList());

    Task selectedTask = (Task) spinnerItems.getSelectedItem();
    // Only ids above 0 filter by task. For example, the "all" entry (id 0) leaves the criteria's
    // task unset.
    if (selectedTask.getId() > ALL_ITEMS_ID) {
      // The criteria uses the legacy Task model, so only the id is carried over from the JSON
      // Task.
      com.fenverex.timr.legacy.model.Task task = new com.fenverex.timr.legacy.model.Task();
      task.setId(selectedTask.getId());
      criteria.setTask(task);
    }

    criteria.setBillable(isBillable());

    return criteria;
  }

  private List<ProjectTimeStatus> createStatusList() {
    List<ProjectTimeStatus> statuses = new ArrayList<>();
    boolean[] selected = spinnerStatuses.getSelected();

    // The indices follow the order of R.array.project_time_statuses, which getStatusItemsResource
    // feeds to the status spinner. The code reads four flags, so it relies on that array having at
    // least four entries.
    if (selected[0]) statuses.add(ProjectTimeStatus.CHANGEABLE);
    if (selected[1]) statuses.add(ProjectTimeStatus.LOCKED);
    if (selected[2]) statuses.add(ProjectTimeStatus.CLEARED);
    if (selected[3]) statuses.add(ProjectTimeStatus.CLOSED);

    return statuses;
  }

  private Boolean isBillable() {
    Boolean billable;

    // Position 0 ("all") gives null, meaning no billable filter. Position 1 gives true and
    // position 2 gives false, matching the order of R.array.project_billable.
    switch (spinnerBillable.getSelectedItemPosition()) {
      case 1:
        billable = true;
        break;
      case 2:
        billable = false;
        break;
      default:
        billable = null;
    }

    return billable;
  }

  @Override
  protected List<ProjectTime> filterRecords(Context context, ProjectTimeCriteria criteria) throws ConnectionException, JsonException {
    // Runs inside FilterRecordings.doInBackground, off the UI thread, and creates a new API client
    // for each request.
    TimrApi api = new TimrJsonApi(context);
    return api.filterProjectTimes(criteria);
  }

  @Override
  protected boolean noRecordingItemsAvailable() {
    // When the local task table is empty, the base class shows a dialog with getNoItemsDialogText.
    return DatabaseManager.getInstance(getActivity()).isTaskListEmpty();
  }

  @Override
  protected String getNoItemsDialogText() {
    return getString(R.string.no_task_available);
  }

}
