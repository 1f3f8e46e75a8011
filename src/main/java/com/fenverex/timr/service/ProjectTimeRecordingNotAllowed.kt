/*
 * Provides a standalone, stateless error, outside the ProjectTimePauseError hierarchy, whose title
 * and message both come from the tracking-not-allowed strings.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError

data object ProjectTimeRecordingNotAllowed : DisplayableError {
    override fun getLocalizedTitle(context: Context): String {
        return context.getString(R.string.dialog_tracking_project_time_not_allowed_title)
    }

    override fun getLocalizedMessage(context: Context): String {
        return context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
    }
}
