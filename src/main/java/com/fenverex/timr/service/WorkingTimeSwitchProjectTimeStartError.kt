/*
 * Combines the failures of two steps into one error type: switching the working time and starting
 * a project time. Each case wraps one top-level error, and the message and title are taken from
 * that wrapped error, so the text matches what the single step would show.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingTimeSwitchProjectTimeStartError : DisplayableError, Serializable {
    // The wrapped types are the top-level errors of this package, not the nested classes of the same name.
    data class WorkingTimeSwitchError(val workingTimeSwitchError: com.fenverex.timr.service.WorkingTimeSwitchError) :
        WorkingTimeSwitchProjectTimeStartError()

    data class ProjectTimeStartError(val projectTimeStartError: com.fenverex.timr.service.ProjectTimeStartError) :
        WorkingTimeSwitchProjectTimeStartError()

    /**
     * Both when expressions are exhaustive over the two wrapped cases, so a third case would need
     * branches here.
     */
    override fun getLocalizedMessage(context: Context) = when (this) {
        is WorkingTimeSwitchError -> this.workingTimeSwitchError.getLocalizedMessage(context)
        is ProjectTimeStartError -> this.projectTimeStartError.getLocalizedMessage(context)
    }

    override fun getLocalizedTitle(context: Context): String = when (this) {
        is WorkingTimeSwitchError -> this.workingTimeSwitchError.getLocalizedTitle(context)
        is ProjectTimeStartError -> this.projectTimeStartError.getLocalizedTitle(context)
    }
}
