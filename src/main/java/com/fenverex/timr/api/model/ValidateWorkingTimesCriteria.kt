/*
 * Request criteria: a date string plus an optional last-day-incomplete flag.
 */
package com.fenverex.timr.api.model

data class ValidateWorkingTimesCriteria(
    val lastDayIsIncomplete : Boolean?,
    val date : String
)
