/*
 * Three duration units, declared from minutes up to whole days.
 */
package com.fenverex.timr.api.model

enum class DurationUnit {
    MINUTES,
    HALF_DAYS,
    DAYS
}
