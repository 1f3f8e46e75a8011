/*
 * Wraps a working-time or project-time resume error in one serializable DisplayableError, with the
 * case telling which kind it holds. Both localized strings are taken from the wrapped error
 * through exhaustive whens over the two cases.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingAndProjectTimeResumeError :
    DisplayableError,
    Serializable {
    /**
     * Inside this class the simple name would resolve to the nested case itself, so the wrapped
     * type is fully qualified.
     */
    data class WorkingTimeResumeError(
        val workingTimeResumeError: com.fenverex.timr.service.WorkingTimeResumeError,
    ) : WorkingAndProjectTimeResumeError()

    data class ProjectTimeResumeError(
        val projectTimeResumeError: com.fenverex.timr.service.ProjectTimeResumeError,
    ) : WorkingAndProjectTimeResumeError()

    override fun getLocalizedMessage(context: Context): String =
        when (this) {
            is WorkingTimeResumeError -> workingTimeResumeError.getLocalizedMessage(context)
            is ProjectTimeResumeError -> projectTimeResumeError.getLocalizedMessage(context)
        }

    override fun getLocalizedTitle(context: Context): String =
        when (this) {
            is WorkingTimeResumeError -> workingTimeResumeError.getLocalizedTitle(context)
            is ProjectTimeResumeError -> projectTimeResumeError.getLocalizedTitle(context)
        }
}
