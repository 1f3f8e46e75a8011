/*
 * Holds all fields for updating an existing working time request; duration and substituteId
 * default to null, so callers may leave them out of the constructor.
 */
package com.fenverex.timr.api.model

import java.math.BigDecimal

data class UpdateWorkingTimeRequestRequest(
    val workingTimeRequestId: String,
    val workingTimeTypeId: String,
    val workingTimeType: WorkingTimeType,
    val description: String?,
    val start: String,
    val end: String,
    val startHalfDay: Boolean,
    val endHalfDay: Boolean,
    val status: WorkingTimeRequestStatus,
    val statusComment: String?,
    val recordIds: List<String>?,
    val duration: BigDecimal? = null,
    val substituteId: String? = null
)
