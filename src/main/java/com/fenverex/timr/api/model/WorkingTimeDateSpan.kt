/*
 * Holds one working-time span between dates, with its type, optional user and description, string
 * start and end, half-day flags and linked record ids.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Later fields have defaults, so callers may omit duration, editability and substitute details.
 */
data class WorkingTimeDateSpan(
    val workingTimeDateSpanId: String,
    val workingTimeType: WorkingTimeType,
    val user: User?,
    val description: String?,

    val start: String,
    val end: String,
    val startHalfDay: Boolean,
    val endHalfDay: Boolean,

    val recordIds: List<String>?,
    val duration: BigDecimal? = null,
    val editable: Boolean = false,
    val substitute: User? = null,
    val requiresSubstitute: Boolean? = false
) : Serializable
