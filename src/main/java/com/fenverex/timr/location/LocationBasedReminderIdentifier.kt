/*
 * Kinds of location-based reminder; loggingKey feeds the intent extras and analytics.
 */
package com.fenverex.timr.location

enum class LocationBasedReminderIdentifier(val loggingKey: String) {
    WORKING_TIME_START("location_based_start_reminder_wt"),
    WORKING_TIME_STOP("location_based_stop_reminder_wt"),
    PROJECT_TIME_STOP("location_based_stop_reminder_pt"),
    TASK_GEOFENCE_EXIT("location_based_stop_reminder_geofence_exit"),
    ;

    /**
     * Builds a request id such as "WORKING_TIME_START-42", which onReceive splits back apart at
     * the first hyphen.
     */
    fun getIdentifier(id: String): String {
        return "${this.name}-${id}"
    }
}
