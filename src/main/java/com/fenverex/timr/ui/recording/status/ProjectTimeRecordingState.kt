/*
 * Models project-time recording status; running and paused recordings carry display strings and a
 * color, while a stopped one holds only a flag.
 */
package com.fenverex.timr.ui.recording.status

sealed class ProjectTimeRecordingState {

    object Unavailable : ProjectTimeRecordingState()

    data class Stopped(val shouldStartBoth: Boolean) : ProjectTimeRecordingState()

    data class Running(
        val title: String,
        val subtitle: String,
        val duration: String,
        val startedAt: String,
        val typeColor: Int
    ) : ProjectTimeRecordingState()

    /**
     * Has the same fields as Running but is a distinct type, so a when over these states can
     * handle pausing separately.
     */
    data class Paused(
        val title: String,
        val subtitle: String,
        val duration: String,
        val startedAt: String,
        val typeColor: Int
    ) : ProjectTimeRecordingState()
}
