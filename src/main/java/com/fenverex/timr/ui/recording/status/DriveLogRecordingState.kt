/*
 * Models drive-log recording status for display; only a running recording carries text fields and
 * a color.
 */
package com.fenverex.timr.ui.recording.status

sealed class DriveLogRecordingState {

    object Unavailable : DriveLogRecordingState()
    object Stopped : DriveLogRecordingState()

    data class Running(
        val title: String,
        val subtitle: String = "",
        val duration: String,
        val startedAt: String,
        val typeColor: Int
    ) : DriveLogRecordingState()
}
