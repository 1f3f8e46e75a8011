/*
 * Base for the screen of the recording that is currently running. It holds that recording, shows
 * its start time and custom fields, and warns when the stored recording changes outside this
 * screen. While resumed it checks once and then again on every "UiUpdate" local broadcast. A
 * missing running recording shows request code 20 and changed stats show 27. Either case
 * unregisters the receiver, so no further warnings come until the next resume. The toolbar delete
 * item asks for confirmation and then calls the subclass's deleteRecording.
 */
package com.fenverex.timr.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.MenuProvider;

import com.fenverex.timr.R;
import com.fenverex.timr.data.model.Record;
import com.fenverex.timr.interfaces.OnBackPressedListener;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AnalyticsService;

import java.util.ArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class RecordingRunningFragment extends RecordingRunningAddBaseFragment implements
        OnBackPressedListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(RecordingRunningFragment.class);

    @Inject
    protected LocationListener locationListener;

    @Inject
    protected AnalyticsService analyticsService;

    @Inject
    protected LocalBroadcastManager localBroadcastManager;

    /**
     * This is the snapshot compared against the database on each check. Nothing in this class
     * refreshes it after a change is found, so a later resume reports the same difference again.
     */
    protected Record runningRecording;

    /**
     * Registered only between onResume and onPause, and removed early once a warning was shown.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOGGER.debug("UI update received");
            // check if the stats of the running recording are equal as the new stats (from the
            // update)
            if (!checkIfRecordingStoppedOrUpdated()) {
                setPermissionsForTimrOptions();
            } else {
                // Unregistering from inside onReceive stops further broadcasts after the first
                // warning; onPause unregisters the receiver once more.
                localBroadcastManager.unregisterReceiver(this);
            }
        }
    };

    /**
     * The stopped case is tested first, so isRecordingUpdated runs only after a lookup found a
     * running recording. Returns true once a warning dialog has been shown and analytics notified.
     */
    protected boolean checkIfRecordingStoppedOrUpdated() {

        // dialog when stopped in background
        if (isRecordingStopped()) {
            showWarningDialog(20);
            LOGGER.info("running recording has been stopped in background");
            analyticsService.recordUpdatedInBackground("stopped");
            return true;
        }
        // dialog when updated in background
        else if (isRecordingUpdated()) {
            showWarningDialog(27);
            LOGGER.info("running recording has been updated in background: {}", runningRecording);
            analyticsService.recordUpdatedInBackground("updated");
            return true;
        }
        return false;
    }

    protected boolean isRecordingStopped() {
        Record refreshedRecording = databaseManager.getRunningRecordingByActivity(getActivity());
        return refreshedRecording == null;
    }

    protected boolean isRecordingUpdated() {
        // Queries the database again instead of reusing the lookup from isRecordingStopped, and
        // compares only through statsAreEqual on the held recording.
        return !runningRecording.statsAreEqual(databaseManager.getRunningRecordingByActivity(getActivity()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved recording wins over the database, so a recreated screen compares against the
        // recording it showed before, not against the one stored now.
        if (savedInstanceState != null && savedInstanceState.getSerializable("runningRecording") != null) {
            runningRecording = (Record) savedInstanceState.getSerializable("runningRecording");
        } else {
            runningRecording = databaseManager.getRunningRecordingByActivity(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getApplication().unregisterFromTimeTick(endDate);
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getApplication().registerForTimeTick(endDate);
        // The receiver is registered before the check, so broadcasts sent after the check are
        // still handled. If the check already found a change, the receiver is removed at once so
        // no second dialog follows.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
        if (checkIfRecordingStoppedOrUpdated()) {
            localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Record must be Serializable for this; onCreate reads it back under the same key.
        outState.putSerializable("runningRecording", runningRecording);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a fresh view takes the recording's start time and custom fields. The container gets
        // a new list holding the recording's fields, so adding or removing entries there leaves
        // the recording's own list unchanged. It also gets the field definitions for the
        // recording's concrete class.
        if (savedInstanceState == null) {
            startDate.setDate(runningRecording.getStartTime(), false);
            startDate.disableTimeUpdate();

            customFieldContainer.initializeContainer(
                    new ArrayList<>(runningRecording.getCustomFields()),
                    databaseManager.getCustomFieldDefinitionsByRecordType(runningRecording.getClass())
            );
        }

        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_recording_running, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.menu_delete) {
                    showDeleteConfirmationDialog();
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());
    }

    /**
     * Cancel only closes the dialog; the subclass's deleteRecording runs only from the positive
     * button.
     */
    protected void showDeleteConfirmationDialog() {
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_confirm_delete_title)
                .setMessage(R.string.dialog_confirm_delete_message)
                .setPositiveButton(getString(R.string.delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteRecording();
                            }
                        })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    protected abstract void deleteRecording();
}
