/*
 * Enumerates six reminder message kinds, covering tracking start and stop plus unfinished
 * onboarding steps.
 */
package com.fenverex.timr.json.model

enum class TimrMessageType {
    AFTER_WIZARD_START_REMINDER, START_REMINDER, STOP_REMINDER,
    SIGNUP_NOT_COMPLETED_REMINDER,
    ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER,
    SETUP_WIZARD_NOT_COMPLETED_REMINDER
}
