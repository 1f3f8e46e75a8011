/*
 * Base for buttons that show a date or time held by a TimrDateTimeButton container and open a
 * picker when clicked; subclasses choose the label format and the picker. setContainer must be
 * called before the first click. onClick reads the calendar from the container and hands the
 * container to showPicker, so the picker can report its result there.
 */
package com.fenverex.timr.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;

public abstract class DateTimeButton extends MaterialButton implements View.OnClickListener {
    private TimrDateTimeButton container;

    protected DateTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract String getFormattedCalendar(Calendar calendar);

    /**
     * Walks down the chain of wrapped contexts until it reaches the FragmentActivity, whose
     * support fragment manager shows the picker dialog.
     */
    public FragmentManager getFragmentManager(Context context) {
        // Only the appcompat ContextThemeWrapper is unwrapped here; any other wrapper type ends in
        // the exception below.
        if (context instanceof ContextThemeWrapper) {
            // Unwrap the themed context and look again.
            context = ((ContextThemeWrapper) context).getBaseContext();
            return getFragmentManager(context);
        } else if (context instanceof FragmentActivity) {
            // This is the context we want.
            return ((FragmentActivity) context).getSupportFragmentManager();
        } else {
            // We aren't prepared to handle whatever this is, fail noisily so it can get fixed.
            throw new IllegalStateException("Unable to get FragmentManager from DateTimeButtons View's Context");
        }
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getFragmentManager(getContext());
        showPicker(fragmentManager, container, container.getCalendar());
    }

    protected abstract void showPicker(FragmentManager fragmentManager, TimrDateTimeButton container, Calendar calendar);

    /**
     * The button keeps no date of its own. Only the label changes here, and clicks read the date
     * from the container.
     */
    public void setCalendar(Calendar calendar) {
        setText(getFormattedCalendar(calendar));
    }

    public void setContainer(TimrDateTimeButton container) {
        this.container = container;
    }
}
