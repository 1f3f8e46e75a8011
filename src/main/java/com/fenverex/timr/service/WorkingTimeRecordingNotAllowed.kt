/*
 * A single stateless error object that gives the not-allowed title and message resources.
 * WorkingTimePauseError.RecordingNotAllowed uses the same message and title resources.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError

data object WorkingTimeRecordingNotAllowed : DisplayableError {
    override fun getLocalizedMessage(context: Context): String {
        return context.getString(R.string.dialog_tracking_working_time_not_allowed_message)
    }

    override fun getLocalizedTitle(context: Context): String {
        return context.getString(R.string.dialog_tracking_working_time_not_allowed_title)
    }
}
