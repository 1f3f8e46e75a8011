/*
 * Fixed set of six categories that a working time type's nullable category field can hold.
 */
package com.fenverex.timr.api.model

enum class WorkingTimeTypeCategory {
    ATTENDANCE_TIME,
    VACATION,
    PAID_TIME_OFF,
    UNPAID_TIME_OFF,
    SUSPENSION,
    BREAK_TIME;
}
