/*
 * Sealed set of states: loading, failure carrying a BackendError, successful full refresh, and
 * wizard already completed.
 */
package com.fenverex.timr.ui.setupwizard

import com.fenverex.timr.api.BackendError

sealed class SetupWizardState {

    data object Loading : SetupWizardState()

    data class Error(val error: BackendError) : SetupWizardState()

    data object FullRefreshSuccessful : SetupWizardState()

    data object SetupWizardAlreadyCompleted : SetupWizardState()
}
