/*
 * Holds manual and automatic break durations and sums them once, at construction, into a total.
 */
package com.fenverex.timr.service.timeline

import java.time.Duration

data class BreakTimeDuration(val breakTimeDurationManual: Duration, val breakTimeDurationAutomatic: Duration) {
    val breakTimeDurationTotal: Duration = breakTimeDurationManual + breakTimeDurationAutomatic
}
