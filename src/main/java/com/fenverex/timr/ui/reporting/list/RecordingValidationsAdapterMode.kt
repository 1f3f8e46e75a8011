/*
 * Picks the row layout of RecordingValidationAdapter: message only, or with date.
 */
package com.fenverex.timr.ui.reporting.list

enum class RecordingValidationsAdapterMode {
    SIMPLE,
    WITH_DATE
}
