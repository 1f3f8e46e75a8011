/*
 * Stores the widget's timer state in DataStore MutablePreferences and reads it back. The sealed
 * class has two variants, Running and Stopped. save writes a "RUNNING" or "STOPPED" marker under
 * one key, writes that variant's fields and removes the other variant's keys, so only one
 * variant's fields are present at a time. fromPreferences reads the marker and rebuilds the
 * matching variant, using defaults for missing fields. delete removes every key, after which
 * fromPreferences returns null.
 */
package com.fenverex.timr.widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.fenverex.timr.R
import com.fenverex.timr.data.model.WorkingTimeTypeCategory

/**
 * Because the class is sealed, the when in save covers both variants without an else branch.
 */
sealed class WorkingTimeWidgetState {

    /**
     * This is the state while timing is active. When read back, a missing start time or type
     * becomes an empty string, and a missing paused flag becomes false.
     */
    data class Running(
        val startTime: String,
        val paused: Boolean,
        val workingTimeType: String,
        val workingTimeTypeCategory: WorkingTimeTypeCategory,
        val color: Int,
    ) : WorkingTimeWidgetState() {
        companion object
    }

    /**
     * totalWorkingTimeDuration is stored under KEY_TOTAL_HOURS and passed through unchanged as a
     * Long. This code never converts its unit.
     */
    data class Stopped(
        val lastUsedWorkingTimeType: String,
        val totalWorkingTimeDuration: Long,
    ) : WorkingTimeWidgetState() {
        companion object
    }

    companion object {
        /**
         * The value under this key picks the variant. save only ever writes "RUNNING" or "STOPPED"
         * here.
         */
        private val KEY_STATE = stringPreferencesKey("working_time_state")
        private val KEY_START_TIME = stringPreferencesKey("working_time_start_time")
        private val KEY_TYPE = stringPreferencesKey("working_time_type")
        private val KEY_TYPE_CATEGORY = stringPreferencesKey("working_time_type_category")
        private val KEY_PAUSED = booleanPreferencesKey("working_time_is_paused")
        private val KEY_COLOR = intPreferencesKey("working_time_color")
        private val KEY_LAST_USED_WORKING_TIME_TYPE =
            stringPreferencesKey("working_time_last_used_working_time_type")
        private val KEY_TOTAL_HOURS = longPreferencesKey("working_time_total_hours")

        /**
         * Removes all eight keys, so a later fromPreferences call finds no marker and returns
         * null.
         */
        fun delete(prefs: MutablePreferences) {
            prefs.remove(KEY_STATE)
            prefs.remove(KEY_START_TIME)
            prefs.remove(KEY_TYPE)
            prefs.remove(KEY_TYPE_CATEGORY)
            prefs.remove(KEY_PAUSED)
            prefs.remove(KEY_COLOR)
            prefs.remove(KEY_LAST_USED_WORKING_TIME_TYPE)
            prefs.remove(KEY_TOTAL_HOURS)
        }
        /**
         * A missing marker gives null, and any other unexpected marker string throws
         * IllegalStateException. For example, a "RUNNING" entry with no other keys gives empty
         * startTime and workingTimeType, paused=false, category ATTENDANCE_TIME and the attendance
         * color default. If the stored category name is not an enum constant, valueOf throws
         * IllegalArgumentException.
         */
        fun fromPreferences(prefs: MutablePreferences): WorkingTimeWidgetState? {
            val state = when (prefs[KEY_STATE]) {
                "RUNNING" -> Running(
                    startTime = prefs[KEY_START_TIME] ?: "",
                    paused = prefs[KEY_PAUSED] ?: false,
                    workingTimeType = prefs[KEY_TYPE] ?: "",
                    workingTimeTypeCategory = WorkingTimeTypeCategory.valueOf(
                        prefs[KEY_TYPE_CATEGORY] ?: "ATTENDANCE_TIME"
                    ),
                    color = prefs[KEY_COLOR] ?: R.color.workingtime_attendance)

                "STOPPED" -> Stopped(
                    lastUsedWorkingTimeType = prefs[KEY_LAST_USED_WORKING_TIME_TYPE] ?: "",
                    totalWorkingTimeDuration = prefs[KEY_TOTAL_HOURS] ?: 0,
                )

                null -> null
                else -> throw IllegalStateException("Unknown working time state: ${prefs[KEY_STATE]}")
            }
            // Only the variant's class name goes to info. The full data class string, with all its
            // fields, goes to debug.
            workingTimeWidgetStateLogger.info("WorkingTimeState: {}", state?.javaClass?.simpleName)
            workingTimeWidgetStateLogger.debug("WorkingTimeState: {}", state)
            return state
        }
    }

    /**
     * Writes this variant's fields and removes the other variant's keys, so switching between
     * Running and Stopped leaves no stale values. It only changes the MutablePreferences passed
     * in.
     */
    fun save(prefs: MutablePreferences) {
        when (this) {
            is Running -> {
                prefs[KEY_STATE] = "RUNNING"
                prefs[KEY_START_TIME] = startTime
                prefs[KEY_TYPE] = workingTimeType
                // The category is stored by enum name so fromPreferences can restore it with
                // valueOf.
                prefs[KEY_TYPE_CATEGORY] = workingTimeTypeCategory.name
                prefs[KEY_PAUSED] = paused
                prefs[KEY_COLOR] = color

                // Clear stopped state
                prefs.remove(KEY_LAST_USED_WORKING_TIME_TYPE)
                prefs.remove(KEY_TOTAL_HOURS)
            }

            is Stopped -> {
                prefs[KEY_STATE] = "STOPPED"
                prefs[KEY_LAST_USED_WORKING_TIME_TYPE] = lastUsedWorkingTimeType
                prefs[KEY_TOTAL_HOURS] = totalWorkingTimeDuration

                // Clear running state
                prefs.remove(KEY_START_TIME)
                prefs.remove(KEY_TYPE)
                prefs.remove(KEY_TYPE_CATEGORY)
                prefs.remove(KEY_PAUSED)
                prefs.remove(KEY_COLOR)
            }
        }
    }
}
