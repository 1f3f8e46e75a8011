/*
 * Break-time recording modes; every mode except NOT_ALLOWED counts as enabled.
 */
package com.fenverex.timr.data.model

enum class BreakTimeRecordingMode {
    NOT_ALLOWED,
    RECORD_NO_POSITION,
    RECORD_WITH_POSITION;


    fun isEnabled(): Boolean {
        return this != NOT_ALLOWED
    }
}
