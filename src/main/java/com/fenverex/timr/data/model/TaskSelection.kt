/*
 * Immutable, serializable bundle of task-selection settings: the allowed selection modes plus
 * three behaviour flags.
 */
package com.fenverex.timr.data.model

import com.fenverex.timr.ui.settings.TaskSelectionMode
import java.io.Serializable

data class TaskSelection(
	val taskSelectionTypes: List<TaskSelectionMode>,
	val openAutomatically: Boolean,
	val startOnSelection: Boolean,
	val openSearchInAll: Boolean,
) : Serializable
