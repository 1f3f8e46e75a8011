/*
 * Adds what the running and add screens share: the end date button, injected preferences and a
 * flag for skipping the duration warning. The flag survives recreation as a byte, 1 for true and 0
 * for false, under the key "ignoreDurationWarning". It is read back in onCreate only when state is
 * restored, so a fresh fragment starts with false.
 */
package com.fenverex.timr.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.util.Preferences;

import javax.inject.Inject;

public abstract class RecordingRunningAddBaseFragment extends RecordingFragment
        implements ValidationDialogFragment.RecordingTooLongCallback {

    @Inject
    protected Preferences preferences;

    protected TimrDateTimeButton endDate;

    protected boolean ignoreDurationWarning;

    /**
     * Returns false when the options are null. The getter is called twice, once for the null check
     * and once for the value.
     */
    protected boolean isManualBreaksEnabled() {
        return preferences.getTimrOptions() != null && preferences.getTimrOptions().getManualBreaksEnabled();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            ignoreDurationWarning = savedInstanceState.getByte("ignoreDurationWarning") != 0;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByte("ignoreDurationWarning", (byte) (ignoreDurationWarning ? 1 : 0));
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        endDate = view.findViewById(R.id.button_container_end_date);
    }
}
