/*
 * Serializable data class of task selection options, with value-based equality and copy().
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class TaskSelection(
    val taskSelectionTypes: List<TaskSelectionType>,
    val openAutomatically: Boolean,
    val startOnSelection: Boolean,
    val openSearchInAll: Boolean
): Serializable
