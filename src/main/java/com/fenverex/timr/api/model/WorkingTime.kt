/*
 * Models one working-time record as an immutable data class implementing Record. It adds type,
 * edit unit, status, validation and request fields to the shared record properties and gives the
 * record a short string form.
 */
package com.fenverex.timr.api.model

import java.math.BigDecimal
import java.util.Date

/**
 * Only recordId, start, workingTimeType, editUnit, validationResults, workingTimeDateSpan and
 * workingTimeRequest lack defaults, so callers must pass them, the last three even as null.
 * lastModified defaults to the moment of construction and version to -1.
 */
data class WorkingTime(
    override val recordId: String,
    override val breakTimeManual: Int = 0,
    override val breakTimeAutomatic: Int = 0,
    override val changed: Boolean = false,
    override val start: Date,
    override val startTimeZone: String = "",
    override val end: Date? = null,
    override val endTimeZone: String? = null,
    override val lastModified: Date = Date(),
    override val lastModifiedTimeZone: String? = null,
    override val pausedAt: Date? = null,
    override val pausedAtTimeZone: String? = null,
    override val description: String? = null,
    override val deleted: Boolean = false,
    override val duration: Long? = null,
    override val durationNet: Long? = null,
    override val durationNetRounded: Long? = null,
    override val user: User? = null,
    override val version: Int = -1,
    override val startPosition: Position? = null,
    override val endPosition: Position? = null,
    override val customFields: List<CustomField> = listOf(),
    override val startPlatform: Platform? = null,
    override val endPlatform: Platform? = null,
    val breakTimePaid: Int? = null,
    val workingTimeType: WorkingTimeType,
    val durationDays: BigDecimal? = null,
    val editUnit: DurationUnit,
    val status: WorkingTimeStatus? = null,
    val validationResults: List<RecordingValidationResult>?,
    val workingTimeDateSpan: WorkingTimeDateSpan?,
    val workingTimeRequest: WorkingTimeRequest?,
) : Record {

    /**
     * Replaces the generated toString with only id, version, start, end, edit unit and type id.
     * Start and end are each formatted with their own time zone, and end is passed even when null.
     */
    override fun toString() =
        "WorkingTime(recordId='${recordId}', version=${version}, start='${formatIsoDateTimeString(start, startTimeZone)}', end='${
            formatIsoDateTimeString(
                end,
                endTimeZone
            )
        }', editUnit=${editUnit}, workingTimeTypeId='${workingTimeType.workingTimeTypeId}')"
}
