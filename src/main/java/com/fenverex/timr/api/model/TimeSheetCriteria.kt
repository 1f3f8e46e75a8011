/*
 * Pairs a required id with a time zone that has no default, so callers must pass it, even as null.
 */
package com.fenverex.timr.api.model

data class TimeSheetCriteria(
    val timeAccountId: Long,
    val timeZone: String?,
)
