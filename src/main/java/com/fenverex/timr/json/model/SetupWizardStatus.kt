/*
 * Lists the four states the setup wizard status can take.
 */
package com.fenverex.timr.json.model

enum class SetupWizardStatus {
    OPEN, POSTPONED, DONE, MOBILE_DONE;
}
