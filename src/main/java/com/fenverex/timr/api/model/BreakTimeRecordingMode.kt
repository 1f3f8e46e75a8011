/*
 * Three break-recording modes, where isEnabled is false only for NOT_ALLOWED.
 */
package com.fenverex.timr.api.model

enum class BreakTimeRecordingMode {
    NOT_ALLOWED,
    RECORD_NO_POSITION,
    RECORD_WITH_POSITION;

    val isEnabled: Boolean get() = this != NOT_ALLOWED
}
