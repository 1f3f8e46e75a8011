package com.fenverex.timr.service

/**
 * Enum, which holds information if a local recording has been changed.
 */
enum class LocalRecordingChangedState {
    /**
     * whereever the recording got changed
     */
    Changed,

    /**
     * no changes to a recording yet
     */
    Unchanged,
}
