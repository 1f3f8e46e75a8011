/*
 * Lists the adapter modes that rows pass when choosing their location icon.
 */
package com.fenverex.timr.ui.taskselection

enum class TaskAdapterMode {
    GEOFENCE_DOES_NOT_MATTER,
    GEOFENCE_TASKS_NOT_SELECTABLE,
    TASKS_NOT_SELECTABLE,
}
