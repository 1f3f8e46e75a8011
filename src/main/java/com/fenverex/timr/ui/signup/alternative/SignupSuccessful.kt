/*
 * A single shared instance for a successful signup; it carries no data.
 */
package com.fenverex.timr.ui.signup.alternative

object SignupSuccessful: SignupCompletedStatus()
