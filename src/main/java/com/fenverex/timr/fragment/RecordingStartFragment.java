/*
 * Base for screens that start a new recording. It warns when a recording has been started
 * elsewhere and when there is nothing to record against. While resumed it checks the database once
 * and again on every "UiUpdate" local broadcast. When a running recording exists, it unregisters
 * the receiver, shows request code 26 and reports "started" to analytics. A back press finishes
 * the whole activity rather than popping the fragment.
 */
package com.fenverex.timr.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.data.model.Record;
import com.fenverex.timr.interfaces.OnBackPressedListener;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.service.AnalyticsService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RecordingStartFragment extends RecordingFragment implements OnBackPressedListener {

    private static final Logger logger = LoggerFactory.getLogger(RecordingStartFragment.class);

    @Inject
    protected AnalyticsService analyticsService;

    @Inject
    protected LocalBroadcastManager localBroadcastManager;

    @Override
    public void backPressed() {
        getActivity().finish();
    }

    private UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The options menu is refreshed on every broadcast, including the one that found a
            // running recording.
            checkIfRecordingRunning();
            setPermissionsForTimrOptions();
        }
    };

    /**
     * Returns true only when a running recording was found. The receiver is removed before the
     * dialog is shown, so later broadcasts do not add another one.
     */
    protected boolean checkIfRecordingRunning() {
        Record runningRecording = databaseManager.getRunningRecordingByActivity(getActivity());

        // dialog when another recording has been started in background
        if (runningRecording != null) {
            localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
            showWarningDialog(26);
            logger.debug("another recording has been started: {}", runningRecording);
            analyticsService.recordUpdatedInBackground("started");
            return true;
        }
        return false;
    }

    protected abstract boolean isNoRecordingItemAvailable();

    protected abstract String getNoItemsDialogText();

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(uiUpdateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
        checkIfRecordingRunning();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // alert when no recording item is available
        if (isNoRecordingItemAvailable()) {
            ValidationDialogFragment.newInstance(
                    23,
                    getNoItemsDialogText())
                    .show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }
}
