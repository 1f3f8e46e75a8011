/*
 * Plain value holder for creating a date span; start and end travel as strings, while description
 * and substituteId may be null.
 */
package com.fenverex.timr.api.model

data class CreateWorkingTimeDateSpanRequest(
        val workingTimeTypeId: String,
        val description: String?,
        val start: String,
        val end: String,
        val startHalfDay: Boolean,
        val endHalfDay: Boolean,
        val substituteId: String?,
)
