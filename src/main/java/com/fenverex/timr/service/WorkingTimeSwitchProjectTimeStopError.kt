/*
 * Wraps either a project-time stop error or a working-time switch error in one sealed
 * DisplayableError that is also Serializable. Both the message and the title are passed straight
 * through to whichever error is wrapped.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingTimeSwitchProjectTimeStopError: DisplayableError, Serializable {

    data class ProjectTimeStopError(val projectTimeStopError: com.fenverex.timr.service.ProjectTimeStopError):
        WorkingTimeSwitchProjectTimeStopError()

    data class WorkingTimeSwitchError(val workingTimeSwitchError: com.fenverex.timr.service.WorkingTimeSwitchError):
        WorkingTimeSwitchProjectTimeStopError()

    /**
     * The when is exhaustive over the two sealed subclasses, so a new subclass will not compile
     * until it is handled here and in getLocalizedTitle.
     */
    override fun getLocalizedMessage(context: Context) =
        when (this) {
            is WorkingTimeSwitchError -> workingTimeSwitchError.getLocalizedMessage(context)
            is ProjectTimeStopError -> projectTimeStopError.getLocalizedMessage(context)
        }

    override fun getLocalizedTitle(context: Context) =
        when (this) {
            is WorkingTimeSwitchError -> workingTimeSwitchError.getLocalizedTitle(context)
            is ProjectTimeStopError -> projectTimeStopError.getLocalizedTitle(context)
        }
}
