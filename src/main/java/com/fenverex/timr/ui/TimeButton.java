/*
 * A DateTimeButton for the time of day: it shows the calendar's time as text through TimeHelper
 * and picks a new time with a Material time picker. The picker opens at the calendar's hour and
 * minute and follows the device's 12 or 24 hour setting. Confirming passes the chosen time to the
 * container; cancelling changes nothing.
 */
package com.fenverex.timr.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.fenverex.timr.util.TimeHelper;

import java.time.LocalTime;
import java.util.Calendar;

public class TimeButton extends DateTimeButton {

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getFormattedCalendar(Calendar calendar) {
        return TimeHelper.formatTimeString(calendar, getContext());
    }

    @Override
    protected void showPicker(FragmentManager fragmentManager, TimrDateTimeButton container, Calendar calendar) {
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setHour(calendar.get(Calendar.HOUR_OF_DAY))
                .setMinute(calendar.get(Calendar.MINUTE))
                .setTimeFormat(DateFormat.is24HourFormat(getContext()) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .build();

        // Only the hour and minute are passed on, so the seconds in the LocalTime are always zero.
        picker.addOnPositiveButtonClickListener(v ->
                container.onTimeSet(LocalTime.of(picker.getHour(), picker.getMinute())));
        picker.show(fragmentManager, "timePicker");
    }
}
