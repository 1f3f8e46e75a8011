/*
 * Request payload holding a date string and a nullable lastDayIsIncomplete flag.
 */
package com.fenverex.timr.api.model

data class ValidateRecordingsRequest(
    val date: String,
    val lastDayIsIncomplete: Boolean?
)
