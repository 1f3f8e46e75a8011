/*
 * Two optional Long criteria values; each defaults to null when omitted.
 */
package com.fenverex.timr.api.model

data class TimeAccountsCriteria(
    val startIndex: Long? = null,
    val results: Long? = null,
)
