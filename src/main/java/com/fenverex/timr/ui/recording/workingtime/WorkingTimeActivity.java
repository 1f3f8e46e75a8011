/*
 * Hosts working-time recording on one screen. onCreate builds the toolbar layout, logs a
 * notification click when one launched the screen, and warns when recording is not allowed. It
 * then titles the toolbar by the running entry and, on a fresh start, places the start or running
 * fragment into the container under the tag "fragment". getIntentPrefilled writes the extras that
 * onCreate reads back. onResume reports the class name of the fragment under that tag as the
 * analytics screen. The three service fields must be assigned before onCreate runs, because it
 * dereferences analyticsService and workingTimeService without checks.
 */
package com.fenverex.timr.ui.recording.workingtime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.DaggerTimrBaseActivity;
import com.fenverex.timr.data.model.WorkingTime;
import com.fenverex.timr.data.model.WorkingTimeTypeCategory;
import com.fenverex.timr.databinding.ContainerFragmentToolbarBinding;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.WorkingTimeRecordingNotAllowed;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.ui.recording.RecordingActionItem;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrErrorDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class WorkingTimeActivity extends DaggerTimrBaseActivity {

    /**
     * Package-private rather than private so that WorkingTimeActivity_MembersInjector, in the same
     * package, can assign it.
     */
    AnalyticsService analyticsService;

    WorkingTimeService workingTimeService;

    Preferences preferences;

    private ContainerFragmentToolbarBinding binding;

    /**
     * Builds the only intent shape that onCreate fully understands: the action items list and two
     * flags, each under the key onCreate reads.
     */
    public static Intent getIntentPrefilled(Context context,
                                            List<RecordingActionItem> recordingActionItems,
                                            boolean focusOnNoteOnAppear,
                                            boolean hideEndTime) {
        Intent intent = new Intent(context, WorkingTimeActivity.class);
        // Copies the list into a new ArrayList so the intent holds a concrete list; a null
        // recordingActionItems throws NullPointerException here.
        intent.putExtra("recording_action_items", new ArrayList<>(recordingActionItems));
        intent.putExtra("focus_on_note_on_appear", focusOnNoteOnAppear);
        intent.putExtra("hide_end_time", hideEndTime);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ContainerFragmentToolbarBinding.inflate(getLayoutInflater());
        ViewExKt.consumeTopInsets(getWindow().getDecorView());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Safe to dereference because setSupportActionBar just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Present only when the launcher put this extra; plain launches get null and skip the
        // analytics call.
        String locationBasedReminderType = getIntent().getStringExtra("location_based_reminder_type");
        if (locationBasedReminderType != null) {
            analyticsService.logNotificationClicked(locationBasedReminderType);
        }

        // The dialog is only shown; onCreate carries on and still installs a fragment below.
        if (!workingTimeService.isWorkingTimeRecordingAllowed()) {
            new TimrErrorDialogBuilder(this)
                .getMobileRecordingNotAllowedDialog(this, WorkingTimeRecordingNotAllowed.INSTANCE).show();
        }

        // Null means nothing is running; it decides both the title and which fragment is shown.
        // For example, a running entry whose type category is BREAK_TIME gets the break title and
        // the running fragment.
        WorkingTime runningTime = workingTimeService.getRunningWorkingTime();
        if (runningTime != null &&
            runningTime.getWorkingTimeType().getCategory() == WorkingTimeTypeCategory.BREAK_TIME) {
            getSupportActionBar().setTitle(getString(R.string.break_time_recording));
        } else {
            getSupportActionBar().setTitle(getString(R.string.working_time));
        }

        // Null when the intent did not come from getIntentPrefilled; it is then handed to the
        // running fragment unchanged.
        ArrayList<RecordingActionItem> recordingActionItems = IntentCompat.getParcelableArrayListExtra(
            getIntent(),
            "recording_action_items",
            RecordingActionItem.class
        );

        // Both flags default to false when the extra is absent.
        boolean focusOnNoteOnAppear = getIntent().getBooleanExtra("focus_on_note_on_appear", false);
        boolean hideEndTime = getIntent().getBooleanExtra("hide_end_time", false);

        // After recreation the fragment manager restores the tagged fragment itself, so it is only
        // replaced on a fresh start.
        if (savedInstanceState == null) {
            if (runningTime == null) {
                showFragment(new WorkingTimeStartFragment());
            } else {
                showFragment(WorkingTimeRunningFragment.Companion.newInstance(recordingActionItems, focusOnNoteOnAppear, hideEndTime));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requires a fragment to be present under the tag "fragment", as showFragment adds it; the
        // screen name is that fragment's simple class name.
        analyticsService.setScreen(
                this,
                getSupportFragmentManager().findFragmentByTag("fragment").getClass().getSimpleName()
        );
    }

    /**
     * Replaces whatever sits in the container and tags the new fragment "fragment", which is the
     * tag onResume looks up. commit() is asynchronous, so the fragment is not attached when this
     * returns.
     */
    protected void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(
                R.id.fragment_container,
                fragment,
                "fragment"
        );
        fragmentTransaction.commit();
    }
}
