/*
 * Pairs a task with its billable and non-billable time; totalDuration adds the two on every read.
 */
package com.fenverex.timr.ui.reporting.dashboard

import com.fenverex.timr.api.model.Task

class TaskDuration(val task: Task, var billableDuration: Long, var nonBillableDuration: Long) {
    val totalDuration: Long
        get() = billableDuration + nonBillableDuration
}
