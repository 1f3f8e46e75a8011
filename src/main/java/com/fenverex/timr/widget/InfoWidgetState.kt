/*
 * Stores and restores the info widget's combined state in a DataStore preferences map, keyed by
 * one state marker string. save writes the marker for the recording or logged-out case. For each
 * nested widget state it then calls that state's save if present, or the state's delete otherwise.
 * fromPreferences reads the marker back and, for the recording case, rebuilds each nested state
 * from the same map. A missing marker gives null, and an unrecognized one throws.
 */
package com.fenverex.timr.widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

sealed class InfoWidgetState {
    data class RecordingState(
        val workingTimeState: WorkingTimeWidgetState?,
        val projectTimeState: ProjectTimeWidgetState?,
        val driveLogState: DriveLogWidgetState?
    ) : InfoWidgetState()

    data object LoggedOut : InfoWidgetState()

    fun save(prefs: MutablePreferences) {
        infoWidgetStateLogger.info("saving {}", this)

        when (this) {
            is RecordingState -> {
                // RUNNING maps back to RecordingState in fromPreferences even when all three
                // nested states are null.
                prefs[KEY_STATE] = "RUNNING"
                if (workingTimeState != null) {
                    workingTimeState.save(prefs)
                } else {
                    WorkingTimeWidgetState.delete(prefs)
                }
                if (projectTimeState != null) {
                    projectTimeState.save(prefs)
                } else {
                    ProjectTimeWidgetState.delete(prefs)
                }
                if (driveLogState != null) {
                    driveLogState.save(prefs)
                } else {
                    DriveLogWidgetState.delete(prefs)
                }
            }
            LoggedOut -> {
                prefs[KEY_STATE] = "LOGGED_OUT"
                WorkingTimeWidgetState.delete(prefs)
                ProjectTimeWidgetState.delete(prefs)
                DriveLogWidgetState.delete(prefs)
            }
        }
    }

    companion object {
        fun fromPreferences(prefs: MutablePreferences): InfoWidgetState? {
            infoWidgetStateLogger.info("getInfoWidgetState prefs: $prefs")
            return when (val action = prefs[KEY_STATE]) {
                "RUNNING" -> RecordingState(
                    WorkingTimeWidgetState.fromPreferences(prefs),
                    ProjectTimeWidgetState.fromPreferences(prefs),
                    DriveLogWidgetState.fromPreferences(prefs)
                )
                "LOGGED_OUT" -> LoggedOut
                // A missing marker means nothing was saved yet, so callers get null; any other
                // unknown string throws IllegalStateException through error.
                null -> null
                else -> error("Unknown action widget state: $action")
            }
        }

        private val KEY_STATE = stringPreferencesKey("info_widget_state")
    }
}
