package com.fenverex.timr.api.model

/**
 * State of the account's setup wizard as the server sends it. Gson matches these names.
 */
enum class SetupWizardStatus {
    OPEN, POSTPONED, DONE, MOBILE_DONE
}
