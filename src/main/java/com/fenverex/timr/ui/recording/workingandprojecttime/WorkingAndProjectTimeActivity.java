/*
 * Hosts the working- and project-time recording screen. onCreate sets up the toolbar layout and
 * shows an error dialog for each kind of recording that is not allowed. On first creation it then
 * shows either the start fragment or the running fragment. getIntent() stores the chosen Task
 * under "selectedTask", which onCreate reads back for the start fragment. Every fragment is added
 * under the tag "fragment", which onResume uses to report the screen name to analytics.
 */
package com.fenverex.timr.ui.recording.workingandprojecttime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.DaggerTimrBaseActivity;
import com.fenverex.timr.data.model.Task;
import com.fenverex.timr.databinding.ContainerFragmentToolbarBinding;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeRecordingNotAllowed;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.WorkingTimeRecordingNotAllowed;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrErrorDialogBuilder;

public class WorkingAndProjectTimeActivity extends DaggerTimrBaseActivity {
  /**
   * These fields are package-visible so the members injector can assign them. onCreate reads both
   * services, so they must be set before it runs.
   */
  ProjectTimeService projectTimeService;
  WorkingTimeService workingTimeService;
  Preferences preferences;
  AnalyticsService analyticsService;

  private ContainerFragmentToolbarBinding binding;

  public static Intent getIntent(Context context, Task task) {
    Intent intent = new Intent(context, WorkingAndProjectTimeActivity.class);
    // The cast picks putExtra's Parcelable overload. A null task is stored as null and reaches the
    // start fragment as null.
    intent.putExtra("selectedTask", (Parcelable) task);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ContainerFragmentToolbarBinding.inflate(getLayoutInflater());
    ViewExKt.consumeTopInsets(getWindow().getDecorView());

    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar);

    // getSupportActionBar() relies on the toolbar installed just above.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The two checks are independent, so both dialogs may appear. Neither one stops the activity,
    // which still goes on to show a fragment.
    if (!workingTimeService.isWorkingTimeRecordingAllowed()) {
      WorkingTimeRecordingNotAllowed exception = WorkingTimeRecordingNotAllowed.INSTANCE;
      TimrErrorDialogBuilder timrErrorDialogBuilder = new TimrErrorDialogBuilder(this);
      timrErrorDialogBuilder.getMobileRecordingNotAllowedDialog(this, exception).show();
    }
    if (!projectTimeService.isProjectTimeRecordingAllowed()) {
      ProjectTimeRecordingNotAllowed exception = ProjectTimeRecordingNotAllowed.INSTANCE;
      TimrErrorDialogBuilder timrErrorDialogBuilder = new TimrErrorDialogBuilder(this);
      timrErrorDialogBuilder.getMobileRecordingNotAllowedDialog(this, exception).show();
    }

    // A non-null bundle means the activity is being recreated, and the FragmentManager restores
    // the earlier fragment itself, so adding one again is skipped.
    if (savedInstanceState == null) {
      // The start fragment appears only when neither a working time nor a project time is running.
      // For example, a running working time with no project time leads to the running fragment.
      if (workingTimeService.getRunningWorkingTime() == null
          && projectTimeService.getRunningProjectTime() == null) {
        showFragment(
            WorkingAndProjectTimeStartFragment.newInstance(
                IntentCompat.getParcelableExtra(getIntent(), "selectedTask", Task.class)));
      } else {
        showFragment(new WorkingAndProjectTimeRunningFragment());
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requires a fragment under the tag "fragment" at this point, because findFragmentByTag
    // returns null otherwise.
    analyticsService.setScreen(
        this, getSupportFragmentManager().findFragmentByTag("fragment").getClass().getSimpleName());
  }

  protected void showFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // replace() removes whatever is in the container, and reusing one tag keeps onResume pointing
    // at the current fragment. commit() schedules the change rather than applying it at once.
    fragmentTransaction.replace(R.id.fragment_container, fragment, "fragment");
    fragmentTransaction.commit();
  }
}
