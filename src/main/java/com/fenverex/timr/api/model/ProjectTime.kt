/*
 * A project time entry: one time record booked against a task, carrying the shared Record fields
 * plus task, billable flag, status and validation data. Every Record property is overridden as a
 * constructor value, so the data class's generated equals, hashCode and copy cover all of them.
 */
package com.fenverex.timr.api.model

import java.util.Date

/**
 * Only recordId, start and the five project-specific values lack defaults; version starts at -1
 * and lastModified at construction time.
 */
data class ProjectTime(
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

    val task: Task,
    val billable: Boolean,
    val status: ProjectTimeStatus?,
    val validations: List<ProjectTimeValidation>?,
    val validationResults: List<RecordingValidationResult>?
) : Record {

    /**
     * Replaces the generated data-class text with a short summary: id, version, zone-formatted
     * start and end, task id and billable.
     */
    override fun toString(): String {
        // end and endTimeZone may be null here, as for a running entry.
        return "ProjectTime(recordId='$recordId', version=$version, start='${formatIsoDateTimeString(start, startTimeZone)}', end='${formatIsoDateTimeString(end, endTimeZone)}', taskId='${task.taskId}', billable=$billable)"
    }
}
