/*
 * A closed set of states for loading a time account status: not yet started, first load running,
 * loaded with the status and four feature flags, or failed with a backend error.
 */
package com.fenverex.timr.ui.reporting.dashboard

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.model.TimeAccountStatus

sealed class TimeAccountStatusState {
    object InitialLoading : TimeAccountStatusState()
    data class Success(
        val timeAccountStatus: TimeAccountStatus,
        val manuallyRefreshed: Boolean = false,
        val trustBasedWorkingTimeEnabled: Boolean,
        val workingTimeRequestsEnabled: Boolean,
        val workingTimeTrackingEnabled: Boolean,
        val vacationAccountEnabled: Boolean
    ) : TimeAccountStatusState()

    data class Error(val error: BackendError): TimeAccountStatusState()
    object NotInitialized : TimeAccountStatusState()
}
