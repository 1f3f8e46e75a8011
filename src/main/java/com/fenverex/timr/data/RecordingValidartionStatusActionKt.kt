/*
 * Maps each API validation status to its matching action, one to one; recordingValidationStatus
 * does the reverse.
 */
package com.fenverex.timr.data

import com.fenverex.timr.api.model.RecordingValidationStatus

/**
 * The when has no else branch, so a new status will not compile until it is mapped here.
 */
fun RecordingValidationStatus.asRecordingValidationStatusAction(): RecordingValidationStatusAction {
    return when (this) {
        RecordingValidationStatus.OPEN -> RecordingValidationStatusAction.OPEN
        RecordingValidationStatus.ACKNOWLEDGED -> RecordingValidationStatusAction.ACKNOWLEDGE
        RecordingValidationStatus.CONFIRMED -> RecordingValidationStatusAction.CONFIRM
        RecordingValidationStatus.CLOSED -> RecordingValidationStatusAction.CLOSE
    }
}
