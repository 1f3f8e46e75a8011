/*
 * Sealed result of checking the entered URL, matched by the fragment's when branches.
 */
package com.fenverex.timr.ui.signup.alternative

sealed class TimrUrlValidationStatus
