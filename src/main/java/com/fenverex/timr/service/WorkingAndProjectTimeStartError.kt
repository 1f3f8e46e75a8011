/*
 * Merges a working-time start failure and a project-time start failure into one sealed
 * DisplayableError; each case wraps the underlying error, and both text methods hand the call on
 * to it unchanged.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingAndProjectTimeStartError : DisplayableError, Serializable {

    /**
     * The type is fully qualified because this nested class shares its simple name with the
     * wrapped top-level class.
     */
    data class WorkingTimeStartError(val workingTimeStartError: com.fenverex.timr.service.WorkingTimeStartError) : WorkingAndProjectTimeStartError()
    data class ProjectTimeStartError(val projectTimeStartError: com.fenverex.timr.service.ProjectTimeStartError) : WorkingAndProjectTimeStartError()

    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            is ProjectTimeStartError -> this.projectTimeStartError.getLocalizedMessage(context)
            is WorkingTimeStartError -> this.workingTimeStartError.getLocalizedMessage(context)
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            is ProjectTimeStartError -> this.projectTimeStartError.getLocalizedTitle(context)
            is WorkingTimeStartError -> this.workingTimeStartError.getLocalizedTitle(context)
        }
    }
}
