/*
 * Sealed result of a signup attempt, with subtypes such as SignupSuccessful and SignupFailed.
 */
package com.fenverex.timr.ui.signup.alternative

sealed class SignupCompletedStatus
