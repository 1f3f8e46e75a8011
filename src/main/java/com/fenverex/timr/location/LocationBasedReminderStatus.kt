/*
 * Reminder setting levels, each giving a localized title and the geofence radius in metres used
 * when scheduling.
 */
package com.fenverex.timr.location

import android.content.Context

import com.fenverex.timr.R

enum class LocationBasedReminderStatus {
    OFF,
    SMALL,
    LARGE;

    fun getTitle(context: Context): String {
        return when (this) {
            OFF -> context.getString(R.string.location_based_reminder_status_off)
            SMALL -> context.getString(R.string.location_based_reminder_status_small)
            LARGE -> context.getString(R.string.location_based_reminder_status_large)
        }
    }

    val radius: Float
        get() {
            return when (this) {
                // OFF's 0 radius never reaches a geofence, because every scheduling path returns
                // early when the preference is OFF.
                OFF -> 0f
                SMALL -> 50f
                LARGE -> 500f
            }
        }
}
