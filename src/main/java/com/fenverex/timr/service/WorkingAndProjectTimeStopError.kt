/*
 * Wraps either a working-time or a project-time stop failure in one sealed DisplayableError, which
 * returns the title and message that the wrapped error produces. Java serialization of an instance
 * also writes out the wrapped error.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.interfaces.DisplayableError
import java.io.Serializable

sealed class WorkingAndProjectTimeStopError : DisplayableError, Serializable {

    data class WorkingTimeStopError(val workingTimeStopError: com.fenverex.timr.service.WorkingTimeStopError) : WorkingAndProjectTimeStopError()
    data class ProjectTimeStopError(val projectTimeStopError: com.fenverex.timr.service.ProjectTimeStopError) : WorkingAndProjectTimeStopError()

    override fun getLocalizedMessage(context: Context): String {
        /**
         * The when has no else branch because it covers every sealed case, so a new subclass fails
         * to compile until it is added here.
         */
        return when (this) {
            is ProjectTimeStopError -> this.projectTimeStopError.getLocalizedMessage(context)
            is WorkingTimeStopError -> this.workingTimeStopError.getLocalizedMessage(context)
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            is ProjectTimeStopError -> this.projectTimeStopError.getLocalizedTitle(context)
            is WorkingTimeStopError -> this.workingTimeStopError.getLocalizedTitle(context)
        }
    }
}
