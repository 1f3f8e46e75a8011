/*
 * Shows the project-time recording screen and chooses between starting a new entry and showing the
 * running one. getIntentPrefilled packs three extras under fixed keys, and onCreate reads them
 * back by the same keys. onCreate also warns when recording is not allowed and logs a reminder
 * click when that extra is present. The chosen fragment goes under the tag "fragment", which
 * onResume looks up to name the screen. projectTimeService and analyticsService must be set before
 * onCreate, which calls both without null checks.
 */
package com.fenverex.timr.ui.recording.projecttime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.DaggerTimrBaseActivity;
import com.fenverex.timr.databinding.ContainerFragmentToolbarBinding;
import com.fenverex.timr.extensions.view.ViewExKt;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.ProjectTimeRecordingNotAllowed;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.ui.recording.RecordingActionItem;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrErrorDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProjectTimeActivity extends DaggerTimrBaseActivity {

    /**
     * Package-private so ProjectTimeActivity_MembersInjector in the same package can assign these
     * fields directly.
     */
    Preferences preferences;
    ProjectTimeService projectTimeService;
    AnalyticsService analyticsService;

    private ContainerFragmentToolbarBinding binding;

    /**
     * Copies the list into a new ArrayList for the extra, so a null list throws a
     * NullPointerException. The three keys must match the ones onCreate reads back.
     */
    public static Intent getIntentPrefilled(Context context, List<RecordingActionItem> prefillActionItems,
                                            boolean focusOnNoteOnAppear, boolean hideEndTime) {

        Intent intent = new Intent(context, ProjectTimeActivity.class);
        intent.putExtra("recording_action_items", new ArrayList<>(prefillActionItems));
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
        // Not null here because setSupportActionBar ran on the line before. The up arrow it
        // enables is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dialog only warns. The activity does not finish and still goes on to show a fragment
        // below.
        if (!projectTimeService.isProjectTimeRecordingAllowed()) {
            new TimrErrorDialogBuilder(this).getMobileRecordingNotAllowedDialog(this, ProjectTimeRecordingNotAllowed.INSTANCE).show();
        }

        var locationBasedReminderType = getIntent().getStringExtra("location_based_reminder_type");
        if (locationBasedReminderType != null) {
            analyticsService.logNotificationClicked(locationBasedReminderType);
        }

        // Null when the intent was not built by getIntentPrefilled, and passed on to the running
        // fragment unchanged. The two flags below then default to false.
        var prefilledActionItems = IntentCompat.getParcelableArrayListExtra(
                getIntent(),
                "recording_action_items",
                RecordingActionItem.class
        );

        boolean focusOnNote = getIntent().getBooleanExtra("focus_on_note_on_appear", false);
        boolean hideEndTime = getIntent().getBooleanExtra("hide_end_time", false);

        // Runs only on first creation. After recreation the fragment manager restores the earlier
        // fragment, and replacing it again would drop that fragment's state.
        if (savedInstanceState == null) {
            if (projectTimeService.getRunningProjectTime() == null) {
                showFragment(new ProjectTimeStartFragment());
            } else {
                showFragment(ProjectTimeRunningFragment.Companion.newInstance(prefilledActionItems, focusOnNote, hideEndTime));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Throws a NullPointerException if no fragment is registered under "fragment". The simple
        // class name, e.g. ProjectTimeStartFragment, is what gets reported as the screen.
        String currentFragment = getSupportFragmentManager().findFragmentByTag("fragment").getClass().getSimpleName();
        analyticsService.setScreen(this, currentFragment);
    }

    /**
     * Changes the fragment to be shown.
     */
    protected void showFragment(Fragment fragment) {
        // replace removes any fragment already in fragment_container, so at most one fragment
        // holds the tag. commit schedules the change rather than running it at once.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment, "fragment");
        ft.commit();
    }
}
