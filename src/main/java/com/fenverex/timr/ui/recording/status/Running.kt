/*
 * Marks a running recording with the same fields as Paused; subtitle defaults to empty.
 */
package com.fenverex.timr.ui.recording.status

data class Running(
        val title: String,
        val subtitle: String = "",
        val duration: String, val startedAt: String, val typeColor: Int) : RecordingState()
