/*
 * Holds a task's budget flags and its planned, consumed and break durations as a serializable
 * value.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TaskBudget(
    val budgetCountNotBillableHours: Boolean,
    val budgetSpecified: Boolean,
    val durationPlanned: Long,
    val durationConsumed: Long,
    val breakTime: Long
) : Serializable
