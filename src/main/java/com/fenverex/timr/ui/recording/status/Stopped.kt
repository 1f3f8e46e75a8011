/*
 * Stopped state holding only a start string, unlike the running and paused variants.
 */
package com.fenverex.timr.ui.recording.status

data class Stopped(val startString: String) : RecordingState()
