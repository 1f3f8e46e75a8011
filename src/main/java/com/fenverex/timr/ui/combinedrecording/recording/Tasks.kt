/*
 * A list of tasks together with the selected one, or null.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import com.fenverex.timr.data.model.Task

data class Tasks(
    val list: List<Task>,
    val selectedTask: Task?,
)
