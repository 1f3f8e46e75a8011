/*
 * Lists six reminder message kinds, each a distinct constant with its own ordinal.
 */
package com.fenverex.timr.data.model

enum class TimrMessageType {
	AFTER_WIZARD_START_REMINDER,
	START_REMINDER,
	STOP_REMINDER,
	SIGNUP_NOT_COMPLETED_REMINDER,
	ACCOUNT_VERIFICATION_NOT_COMPLETED_REMINDER,
	SETUP_WIZARD_NOT_COMPLETED_REMINDER,
}
