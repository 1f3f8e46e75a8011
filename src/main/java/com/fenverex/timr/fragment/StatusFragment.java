/*
 * Shows the running working time, project time and drive log on one status screen, keeps their
 * durations current, and opens the matching recording activity when a section is tapped. updateUI
 * reads the three running records and the options from DatabaseManager and rewrites every status
 * view. It runs on resume and whenever a local "UiUpdate" broadcast reaches uiUpdateReceiver.
 * While resumed, the fragment is also registered with TimrApplication for time ticks, and timeTick
 * only rewrites the duration text of records still running. onPause undoes both registrations, so
 * these updates arrive only between onResume and onPause.
 */
package com.fenverex.timr.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.software.shell.fab.ActionButton;
import com.fenverex.timr.R;
import com.fenverex.timr.activity.DriveLogActivity;
import com.fenverex.timr.activity.ProjectTimeActivity;
import com.fenverex.timr.activity.WorkingAndProjectTimeActivity;
import com.fenverex.timr.activity.WorkingTimeActivity;
import com.fenverex.timr.application.TimrApplication;
import com.fenverex.timr.json.model.DriveLog;
import com.fenverex.timr.json.model.ProjectTime;
import com.fenverex.timr.json.model.Record;
import com.fenverex.timr.json.model.WorkingTime;
import com.fenverex.timr.legacy.model.TimrOptions;
import com.fenverex.timr.listener.TimeTickListener;
import com.fenverex.timr.notifications.TimrNotificationsController;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.TimeHelper;

/**
 * Fragment containing status information.
 */

public class StatusFragment extends Fragment implements TimeTickListener {

  /**
   * Floating button that opens the combined working-and-project-time screen; updateUI looks it up
   * again by the same id to switch it between VISIBLE and INVISIBLE.
   */
  @BindView(R.id.button_both)
  ActionButton bothButton;

  @BindView(R.id.working_time)
  RelativeLayout workingTimeContainer;

  @BindView(R.id.project_time)
  RelativeLayout projectTimeContainer;

  @BindView(R.id.drive_log)
  RelativeLayout driveLogContainer;

  /**
   * Spacer view whose visibility updateUI ties to all three sections being enabled at once.
   */
  @BindView(R.id.both_button_alignment_view)
  View bothButtonAlignmentView;

