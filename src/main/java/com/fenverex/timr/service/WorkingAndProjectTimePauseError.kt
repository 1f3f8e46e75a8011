/*
 * Puts a working-time or a project-time pause error behind one serializable DisplayableError type,
 * so a single value can carry either kind. Title and message are both delegated unchanged to the
 * wrapped error.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingAndProjectTimePauseError :
    DisplayableError,
    Serializable {
    /**
     * The fully qualified name is needed because this nested case shares its simple name with the
     * wrapped class in the same package.
     */
    data class WorkingTimePauseError(
        val workingTimePauseError: com.fenverex.timr.service.WorkingTimePauseError,
    ) : WorkingAndProjectTimePauseError()

    data class ProjectTimePauseError(
        val projectTimePauseError: com.fenverex.timr.service.ProjectTimePauseError,
    ) : WorkingAndProjectTimePauseError()

    override fun getLocalizedMessage(context: Context): String =
        when (this) {
            is WorkingTimePauseError -> workingTimePauseError.getLocalizedMessage(context)
            is ProjectTimePauseError -> projectTimePauseError.getLocalizedMessage(context)
        }

    override fun getLocalizedTitle(context: Context): String =
        when (this) {
            is WorkingTimePauseError -> workingTimePauseError.getLocalizedTitle(context)
            is ProjectTimePauseError -> projectTimePauseError.getLocalizedTitle(context)
        }
}
