/*
 * Represents the result of a clock check as a sealed hierarchy of three cases. The toString
 * overrides print only a coarse offset bucket, never the raw milliseconds. The exact value stays
 * readable through timeIntervalMs.
 */
package com.fenverex.timr.service

import kotlin.math.abs

sealed class TimeValidationState() {

    data class Manipulated(val timeIntervalMs: Long) : TimeValidationState() {
        override fun toString(): String {
            val timeIntervalMin = abs(timeIntervalMs/1000/60)
            // Shared bounds match the first branch that contains them: 600000 ms is 10 minutes and
            // prints offset 5-10.
            val range = when (timeIntervalMin) {
                in 5L..10L -> "offset 5-10"
                in 10L..20L -> "offset 10-20"
                in 20L..60L -> "offset 20-60"
                else -> "offset >60"
            }
            return "TimeValidationState.Manipulated($range)"
        }
    }

    data object NotDetermined : TimeValidationState()

    data class Valid(val timeIntervalMs: Long) : TimeValidationState() {
        override fun toString(): String {
            return "TimeValidationState.Valid(offset 0-5)"
        }
    }
}
