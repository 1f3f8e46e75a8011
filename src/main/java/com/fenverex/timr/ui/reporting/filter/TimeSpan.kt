/*
 * Period choices for a report filter; FREE goes with explicit start and end dates.
 */
package com.fenverex.timr.ui.reporting.filter

enum class TimeSpan {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    FREE
}
