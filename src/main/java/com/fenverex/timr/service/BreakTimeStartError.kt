/*
 * Sealed error returned when starting a break fails. Two cases wrap a working-time or project-time
 * error and delegate title and message to it. StrictModeViolation carries no data and resolves
 * both texts from string resources. Instances implement Serializable, so the wrapped errors must
 * serialize as well.
 */
package com.fenverex.timr.service

import android.content.Context

import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError

import java.io.Serializable

/**
 * A possible error response when attempting to start a break time.
 */
sealed class BreakTimeStartError : DisplayableError, Serializable {
    data class WorkingTimeBreakTimeStartError(val workingTimeSwitchToBreakTimeError: WorkingTimeSwitchToBreakTimeError) : BreakTimeStartError()
    data class ProjectTimeStopError(val projectTimeStopError: com.fenverex.timr.service.ProjectTimeStopError) : BreakTimeStartError()
    data object StrictModeViolation : BreakTimeStartError()

    override fun getLocalizedMessage(context: Context): String = when (this) {
        is WorkingTimeBreakTimeStartError -> workingTimeSwitchToBreakTimeError
            .getLocalizedMessage(context)
        is ProjectTimeStopError -> projectTimeStopError.getLocalizedMessage(context)
        /**
         * StrictModeViolation is a data object, so it is matched by equality rather than an is
         * check; its message and title come from two separate resources.
         */
        StrictModeViolation -> context.getString(R.string.working_time_strict_mode_pause_error_message)
    }

    override fun getLocalizedTitle(context: Context): String = when (this) {
        is WorkingTimeBreakTimeStartError -> workingTimeSwitchToBreakTimeError
            .getLocalizedTitle(context)
        is ProjectTimeStopError -> projectTimeStopError.getLocalizedTitle(context)
        StrictModeViolation -> context.getString(R.string.working_time_pause_not_allowed)
    }
}
