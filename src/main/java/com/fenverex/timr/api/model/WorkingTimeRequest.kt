/*
 * Immutable value for one working-time request, with equals, hashCode and copy generated from its
 * constructor properties.
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Java serialization of an instance succeeds only if each non-null nested value is serializable
 * too; the last three properties have defaults and may be omitted.
 */
data class WorkingTimeRequest(
    val workingTimeRequestId: String,
    val workingTimeTypeId: String,
    val workingTimeType: WorkingTimeType,
    val user: User?,
    val description: String?,
    val start: String,
    val end: String,
    val startHalfDay: Boolean,
    val endHalfDay: Boolean,
    val status: WorkingTimeRequestStatus,
    val statusComment: String?,
    val recordIds: List<String>?,
    val duration: BigDecimal? = null,
    val substitute: User? = null,
    val requiresSubstitute: Boolean? = false
) : Serializable
