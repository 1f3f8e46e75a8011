/*
 * Filters, compares and sorts lists of recording validation results, and maps their status and
 * severity to Android string and color resources. Reporting keeps only open or status-less results
 * that are not pending working-time requests, and the overload with ids also drops results whose
 * ids come from records. Message codes are resolved to MessageCode by their code value.
 */
package com.fenverex.timr.extensions

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.RecordingValidationStatus
import com.fenverex.timr.api.model.Severity
import java.time.LocalDate

/**
 * Applies the base reporting filter first, then drops every result whose validationId is in the
 * given list.
 */
fun List<RecordingValidationResult>.filterForReporting(validationIdsFromRecords: List<String>): List<RecordingValidationResult> {
    return this
        .filterForReporting()
        .filter { !validationIdsFromRecords.contains(it.validationId) }
}

fun List<RecordingValidationResult>.filterForReporting(): List<RecordingValidationResult> {
    return this.filter {
        // An unknown message code resolves to null, which is not the pending code, so such results
        // are kept.
        it.messageCodeEnum != MessageCode.WORKING_TIME_REQUEST_PENDING &&
                (it.status == null || it.status == RecordingValidationStatus.OPEN)
    }
}


fun List<RecordingValidationResult>.equalIdsIgnoreOrder(other: List<RecordingValidationResult>?): Boolean {
    // Compares id sets after a size check, so [a, a, b] equals [a, b, b], but [a, b] does not
    // equal [a, b, b].
    return other != null && this.size == other.size &&
            this.map { it.validationId }.toSet() == other.map { it.validationId }.toSet()
}

val List<RecordingValidationResult>.highestSeverity: Severity?
    get() {
        // Ranks by enum ordinal, so the last-declared Severity counts as highest; an empty list
        // gives null.
        return this.maxByOrNull { it.severity.ordinal }?.severity
    }

val RecordingValidationResult.localDate: LocalDate
    get() {
        return LocalDate.parse(this.date)
    }

fun RecordingValidationStatus.getLocalizedTitle(context: Context): String {
    return when (this) {
        RecordingValidationStatus.ACKNOWLEDGED -> context.getString(R.string.recording_validation_status_acknowledged)
        RecordingValidationStatus.CLOSED -> context.getString(R.string.recording_validation_status_closed)
        RecordingValidationStatus.CONFIRMED ->  context.getString(R.string.recording_validation_status_confirmed)
        RecordingValidationStatus.OPEN ->context.getString(R.string.recording_validation_status_open)
    }
}


val RecordingValidationResult.messageCodeEnum: MessageCode?
    get() {
        // Scans all entries on each access and gives null when no entry's code matches.
        return MessageCode.entries.firstOrNull { it.code == this.messageCode }
    }

val RecordingValidationResult.records: List<Record>
    get() {
        // Record first, then recordRef; a null one is left out.
        return listOfNotNull(this.record, this.recordRef)
    }

val Severity.severityColorResId: Int
    get() = when(this) {
        Severity.INFO -> R.color.validation_severity_info
        Severity.MINOR -> R.color.validation_severity_minor
        Severity.MAJOR -> R.color.validation_severity_major
        Severity.CRITICAL -> R.color.validation_severity_critical
    }

val List<RecordingValidationResult>.sortedBySeverityAndName: List<RecordingValidationResult>
    get() {
        // Severity compares by the same ordinal order as highestSeverity; sortedWith is stable, so
        // results tied on both severity and message keep their input order.
        return this
            .sortedWith(
                // Order by severity descending, then by message ascending
                compareByDescending<RecordingValidationResult> { result -> result.severity }
                    .thenBy { result -> result.message }
            )
    }
