/*
 * Pairs a task with an optional raw distance and band, both null by default.
 */
package com.fenverex.timr.ui.taskselection.location

import com.fenverex.timr.data.model.Task

data class TaskDistanceModel(
    val task: Task,
    val distance: Float? = null,
    val locationDistance: LocationDistance? = null
)
