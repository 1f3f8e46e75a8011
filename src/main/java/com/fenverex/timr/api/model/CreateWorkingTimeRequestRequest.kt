/*
 * Same fields as CreateWorkingTimeDateSpanRequest plus a nullable statusComment, with start and
 * end also kept as plain strings.
 */
package com.fenverex.timr.api.model

data class CreateWorkingTimeRequestRequest(
        val workingTimeTypeId: String,
        val description: String?,
        val start: String,
        val end: String,
        val startHalfDay: Boolean,
        val endHalfDay: Boolean,
        val statusComment: String?,
        val substituteId: String?,
)
