/*
 * Holds the recording mode and both recording permissions for the error fragment so they outlive
 * view recreation; only set changes them, and before it runs the mode is null and both flags are
 * false.
 */
package com.fenverex.timr.ui.combinedrecording.actions.error

import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.model.RecordingMode

class CombinedNoWorkingTimeRunningErrorViewModel : ViewModel() {
    var recordingMode: RecordingMode? = null
        private set
    var recordWorkingTimeAllowed: Boolean = false
        private set
    var recordProjectTimeAllowed: Boolean = false
        private set

    fun set(
        recordingMode: RecordingMode,
        recordWorkingTimeAllowed: Boolean,
        recordProjectTimeAllowed: Boolean
    ) {
        this.recordingMode = recordingMode
        this.recordWorkingTimeAllowed = recordWorkingTimeAllowed
        this.recordProjectTimeAllowed = recordProjectTimeAllowed
    }
}
