/*
 * Pairs a mode with its mutable selected flag, which the adapter's checkbox updates in place.
 */
package com.fenverex.timr.ui.settings

import java.io.Serializable

data class TaskSelectionModeModel(
    val type: TaskSelectionMode,
    var selected: Boolean
) : Serializable
