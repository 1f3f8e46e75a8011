/*
 * Date-only picker button: it labels itself with the formatted date, opens a Material date picker
 * on the container's day, and passes the chosen day back to the container as a LocalDate.
 */
package com.fenverex.timr.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.fenverex.timr.util.TimeHelper;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

public class DateButton extends DateTimeButton {

    public DateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getFormattedCalendar(Calendar calendar) {
        return TimeHelper.formatDateString(calendar, getContext());
    }

    @Override
    protected void showPicker(FragmentManager fragmentManager, TimrDateTimeButton container, Calendar calendar) {
        long selection = calendar.getTimeInMillis();
        // Need to add timezone offset so that the date should really matter
        // not the time.
        long offset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());

        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(selection + offset)
                .build();

        picker.addOnPositiveButtonClickListener(selectedMillis -> {
            Instant instant = Instant.ofEpochMilli(selectedMillis);
            // The picker reports midnight UTC of the chosen day, so reading it in UTC rather than
            // in the device zone keeps the same calendar date.
            LocalDate date = instant.atZone(ZoneId.of("UTC")).toLocalDate();

            container.onDateSet(date);
        });
        picker.show(fragmentManager, "datePicker");
    }
}
