/*
 * Holds a running project time's total, billable and non-billable durations.
 */
package com.fenverex.timr.extensions

data class ProjectTimeDuration(
    val totalDuration: Long,
    val billableDuration: Long,
    val notBillableDuration: Long
)
