/*
 * Lists the four states a recording validation result can be in.
 */
package com.fenverex.timr.api.model

enum class RecordingValidationStatus {
    OPEN,
    ACKNOWLEDGED,
    CONFIRMED,
    CLOSED
}
