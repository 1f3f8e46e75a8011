/*
 * Stores the drive-log part of the widget state in DataStore preferences. Running stores its start
 * time, car name, pause flag and colour. Stopped stores only its tag and removes those fields.
 * delete removes every key including the tag, so fromPreferences then gives null, whereas after
 * Stopped it gives Stopped. fromPreferences checks for the same tag strings that save writes.
 */
package com.fenverex.timr.widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.fenverex.timr.R

sealed class DriveLogWidgetState {
    data class Running(
        val startTime: String,
        val paused: Boolean,
        val carName: String,
        val color: Int,
    ) : DriveLogWidgetState() {
        companion object
    }
    data object Stopped : DriveLogWidgetState()

    fun save(prefs: MutablePreferences) {
        when (this) {
            is Running -> {
                prefs[KEY_STATE] = "RUNNING"
                prefs[KEY_START_TIME] = startTime
                prefs[KEY_CAR_NAME] = carName
                prefs[KEY_PAUSED] = paused
                prefs[KEY_COLOR] = color
            }
            // After this only the tag is left, so a later Running save writes every field again
            // from scratch.
            Stopped -> {
                prefs[KEY_STATE] = "STOPPED"
                prefs.remove(KEY_START_TIME)
                prefs.remove(KEY_CAR_NAME)
                prefs.remove(KEY_PAUSED)
                prefs.remove(KEY_COLOR)
            }
        }
    }

    companion object {
        private val KEY_STATE = stringPreferencesKey("drive_log_state")
        private val KEY_START_TIME = stringPreferencesKey("drive_log_time_start_time")
        private val KEY_CAR_NAME = stringPreferencesKey("drive_log_car_name")
        private val KEY_PAUSED = booleanPreferencesKey("drive_log_time_is_paused")
        private val KEY_COLOR = intPreferencesKey("drive_log_color")

        fun delete(prefs: MutablePreferences) {
            prefs.remove(KEY_STATE)
            prefs.remove(KEY_START_TIME)
            prefs.remove(KEY_CAR_NAME)
            prefs.remove(KEY_PAUSED)
            prefs.remove(KEY_COLOR)
        }

        fun fromPreferences(prefs: MutablePreferences): DriveLogWidgetState? {
            val state = when (val state = prefs[KEY_STATE]) {
                null -> null
                "RUNNING" -> DriveLogWidgetState.Running(
                        prefs[KEY_START_TIME] ?: "",
                        prefs[KEY_PAUSED] ?: false,
                        prefs[KEY_CAR_NAME] ?: "",
                        prefs[KEY_COLOR] ?: R.color.metalgrey)

                "STOPPED" -> DriveLogWidgetState.Stopped
                else -> error("Unknown drive log state: $state")
            }
            // Info level logs only the variant's simple class name, or null. The full state,
            // including car name and start time, goes only to debug.
            driveLogWidgetStateLogger.info("DriveLogState: {}", state?.let { it::class.java.simpleName })
            driveLogWidgetStateLogger.debug("DriveLogState: {}", state)
            return state
        }
    }

}
