/*
 * A singleton error for a refused drive log recording that returns fixed title and message
 * strings, reading the same two resources that DriveLogEditError.RecordingNotAllowed uses.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError

data object DriveLogRecordingNotAllowed: DisplayableError {
    override fun getLocalizedMessage(context: Context): String {
        return context.getString(R.string.dialog_tracking_drive_log_not_allowed_message)
    }

    override fun getLocalizedTitle(context: Context): String {
        return context.getString(R.string.dialog_tracking_drive_log_not_allowed_title)
    }
}
