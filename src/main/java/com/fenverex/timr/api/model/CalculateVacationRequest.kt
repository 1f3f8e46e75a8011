/*
 * Input for a vacation calculation: a user, a start and end date passed as strings, half-day flags
 * and an optional working-time request id.
 */
package com.fenverex.timr.api.model

data class CalculateVacationRequest(
    val userId: String,
    val startDate: String,
    val endDate: String,
    val startHalfDay: Boolean,
    val endHalfDay: Boolean,
    val workingTimeRequestId: String? = null
)
