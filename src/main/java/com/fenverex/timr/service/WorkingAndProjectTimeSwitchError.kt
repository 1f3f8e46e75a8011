/*
 * Gives a switch failure from either the working-time or the project-time service one sealed
 * DisplayableError type, whose localized title and message come straight from the wrapped error.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingAndProjectTimeSwitchError: DisplayableError, Serializable{

    /**
     * The type is fully qualified because the nested case reuses the simple name of the top-level
     * error it holds, so the unqualified name would refer to the nested class itself.
     */
    data class WorkingTimeSwitchError(val workingTimeSwitchError: com.fenverex.timr.service.WorkingTimeSwitchError) : WorkingAndProjectTimeSwitchError()
    data class ProjectTimeSwitchError(val projectTimeSwitchError: com.fenverex.timr.service.ProjectTimeSwitchError) : WorkingAndProjectTimeSwitchError()

    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            is ProjectTimeSwitchError -> this.projectTimeSwitchError.getLocalizedMessage(context)
            is WorkingTimeSwitchError -> this.workingTimeSwitchError.getLocalizedMessage(context)
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            is ProjectTimeSwitchError -> this.projectTimeSwitchError.getLocalizedTitle(context)
            is WorkingTimeSwitchError -> this.workingTimeSwitchError.getLocalizedTitle(context)
        }
    }
}
