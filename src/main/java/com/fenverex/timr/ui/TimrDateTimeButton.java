/*
 * Shows one editable date-and-time value as a date button and a time button in a single row, and
 * keeps that value in one Calendar shared by both buttons. Edits arrive through onDateSet or
 * onTimeSet, which build a modified clone and pass it to setDate; setDate trims the value, hands
 * it to both buttons, records whether it changed and notifies registered listeners. Until the
 * value has been changed, timeTick keeps moving it to the current time. The value, the changed
 * flag and the edit permission survive view recreation through SavedState.
 */
package com.fenverex.timr.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenverex.timr.databinding.LayoutDatetimeButtonContainerBinding;
import com.fenverex.timr.listener.TimeTickListener;
import com.fenverex.timr.util.TimeHelper;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Container to display a {@link DateButton} and a {@link TimeButton} in one line, aligned
 * with click listeners.
 */
public class TimrDateTimeButton extends LinearLayout implements TimeTickListener {

    /**
     * Listener for calendar change.
     */
    public interface OnDateChangedListener {

        /**
         * Called when the date of the calendar changed.
         *
         * @param newCalendar new value
         * @param oldCalendar old value
         */
        void onDateChanged(Calendar newCalendar, Calendar oldCalendar);
    }

    /**
     * Holds the inflated date and time buttons, which are children of this layout.
     */
    private LayoutDatetimeButtonContainerBinding binding;

    /**
     * Listeners are called in the order they were added; a listener added twice is called twice.
     */
    private List<OnDateChangedListener> listeners;

    /**
     * Same reference is given to both buttons and to listeners, and is replaced with a new trimmed
     * copy by setDate rather than modified in place.
     */
    private Calendar calendar;
    /**
     * Once set to true by a changed edit it stays true, because setDate only ORs into it; it also
     * stops timeTick from following the clock.
     */
    private boolean dateChanged;
    /**
     * Already true when initializeLayout runs, because field initializers run before the rest of
     * the constructor body.
     */
    private boolean isEditAllowed = true;

