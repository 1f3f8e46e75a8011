/*
 * Carries the stop error of either the working time or the project time behind one serializable
 * DisplayableError, and its case tells which of the two it holds. Title and message come straight
 * from the wrapped error.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingAndProjectTimePreSwitchError :
    DisplayableError,
    Serializable {
    /**
     * Written fully qualified, since the nested case has the same simple name as the wrapped class
     * and would otherwise resolve to itself.
     */
    data class WorkingTimeStopError(
        val workingTimeStopError: com.fenverex.timr.service.WorkingTimeStopError,
    ) : WorkingAndProjectTimePreSwitchError()

    data class ProjectTimeStopError(
        val projectTimeStopError: com.fenverex.timr.service.ProjectTimeStopError,
    ) : WorkingAndProjectTimePreSwitchError()

    override fun getLocalizedMessage(context: Context): String =
        when (this) {
            is WorkingTimeStopError -> workingTimeStopError.getLocalizedMessage(context)
            is ProjectTimeStopError -> projectTimeStopError.getLocalizedMessage(context)
        }

    override fun getLocalizedTitle(context: Context): String =
        when (this) {
            is WorkingTimeStopError -> workingTimeStopError.getLocalizedTitle(context)
            is ProjectTimeStopError -> projectTimeStopError.getLocalizedTitle(context)
        }
}
