/*
 * Three reminder levels, OFF, SMALL and LARGE, whose declaration order sets their ordinals.
 */
package com.fenverex.timr.api.model

enum class LocationBasedReminderStatus {
    OFF, SMALL, LARGE
}
