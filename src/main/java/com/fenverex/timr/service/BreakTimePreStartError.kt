/*
 * Sealed error for the checks made before a break starts. Each case wraps a working-time or
 * project-time error and delegates both message and title to it. It implements Serializable, so
 * serializing it succeeds only if the wrapped errors serialize too.
 */
package com.fenverex.timr.service

import android.content.Context

import com.fenverex.timr.interfaces.DisplayableError

import java.io.Serializable

/**
 * A possible error response when attempting to start a break time.
 */
sealed class BreakTimePreStartError : DisplayableError, Serializable {
    data class WorkingTimePreBreakTimeStartError(val workingTimePreSwitchToBreakTimeError: WorkingTimePreSwitchToBreakTimeError) : BreakTimePreStartError()
    data class ProjectTimeStopError(val projectTimeStopError: com.fenverex.timr.service.ProjectTimeStopError) : BreakTimePreStartError()

    /**
     * The when lists every subtype without an else, so adding a case fails compilation until both
     * methods handle it.
     */
    override fun getLocalizedMessage(context: Context): String = when (this) {
        is WorkingTimePreBreakTimeStartError -> workingTimePreSwitchToBreakTimeError
            .getLocalizedMessage(context)
        is ProjectTimeStopError -> projectTimeStopError.getLocalizedMessage(context)
    }

    override fun getLocalizedTitle(context: Context): String = when (this) {
        is WorkingTimePreBreakTimeStartError -> workingTimePreSwitchToBreakTimeError
            .getLocalizedTitle(context)
        is ProjectTimeStopError -> projectTimeStopError.getLocalizedTitle(context)
    }
}
