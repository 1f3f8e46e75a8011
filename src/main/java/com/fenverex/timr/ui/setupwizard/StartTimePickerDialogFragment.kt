/*
 * Shows a time picker preset to the hour and minute of a Date passed through newInstance, or to
 * the current time when none is given. When the user confirms, it stores that time as today's
 * start time in the host SetupWizardActivity's setupWizardInfo. It then writes the formatted time
 * into the start-time field and moves focus to another view.
 */
package com.fenverex.timr.ui.setupwizard

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.fenverex.timr.R
import com.fenverex.timr.util.TimeHelper
import java.util.Calendar
import java.util.Date

class StartTimePickerDialogFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bundle = arguments
        // The key must match the one newInstance writes; missing arguments leave date null and the
        // picker uses now.
        val date = bundle?.getSerializable("date") as Date?

        // Use the current time as the default values for the picker
        val c = Calendar.getInstance()
        if (date != null) {
            c.time = date
        }
        // HOUR_OF_DAY is 0 to 23 whatever the display format, so 14:30 gives hour 14 and minute
        // 30.
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(
            activity,
            this,
            hour,
            minute,
            DateFormat.is24HourFormat(activity)
        )
    }

    // Do something with the time chosen by the user
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // A detached fragment gives null and nothing happens; a host that is not a
        // SetupWizardActivity makes this cast throw.
        val activity = activity as SetupWizardActivity?
        if (activity != null) {
            // Starts from today's date and current time; only hour and minute are replaced,
            // seconds and milliseconds keep the current values.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hourOfDay
            calendar[Calendar.MINUTE] = minute
            activity.setupWizardInfo.setStartTimeToday(calendar)

            val startTimeText = activity.findViewById<EditText>(R.id.edit_text_working_time_start)
            startTimeText.setText(TimeHelper.formatTimeString(calendar, activity))
            // Moves focus away from the start-time field once its text is set.
            activity.findViewById<View>(R.id.focus_bait)
                .requestFocus()
        }
    }

    companion object {
        fun newInstance(date: Date): StartTimePickerDialogFragment {
            val f = StartTimePickerDialogFragment()

            val args = Bundle()
            args.putSerializable("date", date)
            f.arguments = args

            return f
        }
    }
}
