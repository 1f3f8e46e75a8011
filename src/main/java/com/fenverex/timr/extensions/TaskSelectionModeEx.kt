/*
 * Builds selection models with the given modes first, deduplicated in input order and marked
 * selected, followed by every other TaskSelectionMode marked unselected.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.ui.settings.TaskSelectionMode
import com.fenverex.timr.ui.settings.TaskSelectionModeModel

fun List<TaskSelectionMode>.toTaskSelectionModeModels(): List<TaskSelectionModeModel> {
    val selected = this.distinct().map { TaskSelectionModeModel(it, true) }
    val notSelected = TaskSelectionMode.values()
        .filter { !this.contains(it) }
        .map { TaskSelectionModeModel(it, false) }

    return selected + notSelected
}
