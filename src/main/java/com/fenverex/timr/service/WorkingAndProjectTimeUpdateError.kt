/*
 * Unifies working-time and project-time update failures under one sealed, Serializable
 * DisplayableError; each case holds the original error, and both text methods pass the Context on
 * to it.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingAndProjectTimeUpdateError : DisplayableError, Serializable {

    data class WorkingTimeUpdateError(val workingTimeUpdateError: com.fenverex.timr.service.WorkingTimeUpdateError) : WorkingAndProjectTimeUpdateError()
    data class ProjectTimeUpdateError(val projectTimeUpdateError: com.fenverex.timr.service.ProjectTimeUpdateError) : WorkingAndProjectTimeUpdateError()

    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            is ProjectTimeUpdateError -> this.projectTimeUpdateError.getLocalizedMessage(context)
            is WorkingTimeUpdateError -> this.workingTimeUpdateError.getLocalizedMessage(context)
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        // The title comes from the same wrapped error as the message, so both texts shown for one
        // failure describe the same case.
        return when (this) {
            is ProjectTimeUpdateError -> this.projectTimeUpdateError.getLocalizedTitle(context)
            is WorkingTimeUpdateError -> this.workingTimeUpdateError.getLocalizedTitle(context)
        }
    }
}
