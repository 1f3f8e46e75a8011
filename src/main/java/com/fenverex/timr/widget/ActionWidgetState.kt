/*
 * Keeps the action widget's state in DataStore MutablePreferences as a sealed type that can be
 * written and read back. save writes a string tag under one key and, for RecordingState, passes
 * the nested working-time and project-time parts to their own save or delete. fromPreferences
 * reads the tag and builds the matching variant from it. The tag strings written in save must
 * match the ones that fromPreferences checks.
 */
package com.fenverex.timr.widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.RecordingMode

sealed class ActionWidgetState {
    data class RecordingState(
        val workingTimeState: WorkingTimeWidgetState?,
        val projectTimeState: ProjectTimeWidgetState?,
        val recordingMode: RecordingMode,
        val breakTimeRecordingMode: BreakTimeRecordingMode,
    ) : ActionWidgetState() {
        companion object
    }
    data object LoggedOut : ActionWidgetState()

    fun save(prefs: MutablePreferences) {
        actionWidgetStateLogger.info("saving {}", this)
        when (this) {
            is RecordingState -> {
                prefs[KEY_STATE] = "RECORDING"
                // A null nested part deletes its keys instead of keeping the old values, so a
                // later fromPreferences gives null for that part and not stale data.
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
                // Enum names are stored, so renaming a RecordingMode or BreakTimeRecordingMode
                // constant makes valueOf in fromPreferences throw IllegalArgumentException on data
                // saved earlier.
                prefs[KEY_RECORDING_MODE] = recordingMode.name
                prefs[KEY_BREAK_TIME_RECORDING_MODE] = breakTimeRecordingMode.name
            }
            // LoggedOut clears only the nested parts and leaves the two mode keys as they were.
            LoggedOut -> {
                prefs[KEY_STATE] = "LOGGED_OUT"
                WorkingTimeWidgetState.delete(prefs)
                ProjectTimeWidgetState.delete(prefs)
            }
        }
    }

    companion object {
        private val KEY_STATE = stringPreferencesKey("action_widget_state")
        private val KEY_RECORDING_MODE = stringPreferencesKey("action_widget_recording_mode")
        private val KEY_BREAK_TIME_RECORDING_MODE = stringPreferencesKey("action_widget_break_time_recording_mode")

        fun fromPreferences(prefs: MutablePreferences): ActionWidgetState? {
            actionWidgetStateLogger.debug("getActionWidgetState prefs: {}", prefs)
            // A missing tag gives null, meaning nothing has been saved yet, and an unknown tag
            // throws IllegalStateException through error. Missing mode keys fall back to CLASSIC
            // and NOT_ALLOWED.
            return when (val state = prefs[KEY_STATE]) {
                null -> null
                "RECORDING" -> RecordingState(
                    WorkingTimeWidgetState.fromPreferences(prefs),
                    ProjectTimeWidgetState.fromPreferences(prefs),
                    RecordingMode.valueOf(prefs[KEY_RECORDING_MODE] ?: "CLASSIC"),
                    BreakTimeRecordingMode.valueOf(prefs[KEY_BREAK_TIME_RECORDING_MODE] ?: "NOT_ALLOWED"),
                )
                "LOGGED_OUT" -> LoggedOut
                else -> error("Unknown action widget state: $state")
            }
        }
    }

}
