/*
 * One validation finding for a date; Serializable, so it can be stored or passed.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class WorkingTimeValidationResult (
    val date: String,
    val severity: Severity,
    val messageCode: String,
    val message: String
): Serializable
