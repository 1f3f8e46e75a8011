/*
 * State variant carrying a paused recording's title, optional subtitle, duration and color.
 */
package com.fenverex.timr.ui.recording.status

data class Paused(
        val title: String,
        val subtitle: String = "",
        val duration: String,
        val startedAt: String,
        val typeColor: Int) : RecordingState()