  /**
   * Redraws the whole status on any broadcast it receives; onResume registers it for the
   * "UiUpdate" action and onPause removes it, so it does not fire while the fragment is paused.
   */
  UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      updateUI();
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.status_fragment, container, false);
    // Fills the @BindView fields from the inflated view; updateUI and the click handler use them,
    // so they are null until this has run.
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * One handler serves all three sections and the combined button. Options are read fresh on every
   * click, so a change to what is allowed applies without recreating the fragment.
   */
  @OnClick({R.id.working_time, R.id.project_time, R.id.drive_log, R.id.button_both})
  public void onClick(View view) {
    Intent intent = null;
    TimrOptions options = DatabaseManager.getInstance(getActivity()).getOptions();
    // Built on every click but shown only when the tapped section is not allowed; the combined
    // button never shows it.
    DialogFragment validationDialog = ValidationDialogFragment.newInstance(16);
    boolean workingTimeRestricted = !options.isWorkTimeAllowed();
    boolean projectTimeRestricted = !options.isProjectTimeAllowed();
    boolean driveLogRestricted = !options.isDriveLogAllowed();

    switch(view.getId()) {
    case R.id.working_time:
      if (!workingTimeRestricted) {
        intent = new Intent(getActivity(), WorkingTimeActivity.class);
      } else {
        // The dialog is an android.app.DialogFragment, so it goes on the activity's platform
        // fragment manager rather than this support fragment's manager.
        validationDialog.show(getActivity().getFragmentManager(), "dialog");
      }
      break;
    case R.id.project_time:
      if (!projectTimeRestricted) {
        intent = new Intent(getActivity(), ProjectTimeActivity.class);
      } else {
        validationDialog.show(getActivity().getFragmentManager(), "dialog");
      }
      break;
    case R.id.drive_log:
      if (!driveLogRestricted) {
        intent = new Intent(getActivity(), DriveLogActivity.class);
      } else {
        validationDialog.show(getActivity().getFragmentManager(), "dialog");
      }
      break;
    case R.id.button_both:
      // No allowed check here: updateUI makes this button visible only when working time and
      // project time are both allowed and enabled.
      intent = new Intent(getActivity(), WorkingAndProjectTimeActivity.class);
      break;
    }

    // intent stays null when the tapped section is restricted, so only the dialog appears.
    if (intent != null) {
      startActivity(intent);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws before any tick arrives so the screen reflects records started, paused or stopped
    // while this fragment was not resumed; ticks afterwards only refresh durations.
    updateUI();
    ((TimrApplication) getActivity().getApplication()).registerForTimeTick(this);

    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uiUpdateReceiver,
            new IntentFilter("UiUpdate"));

    // Refreshes the notifications from the current recording state whenever the status screen is
    // resumed.
    TimrNotificationsController.getInstance(getActivity()).update();
  }

  @Override
  public void onPause() {
    super.onPause();
    ((TimrApplication) getActivity().getApplication()).unregisterFromTimeTick(this);

    // Removes the same receiver instance onResume registered; paired with the tick unregistration
    // above, this stops both kinds of update while paused.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiUpdateReceiver);
  }

  /**
   * Rebuilds the three status sections and the combined button from the database. Each section
   * follows one pattern: a running record shows the pause icon if getPausedAt is set, otherwise
   * the recording icon, plus its details, elapsed time and formatted start time. With no running
   * record the icon is cleared, the duration field shows a start prompt, and the other texts are
   * blanked. Views are looked up from getView on every call, so this must run only while the view
   * exists.
   */
  private void updateUI() {
    WorkingTime workingTime = DatabaseManager.getInstance(getActivity()).getRunningWorkingTime();
    TextView textViewWorkingTimeType = (TextView) ButterKnife.findById(getView(), R.id.working_time_type);
    TextView textViewRecordedWorkingTime = (TextView) ButterKnife.findById(getView(), R.id.recorded_working_time);
    TextView textViewStartedWorkingTimeRecording = (TextView) ButterKnife.findById(getView(), R.id.working_start_time);
    TextView textViewWorkingHourSymbol = (TextView) ButterKnife.findById(getView(), R.id.working_hour_symbol);
    ImageView imageViewStatusWorkingTime = (ImageView) ButterKnife.findById(getView(), R.id.image_working_time_status);

    if (workingTime != null) {
      if (workingTime.getPausedAt() != null) {
        imageViewStatusWorkingTime.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_pause));
      } else {
        imageViewStatusWorkingTime.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recording));
      }

      textViewWorkingTimeType.setText(workingTime.getWorkingTimeType().getName());
      updateRecordedTime(textViewRecordedWorkingTime, workingTime);
      textViewStartedWorkingTimeRecording.setText(TimeHelper.formatDateTime(workingTime.getStartTime(), getActivity()));
      textViewWorkingHourSymbol.setVisibility(View.VISIBLE);
    } else {
      imageViewStatusWorkingTime.setImageDrawable(null);
      textViewRecordedWorkingTime.setText(getString(R.string.start_working_time));
      textViewWorkingTimeType.setText("");
      textViewStartedWorkingTimeRecording.setText("");
      // Hiding the hour symbol keeps it from trailing the start prompt shown in the duration
      // field.
      textViewWorkingHourSymbol.setVisibility(View.GONE);
    }

    ProjectTime projectTime = DatabaseManager.getInstance(getActivity()).getRunningProjectTime();
    TextView textViewTask = (TextView) ButterKnife.findById(getView(), R.id.task);
    TextView textViewTaskPath = (TextView) ButterKnife.findById(getView(), R.id.task_path);
    TextView textViewRecordedProjectTime = (TextView) ButterKnife.findById(getView(), R.id.recorded_project_time);
    TextView textViewStartedProjectTimeRecording = (TextView) ButterKnife.findById(getView(), R.id.project_start_time);
    TextView textViewProjectHourSymbol = (TextView) ButterKnife.findById(getView(), R.id.project_hour_symbol);
    ImageView imageViewStatusProjectTime = (ImageView) ButterKnife.findById(getView(), R.id.image_project_time_status);

    if (projectTime != null) {
      if (projectTime.getPausedAt() != null) {
        imageViewStatusProjectTime.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_pause));
      } else {
        imageViewStatusProjectTime.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recording));
      }

      textViewTask.setText(projectTime.getTask().getName());
      textViewTaskPath.setText(projectTime.getTask().getPath());
      updateRecordedTime(textViewRecordedProjectTime, projectTime);
      textViewStartedProjectTimeRecording.setText(TimeHelper.formatDateTime(projectTime.getStartTime(), getActivity()));
      textViewProjectHourSymbol.setVisibility(View.VISIBLE);
    } else {
      imageViewStatusProjectTime.setImageDrawable(null);
      textViewRecordedProjectTime.setText(getString(R.string.start_project_time));
      textViewTask.setText("");
      textViewTaskPath.setText("");
      textViewStartedProjectTimeRecording.setText("");
      textViewProjectHourSymbol.setVisibility(View.GONE);
    }

    DriveLog driveLog = DatabaseManager.getInstance(getActivity()).getRunningDriveLog();
    TextView textViewCar = (TextView) ButterKnife.findById(getView(), R.id.car);
    TextView textViewRecordedDriveLog = (TextView) ButterKnife.findById(getView(), R.id.recorded_drivelog_time);
    TextView textViewStartedDriveLogRecording = (TextView) ButterKnife.findById(getView(), R.id.drivelog_start_time);
    TextView textViewDriveLogHourSymbol = (TextView) ButterKnife.findById(getView(), R.id.drivelog_hour_symbol);
    ImageView imageViewStatusDriveLog = (ImageView) ButterKnife.findById(getView(), R.id.image_drivelog_status);

    if (driveLog != null) {
      if (driveLog.getPausedAt() != null) {
        imageViewStatusDriveLog.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_pause));
      } else {
        imageViewStatusDriveLog.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recording));
      }

      textViewCar.setText(driveLog.getCar().getName());
      updateRecordedTime(textViewRecordedDriveLog, driveLog);
      textViewStartedDriveLogRecording.setText(TimeHelper.formatDateTime(driveLog.getStartTime(), getActivity()));
      textViewDriveLogHourSymbol.setVisibility(View.VISIBLE);
    } else {
      imageViewStatusDriveLog.setImageDrawable(null);
      textViewRecordedDriveLog.setText(getString(R.string.start_drive_log));
      textViewCar.setText("");
      textViewStartedDriveLogRecording.setText("");
      textViewDriveLogHourSymbol.setVisibility(View.GONE);
    }

    // Options are read here for the section and button visibility below.
    TimrOptions options = DatabaseManager.getInstance(getActivity()).getOptions();
    // start/pause/stop conditions
    boolean bothRunningOrStopped = (workingTime != null && projectTime != null) ||
            (workingTime == null && projectTime == null);

    // at least one task and one working time type are needed to record both at once
    boolean bothTypesAvailable = !(DatabaseManager.getInstance(getActivity()).isTaskListEmpty() ||
            DatabaseManager.getInstance(getActivity()).isWorkingTimeTypeListEmpty());

    // Enabled flags decide whether a section is shown at all, while the allowed flags checked in
    // onClick decide whether tapping it opens anything.
    workingTimeContainer.setVisibility(options.isWorkTimeEnabled() ? View.VISIBLE : View.GONE);
    projectTimeContainer.setVisibility(options.isProjectTimeEnabled() ? View.VISIBLE : View.GONE);
    driveLogContainer.setVisibility(options.isDriveLogEnabled() ? View.VISIBLE : View.GONE);

    // E.g. with the drive log disabled, the alignment view is GONE even if the other two sections
    // are shown.
    bothButtonAlignmentView.setVisibility(options.isWorkTimeEnabled() && options.isProjectTimeEnabled() && options.isDriveLogEnabled()
            ? View.VISIBLE
            : View.GONE);

    // Every condition must hold. E.g. working time running with no project time makes
    // bothRunningOrStopped false, and an empty task list makes bothTypesAvailable false; either
    // hides the button. INVISIBLE rather than GONE keeps the button's space in the layout.
    if (bothRunningOrStopped && options.isWorkTimeAllowed() && options.isWorkTimeEnabled() &&
      options.isProjectTimeAllowed() && options.isProjectTimeEnabled() && bothTypesAvailable) {
      ButterKnife.findById(getView(), R.id.button_both).setVisibility(View.VISIBLE);
    } else {
      ButterKnife.findById(getView(), R.id.button_both).setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void timeTick() {
    // Runs on each time tick while resumed and refreshes only the duration texts; icons and other
    // texts stay as updateUI left them. Records are reread every tick, so one stopped elsewhere is
    // simply no longer updated here.
    WorkingTime workingTime = DatabaseManager.getInstance(getActivity()).getRunningWorkingTime();
    if (workingTime != null) {
      updateRecordedTime((TextView) ButterKnife.findById(getActivity(), R.id.recorded_working_time), workingTime);
    }

    ProjectTime projectTime = DatabaseManager.getInstance(getActivity()).getRunningProjectTime();
    if (projectTime != null) {
      updateRecordedTime((TextView) ButterKnife.findById(getActivity(), R.id.recorded_project_time),
              projectTime);
    }

    DriveLog driveLog = DatabaseManager.getInstance(getActivity()).getRunningDriveLog();
    if (driveLog != null) {
      updateRecordedTime((TextView) ButterKnife.findById(getActivity(), R.id.recorded_drivelog_time),
              driveLog);
    }
  }

  /**
   * TimeHelper.formatDuration derives the shown text from the record itself, so callers only
   * choose the target view.
   */
  private void updateRecordedTime(TextView txtRecordedTime, Record record) {
    txtRecordedTime.setText(TimeHelper.formatDuration(record));
  }
}
