/*
 * Carries a task budget: planned and consumed durations, break time, and whether a budget is
 * specified.
 */
package com.fenverex.timr.ui.taskbudget

data class TaskBudgetDTO(
    var budgetSpecified: Boolean = true,
    val durationPlanned: Long = 0,
    val durationConsumed: Long = 0,
    val breakTime: Long = 0,
)
