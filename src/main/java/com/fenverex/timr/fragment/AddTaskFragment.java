/*
 * Shows a form for creating a task under a chosen parent, checks the name against sibling tasks in
 * the local database, and sends it to the web service on a background AsyncTask. The parent
 * spinner never opens its own dropdown; touching it starts a selection activity whose result
 * replaces the spinner's task. Two receivers, registered in onResume and removed in onPause,
 * re-run checkAvailability so the error overlay tracks the add-task permission and the network
 * state. The instance is retained, so a running upload survives activity recreation, with onDetach
 * and onAttach handing the progress dialog over.
 */
package com.fenverex.timr.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTouch;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.model.Task;
import com.fenverex.timr.json.service.RefreshStatusService;
import com.fenverex.timr.json.service.TimrJsonOfflineAPI;
import com.fenverex.timr.legacy.model.AddTaskResponse;
import com.fenverex.timr.legacy.service.TimrJsonApi;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.TaskAdapter;
import com.fenverex.timr.util.TimrSettings;
import com.fenverex.timr.util.TimrUtils;

import dagger.android.support.DaggerFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AddTaskFragment extends DaggerFragment {

  @BindView(R.id.spinner_parent_task)
  protected Spinner spinnerParentTask;

  @BindView(R.id.edit_text_name)
  protected EditText editTextName;

  @BindView(R.id.edit_text_description)
  protected EditText editTextDescription;

  @BindView(R.id.checkbox_billable)
  protected CheckBox checkBoxBillable;

  @BindView(R.id.error_message)
  protected TextView errorMessage;

  @BindView(R.id.error_message_layout)
  protected LinearLayout errorMessageLayout;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  DatabaseManager databaseManager;

  @Inject
  LocalBroadcastManager localBroadcastManager;

  @Inject
  RefreshStatusService refreshStatusService;

  /**
   * Holds the parent task the spinner displays; setTask replaces it from the arguments, saved
   * state, the selection result, or the root choice after a successful add.
   */
  private TaskAdapter taskAdapter;
  private ProgressDialog dialog;
  /**
   * Kept so onAttach can tell that an upload is still running after the activity has been
   * recreated.
   */
  private AddTaskFragment.AddTaskAsync asyncTask;
  /**
   * Parent passed in newInstance, or null; it fixes where the selection activity starts,
   * independently of later spinner changes.
   */
  private Task parentTask;

  /**
   * Fires on system connectivity changes, so the overlay appears or disappears as the network
   * comes and goes.
   */
  private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      checkAvailability();
    }
  };

  private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      checkAvailability();
    }
  };

  @OnClick(R.id.error_message_layout)
  public void onErrorMessageLayoutClick() {

  }

  /**
   * The permission check wins over the network check: with adding disallowed and no network, only
   * the not-allowed message shows. bringToFront keeps the overlay above the form controls.
   */
  private void checkAvailability() {
    if (!TimrSettings.getTimrOptions(getActivity()).getAddTaskAllowed()) {
      errorMessage.setText(getString(R.string.dialog_not_allowed_to_add_task_message));
      errorMessageLayout.setVisibility(View.VISIBLE);
      errorMessageLayout.bringToFront();
    } else if (!TimrUtils.isNetworkAvailable(getActivity())) {
      errorMessage.setText(getString(R.string.error_network_required_for_action));
      errorMessageLayout.setVisibility(View.VISIBLE);
      errorMessageLayout.bringToFront();
    } else {
      errorMessageLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Top-level choice with id 0; onClick sends this 0 as the parent id when it is selected.
   */
  private Task getRootTask() {
    Task root = new Task();
    root.setId(0L);
    root.setName(getResources().getString(R.string.root_task));
    return root;
  }

  /**
   * "source" is read back only for analytics after a successful add; a null task makes onCreate
   * start from the root choice.
   */
  public static AddTaskFragment newInstance(String source, Task task) {
    AddTaskFragment addTaskFragment = new AddTaskFragment();

    Bundle args = new Bundle();
    args.putString("source", source);
    args.putSerializable("parentTask", task);
    addTaskFragment.setArguments(args);

    return addTaskFragment;
  }

  private void showAlertDialog(String title, String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(android.R.string.ok, null);
    builder.create().show();
  }

  /**
   * Clears the reference only when the dialog is showing, so a created but not yet shown dialog
   * stays referenced.
   */
  public void dismissProgressDialog() {
    if ((this.dialog != null) && this.dialog.isShowing()) {
      this.dialog.dismiss();
      this.dialog = null;
    }
  }

  /**
   * Request code 1 matches the one used in onTouch; a cancelled selection or missing data leaves
   * the current parent unchanged.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1) {
      if (data != null) {
        if (resultCode == Activity.RESULT_OK) {
          Task newParentTask = (Task) data.getSerializableExtra("taskId");
          taskAdapter.setTask(newParentTask);
        }
      }
    }
  }

  /**
   * With a retained instance the new activity arrives here while the upload may still be running,
   * so a fresh progress dialog is shown for it.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if ((this.asyncTask != null) && (this.asyncTask.getStatus() == AsyncTask.Status.RUNNING)) {
      showProgressDialog(context);
    }
  }

  @Override
  public void onDetach() {
    // The dialog belongs to the outgoing activity; onAttach shows a new one if the upload still runs.
    dismissProgressDialog();
    super.onDetach();
  }

  /**
   * Network is checked first, then the name must be non-blank, then no sibling under the chosen
   * parent may share it; only then does the upload start.
   */
  @OnClick(R.id.button_add_task)
  public void onClick() {
    if (!TimrUtils.isNetworkAvailable(getActivity())) {
      Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_network_required_for_action), Toast.LENGTH_LONG).show();
    } else {
      Task parent = (Task) spinnerParentTask.getSelectedItem();
      Long parentTaskId = parent.getId();

      com.fenverex.timr.legacy.model.Task newTask = new com.fenverex.timr.legacy.model.Task();
      newTask.setParentTaskId(parentTaskId);
      newTask.setName(editTextName.getText().toString());
      newTask.setDescription(editTextDescription.getText().toString());
      newTask.setBillable(checkBoxBillable.isChecked());

      if (!TimrUtils.isBlank(editTextName)) {
        String newTaskName = editTextName.getText().toString();
        // The string task id picks the siblings to compare against; a null id is treated as top
        // level and compared with the root tasks.
        String parentId = ((Task) spinnerParentTask.getSelectedItem()).getTaskId();
        List<Task> subtasks;
        if (parentId != null) {
          subtasks = databaseManager.getSubTasks(parentId);
        } else {
          subtasks = databaseManager.getRootTasks();
        }

        // check for duplicate entry
        boolean duplicateFound = false;
        for (Task subtask : subtasks) {
          String subtaskName = subtask.getName();
          // The comparison ignores case and surrounding spaces: an existing "Design" blocks a new
          // "  design ".
          if (subtaskName.toLowerCase(Locale.ROOT).trim().equals(newTaskName.toLowerCase(Locale.ROOT).trim())) {
            duplicateFound = true;
            break;
          }
        }

          if (duplicateFound) {
            showAlertDialog(getString(R.string.dialog_title_error),
              String.format(getString(R.string.dialog_duplicate_task_name_message), newTaskName));
          } else {
            // A new AsyncTask is built for each add, since an AsyncTask can run only once; the
            // thread pool executor lets it run beside other AsyncTasks instead of queuing behind
            // them.
            asyncTask = new AddTaskAsync(getActivity());
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newTask);
          }
      }
      else editTextName.setError(getString(R.string.task_name_warning));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keeps this instance, its adapter and asyncTask across activity recreation, which onAttach
    // and onDetach rely on.
    setRetainInstance(true);

    this.parentTask = (Task) getArguments().getSerializable("parentTask");

    if (this.taskAdapter == null) {
      this.taskAdapter = new TaskAdapter(getActivity());
    }

    // Saved state takes precedence over the argument, so a parent the user picked is not reset to
    // the one passed in newInstance.
    if (savedInstanceState != null) {
      Task taskFromInstance = (Task) savedInstanceState.getSerializable("task");
      this.taskAdapter.setTask(taskFromInstance);
    } else {
      if (this.parentTask != null) {
        this.taskAdapter.setTask(this.parentTask);
      } else {
        this.taskAdapter.setTask(getRootTask());
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.add_task_fragment, container, false);
    ButterKnife.bind(this, v);

    // The adapter is created in onCreate, so a recreated view reuses the same adapter and its
    // selected task.
    spinnerParentTask.setAdapter(this.taskAdapter);

    // Run once at view creation because the receivers only react to later broadcasts.
    checkAvailability();

    return v;
  }

  /**
   * The billable checkbox follows the selected parent's billable flag, overwriting any earlier
   * tick.
   */
  @OnItemSelected(R.id.spinner_parent_task)
  void onItemSelected(int position) {
    Task task = (Task) spinnerParentTask.getItemAtPosition(position);
    if (task != null) {
      checkBoxBillable.setChecked(task.isBillable());
    }
  }

  /**
   * Must mirror onResume; unregistering an activity receiver that was never registered throws
   * IllegalArgumentException.
   */
  @Override
  public void onPause() {
    getActivity().unregisterReceiver(networkStateReceiver);
    localBroadcastManager.unregisterReceiver(uiUpdateReceiver);

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    getActivity().registerReceiver(networkStateReceiver,
                                   new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putSerializable("task", this.taskAdapter.getTask());
  }

  /**
   * Returns true for every event, consuming the touch so the spinner's own dropdown never opens;
   * the selection activity opens on ACTION_UP only.
   */
  @OnTouch(R.id.spinner_parent_task)
  boolean onTouch(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {

      Intent intent = new Intent(getActivity(), TaskSelectionActivity.class);
      // The entry point comes from the parent given at creation, not from the current spinner
      // choice; without one no entry id is sent.
      if (parentTask != null) {
        String parentRootTaskId = TimrUtils.getEntryTaskForTaskSelection(parentTask, databaseManager);
        intent.putExtra("parentTaskId", parentRootTaskId);
      }
      intent.putExtra("rootTaskName", getResources().getString(R.string.root_task));
      intent.putExtra("addTaskMenuItemVisible", false);
      intent.putExtra("isParentTaskSelection", true);
      // Request code 1 ties the result to onActivityResult.
      startActivityForResult(intent, 1);
    }

    return true;
  }

  /**
   * Replaces the dialog field without dismissing an earlier one; it is paired with
   * dismissProgressDialog in onPostExecute and onDetach.
   */
  public void showProgressDialog(Context context) {
    dialog = new ProgressDialog(context);
    dialog.setMessage(getString(R.string.progress_dialog_message));
    dialog.show();
  }

  /**
   * Represents an asynchronous task used to add a new task via calls to the Timr web service.
   */
  private class AddTaskAsync extends AsyncTask<Object, Integer, AddTaskResponse> {

    private Context context;
    /**
     * 0 means success; a positive value selects an error dialog in onPostExecute.
     */
    private int responseCode = 0;
    /**
     * Filled only from a ConnectionException raised before the add completed, and shown only when
     * responseCode is 500.
     */
    private String errorMessage = "";

    public AddTaskAsync(Context context) {
      this.context = context;
    }

    @Override
    protected void onPreExecute() {
      showProgressDialog(getActivity());
    }

    @Override
    protected AddTaskResponse doInBackground(Object... params) {
      AddTaskResponse addTaskResponse = null;
      boolean taskAdded = false;

      try {
        TimrJsonApi jsonService = new TimrJsonApi(context);
        // add task
        addTaskResponse = jsonService.addTask((com.fenverex.timr.legacy.model.Task) params[0]);
        taskAdded = true;
        // refresh the local task list
        TimrJsonOfflineAPI offlineApi = new TimrJsonOfflineAPI(context);
        // Refreshes the local list so later duplicate checks and selections see the new task. A
        // failure here does not turn a completed add into a reported failure.
        refreshStatusService.handleTasks(offlineApi.getAllTasks());

      } catch (ConnectionException connEx) {
        // The exception's own code decides which dialog appears; its message is used only for code
        // 500.
        if (!taskAdded) {
          responseCode = connEx.getErrorCode();
          errorMessage = connEx.getMessage();
        }
      } catch (JsonException jsEx) {
        // A parse failure before the add completed is reported as code 501.
        if (!taskAdded) {
          responseCode = 501;
        }
      }
      return addTaskResponse;
    }

    @Override
    protected void onPostExecute(final AddTaskResponse response) {

      // Returns early once the fragment is detached, since getResources would throw; onDetach has
      // already dismissed the dialog in that case.
      if (!isAdded()) {
        return;
      }

      dismissProgressDialog();

      // Code 500 shows the server's message; any other positive code gets the stock dialog for
      // that code.
      if (responseCode == 500) {
        TimrUtils.getDialogBuilder(getResources().getString(R.string.dialog_title_error), errorMessage, getActivity()).create().show();
      } else if (responseCode > 0) {
        TimrUtils.getDialogBuilderForResponseCode(responseCode, getActivity()).create().show();
      } else {
        // Success resets the form and sets the parent back to the root choice, then shows a
        // confirmation and logs the creation with the source from newInstance.
        editTextName.setText("");
        editTextDescription.setText("");
        checkBoxBillable.setChecked(false);
        taskAdapter.setTask(getRootTask());

        showAlertDialog(getString(R.string.task_added), getString(R.string.task_added));
        analyticsService.logEvent("task_created");
        analyticsService.logTaskCreated(getArguments().getString("source"));
      }
    }
  }
}
