/*
 * Base for screens that add a finished recording by hand. It fills the start and end date buttons
 * with defaults and keeps them consistent while the user edits. On a fresh view the start is now
 * and the end is now plus the subclass's default duration. The delete button is relabelled to
 * cancel and only leaves the screen. The two date listeners are attached in onResume and detached
 * in onPause, so the defaults set in onViewCreated, which runs earlier, do not trigger them.
 */
package com.fenverex.timr.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.timr.R;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.util.TimeHelper;

import java.util.Calendar;

public abstract class RecordingAddFragment extends RecordingRunningAddBaseFragment {

    protected Button buttonDelete;

    // moves the end date by the same amount of minutes the start date was moved
    private final TimrDateTimeButton.OnDateChangedListener startDateChangedListener = (newDate, oldDate) -> {
        int difference = (int) TimeHelper.getMinuteDifference(oldDate, newDate);
        Calendar ed = endDate.getCalendar();
        ed.add(Calendar.MINUTE, difference);
        endDate.setDate(ed, false);
    };

    // keeps the start date from lying after the end date
    private final TimrDateTimeButton.OnDateChangedListener endDateChangedListener = (newDate, oldDate) -> {
        Calendar startDateCalendar = startDate.getCalendar();
        if (newDate.compareTo(startDateCalendar) < 0) {
            startDateCalendar.setTime(newDate.getTime());
            startDate.setDate(startDateCalendar, false);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // buttonDelete is already assigned at this point because onViewCreated runs before
        // onActivityCreated.
        buttonDelete.setText(R.string.cancel);
        buttonPrimaryAction.setText(R.string.add);
    }

    public void deleteButtonClicked() {
        // close fragment
        getActivity().onBackPressed();
    }

    /**
     * Read only by getEndDate; a value of 60 makes a fresh view end one hour after now.
     */
    abstract int getDefaultDurationInMinutes();

    protected Calendar getEndDate() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, getDefaultDurationInMinutes());
        return end;
    }

    protected Calendar getStartDate() {
        return  Calendar.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().invalidateOptionsMenu();
        startDate.removeDateChangedListener(startDateChangedListener);
        endDate.removeDateChangedListener(endDateChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().invalidateOptionsMenu();
        startDate.addOnDateChangedListener(startDateChangedListener);
        endDate.addOnDateChangedListener(endDateChangedListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buttonDelete = view.findViewById(R.id.button_delete);

        // Only a fresh view gets defaults; on recreation the date buttons are not overwritten
        // here.
        if (savedInstanceState == null) {
            startDate.setDate(getStartDate(), true);
            endDate.setDate(getEndDate(), true);
        }

        buttonDelete.setOnClickListener(v -> deleteButtonClicked());
    }
}
