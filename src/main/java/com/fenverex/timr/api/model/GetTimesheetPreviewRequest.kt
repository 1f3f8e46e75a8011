/*
 * Holds a single date string, with no other state or logic.
 */
package com.fenverex.timr.api.model

data class GetTimesheetPreviewRequest(
    val date: String
)