    /**
     * The default constructor for the element.
     *
     * @param context the app context
     * @param attrs   further attributes from XML
     */
    public TimrDateTimeButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initializeLayout();
    }

    private void initializeLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated buttons become children of this LinearLayout.
        binding = LayoutDatetimeButtonContainerBinding.inflate(inflater, this, true);

        // Padding in pixels - 4dp * Display density padding in px
        int padding = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. density 2.625 gives 10.5 +
        // 0.5 = 11 px.
        setPadding(padding, padding, padding, padding);

        setOrientation(HORIZONTAL);

        listeners = new LinkedList<>();

        // Each button is its own click listener and gets a reference back to this container.
        binding.dateButton.setContainer(this);
        binding.timeButton.setContainer(this);
        binding.dateButton.setOnClickListener(binding.dateButton);
        binding.timeButton.setOnClickListener(binding.timeButton);

        calendar = Calendar.getInstance();
        // Initial value is the current time passed through TimeHelper.stripToMinutes before either
        // button sees it.
        calendar = TimeHelper.stripToMinutes(calendar);
        binding.dateButton.setCalendar(calendar);
        binding.timeButton.setCalendar(calendar);
        binding.dateButton.setClickable(isEditAllowed);
        binding.timeButton.setClickable(isEditAllowed);
    }

    /**
     * Listeners receive the live calendar field as the new value and a snapshot taken before the
     * change as the old one.
     */
    private void onDateChanged(final Calendar oldValue) {
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(calendar, oldValue);
        }
    }

    /**
     * Add listeners for date changes.
     *
     * @param listener a listener for calendar changes
     */
    public void addOnDateChangedListener(final OnDateChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the field itself; changing it bypasses setDate, so buttons and listeners would not
     * be updated.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    public void hideTimeButton() {
        binding.timeButton.setVisibility(GONE);
    }

    public boolean isDateChanged() {
        return dateChanged;
    }

    /**
     * Change day and year, month of the existing date.
     *
     * @param value the new date value
     */
    public void onDateSet(final LocalDate value) {
        // Comparing both year and day of year catches an edit that keeps the day of year but moves
        // to another year.
        boolean changed = calendar.get(Calendar.YEAR) != value.getYear()
                || calendar.get(Calendar.DAY_OF_YEAR) != value.getDayOfYear();

        // Works on a clone so the current value can still serve as the old value inside setDate.
        Calendar newValue = (Calendar) calendar.clone();
        newValue.set(Calendar.YEAR, value.getYear());
        // Only year and day of year are replaced; hour and minute carry over from the current
        // value.
        newValue.set(Calendar.DAY_OF_YEAR, value.getDayOfYear());

        // setDate runs even when nothing changed, which re-trims and refreshes the buttons but
        // notifies no one.
        setDate(newValue, changed);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState of this view; any other Parcelable fails
        // the cast.
        SavedState customViewSavedState = (SavedState) state;
        super.onRestoreInstanceState(customViewSavedState.getSuperState());
        calendar = SavedState.getCalendar2(customViewSavedState);
        dateChanged = SavedState.isDateChanged2(customViewSavedState);
        isEditAllowed = SavedState.isEditAllowed(customViewSavedState);
        // Passing false redraws both buttons from the restored value without notifying listeners
        // or touching dateChanged.
        setDate(calendar, false);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new TimrDateTimeButton.SavedState(superState, calendar, dateChanged,
                isEditAllowed);
    }

    /**
     * Change hour and minute of the existing date.
     *
     * @param value the new time value
     */
    public void onTimeSet(final LocalTime value) {
        // Only hour and minute are compared, so a value differing only in seconds counts as
        // unchanged.
        boolean changed = calendar.get(Calendar.HOUR_OF_DAY) != value.getHour()
                || calendar.get(Calendar.MINUTE) != value.getMinute();
        Calendar newValue = (Calendar) calendar.clone();

        newValue.set(Calendar.HOUR_OF_DAY, value.getHour());
        newValue.set(Calendar.MINUTE, value.getMinute());

        setDate(newValue, changed);
    }

    /**
     * Removes the first matching entry; nothing happens if the listener was never added.
     */
    public void removeDateChangedListener(final OnDateChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Change date or time of the existing date.
     *
     * @param value   new date object
     * @param changed whether the new value differs from the current one
     */
    public void setDate(final Calendar value, final boolean changed) {
        // Snapshot of the previous value, taken before the field is replaced, for the listener
        // call.
        Calendar oldValue = (Calendar) calendar.clone();
        // Cloning keeps later changes to the caller's Calendar from reaching this view.
        calendar = (Calendar) value.clone();
        calendar = TimeHelper.stripToMinutes(calendar);
        binding.dateButton.setCalendar(calendar);
        binding.timeButton.setCalendar(calendar);

        dateChanged |= changed;

        // Notification depends only on the caller's flag, not on comparing old and new values.
        if (changed) {
            onDateChanged(oldValue);
        }
    }

    public void setEditAllowed(boolean editAllowed) {
        isEditAllowed = editAllowed;
        // Clickability follows the flag, so both buttons ignore clicks while editing is
        // disallowed.
        binding.dateButton.setClickable(isEditAllowed);
        binding.timeButton.setClickable(isEditAllowed);
    }

    public void setTimeButtonVisibility(int visibility) {
        binding.timeButton.setVisibility(visibility);
    }

    @Override
    public void timeTick() {
        // Follows the clock only while the user has made no change; false keeps dateChanged unset
        // and listeners silent.
        if (!dateChanged) {
            setDate(Calendar.getInstance(), false);
        }
    }

    /**
     * Parcel layout is the super state, then the instant in milliseconds, then one byte per flag;
     * reading and writing must keep this order.
     */
    static class SavedState extends BaseSavedState {

        /**
         * Parcelable needs this CREATOR to rebuild the state from a parcel.
         */
        public static final Creator<TimrDateTimeButton.SavedState> CREATOR
                = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final Calendar calendar;
        private final boolean dateChanged;
        private final boolean editAllowed;

        public SavedState(final Parcel source) {
            super(source);
            calendar = Calendar.getInstance();
            // Only the instant is restored, so the rebuilt Calendar uses the device's default time
            // zone and locale.
            calendar.setTime(new Date(source.readLong()));
            dateChanged = source.readByte() != 0;
            editAllowed = source.readByte() != 0;
        }

        public SavedState(final Parcelable superState, final Calendar calendar,
                          final boolean dateChanged, final boolean editAllowed) {
            super(superState);
            // Stores the caller's Calendar reference without copying it.
            this.calendar = calendar;
            this.dateChanged = dateChanged;
            this.editAllowed = editAllowed;
        }

        static Calendar getCalendar2(final SavedState src) {
            return src.calendar;
        }

        static boolean isDateChanged2(final SavedState src) {
            return src.dateChanged;
        }

        static boolean isEditAllowed(final SavedState src) {
            return src.editAllowed;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);

            // The time zone is not written; only milliseconds since the epoch are kept.
            out.writeLong(calendar.getTimeInMillis());
            out.writeByte((byte) (dateChanged ? 1 : 0));
            out.writeByte((byte) (editAllowed ? 1 : 0));
        }
    }
}
