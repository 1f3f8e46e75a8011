/*
 * UI state holding only the drive-log recording state.
 */
package com.fenverex.timr.ui.combinedrecording

import com.fenverex.timr.ui.recording.status.DriveLogRecordingState

data class UIState(
    val driveLogRecordingState: DriveLogRecordingState,
)
