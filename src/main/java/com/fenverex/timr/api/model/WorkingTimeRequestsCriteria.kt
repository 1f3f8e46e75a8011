/*
 * Query criteria whose three fields all default to null, so callers may omit any.
 */
package com.fenverex.timr.api.model

data class WorkingTimeRequestsCriteria(
    val startIndex: Long? = null,
    val results: Long? = null,
    val workingTimeTypeId: String? = null
)
