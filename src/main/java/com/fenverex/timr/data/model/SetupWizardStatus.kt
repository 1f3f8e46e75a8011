/*
 * Setup wizard states, with MOBILE_DONE kept apart from DONE.
 */
package com.fenverex.timr.data.model

enum class SetupWizardStatus {
    OPEN, POSTPONED, DONE, MOBILE_DONE
}
