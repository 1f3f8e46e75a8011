/*
 * Stores the project time part of the widget state under project_time_ preferences keys, in one of
 * two shapes: a running task, or the last stopped task with its total duration. save writes a
 * state marker plus the current shape's fields and removes the other shape's keys, so after a save
 * only one shape's keys remain. fromPreferences reads the marker and rebuilds the matching shape,
 * filling absent fields with defaults. delete removes every key including the marker, so
 * fromPreferences then returns null. InfoWidgetState calls these when saving or loading the
 * combined widget state.
 */
package com.fenverex.timr.widget

import androidx.annotation.ColorRes
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.fenverex.timr.R

sealed class ProjectTimeWidgetState {
    data class Running(
        val startTime: String,
        val paused: Boolean,
        val taskPath: String,
        val taskName: String,
        @ColorRes val color: Int
    ) : ProjectTimeWidgetState()

    data class Stopped(
        val lastUsedTask: String,
        val lastUsedTaskPath: String,
        val totalProjectTimeDuration: Long
    ) : ProjectTimeWidgetState()

    fun save(prefs: MutablePreferences) {
        when (this) {
            is Running -> {
                prefs += KEY_STATE to "RUNNING"
                prefs += KEY_START_TIME to startTime
                prefs += KEY_TASK_PATH to taskPath
                prefs += KEY_TASK_NAME to taskName
                prefs += KEY_PAUSED to paused
                prefs += KEY_COLOR to color

                // The stopped shape's keys are dropped so the map holds only running fields; a
                // RUNNING read would ignore them anyway.
                prefs.remove(KEY_LAST_USED_TASK)
                prefs.remove(KEY_LAST_USED_TASK_PATH)
                prefs.remove(KEY_TOTAL_HOURS)
            }
            is Stopped -> {
                prefs += KEY_STATE to "STOPPED"

                prefs.remove(KEY_START_TIME)
                prefs.remove(KEY_TASK_PATH)
                prefs.remove(KEY_TASK_NAME)
                prefs.remove(KEY_PAUSED)
                prefs.remove(KEY_COLOR)

                prefs += KEY_LAST_USED_TASK to lastUsedTask
                prefs += KEY_LAST_USED_TASK_PATH to lastUsedTaskPath
                // The duration is stored under the key named total hours and written unchanged, so
                // its unit is whatever the caller passes.
                prefs += KEY_TOTAL_HOURS to totalProjectTimeDuration
            }
        }
    }

    companion object {
        fun fromPreferences(prefs: MutablePreferences): ProjectTimeWidgetState? {
            val projectTimeState = when (val state = prefs[KEY_STATE]) {
                "RUNNING" -> {
                    // Missing fields fall back to defaults rather than failing: empty strings, not
                    // paused, and the projecttime_notbill color resource, so a partly written
                    // entry still yields a Running.
                    Running(
                        prefs[KEY_START_TIME] ?: "",
                        prefs[KEY_PAUSED] ?: false,
                        prefs[KEY_TASK_PATH] ?: "",
                        prefs[KEY_TASK_NAME] ?: "",
                        prefs[KEY_COLOR] ?: R.color.projecttime_notbill
                    )
                }
                "STOPPED" -> {
                    Stopped(
                        prefs[KEY_LAST_USED_TASK].orEmpty(),
                        prefs[KEY_LAST_USED_TASK_PATH].orEmpty(),
                        prefs[KEY_TOTAL_HOURS] ?: 0
                    )
                }
                null -> {
                    null
                }
                else -> {
                    // An unknown marker throws IllegalStateException through error, unlike a
                    // missing one, which yields null.
                    error("Unknown ProjectTimeState: $state")
                }
            }

            projectTimeWidgetStateLogger.info("ProjectTimeState: {}", projectTimeState?.javaClass?.simpleName)
            projectTimeWidgetStateLogger.debug("ProjectTimeState: {}", projectTimeState)

            return projectTimeState
        }

        fun delete(prefs: MutablePreferences) {
            prefs.remove(KEY_STATE)

            prefs.remove(KEY_START_TIME)
            prefs.remove(KEY_TASK_PATH)
            prefs.remove(KEY_TASK_NAME)
            prefs.remove(KEY_PAUSED)
            prefs.remove(KEY_COLOR)

            prefs.remove(KEY_LAST_USED_TASK)
            prefs.remove(KEY_LAST_USED_TASK_PATH)
            prefs.remove(KEY_TOTAL_HOURS)
        }

        /**
         * The project_time_ prefix keeps these names apart from info_widget_state in the shared
         * preferences map.
         */
        private val KEY_STATE = stringPreferencesKey("project_time_state")
        private val KEY_START_TIME = stringPreferencesKey("project_time_start_time")
        private val KEY_TASK_PATH = stringPreferencesKey("project_time_task_path")
        private val KEY_TASK_NAME = stringPreferencesKey("project_time_task_name")
        private val KEY_PAUSED = booleanPreferencesKey("project_time_is_paused")
        private val KEY_COLOR = intPreferencesKey("project_time_color")

        private val KEY_LAST_USED_TASK = stringPreferencesKey("project_time_last_used_task")
        private val KEY_LAST_USED_TASK_PATH = stringPreferencesKey("project_time_last_used_task_path")
        private val KEY_TOTAL_HOURS = longPreferencesKey("project_time_total_hours")
    }
}
