package com.fenverex.timr.api.model

import java.math.BigDecimal

/**
 * Working time date span update request
 *
 *  @param workingTimeDateSpanId    Id of the time date span
 *  @param workingTimeType  type of the working time
 *  @param description  optional description
 *  @param start  start dateSpan as String
 *  @param end  end dateSpan as String
 *  @param startHalfDay  start is half day
 *  @param endHalfDay  end is half day
 *  @param recordIds  optional ids of the records
 *  @param duration  optional duration
 *  @param editable  can this dateSpan be edited by the user
 *  @param substituteId optional id of the substitute
 */
data class UpdateWorkingTimeDateSpanRequest(
    val workingTimeDateSpanId: String,
    val workingTimeType: WorkingTimeType,
    val description: String?,
    val start: String,
    val end: String,
    val startHalfDay: Boolean,
    val endHalfDay: Boolean,
    val recordIds: List<String>?,
    val duration: BigDecimal? = null,
    val editable: Boolean = false,
    val substituteId: String? = null
)
