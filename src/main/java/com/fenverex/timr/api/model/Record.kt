package com.fenverex.timr.api.model

import com.fenverex.timr.api.JsonSubtype
import com.fenverex.timr.api.JsonType
import java.io.Serializable
import java.util.Date

/**
 * The "type" value picks the concrete class: WORKING_TIME, PROJECT_TIME or DRIVE_LOG.
 */
@JsonType(
    property = "type",
    subtypes = [
        JsonSubtype(clazz = WorkingTime::class, name = "WORKING_TIME"),
        JsonSubtype(clazz = ProjectTime::class, name = "PROJECT_TIME"),
        JsonSubtype(clazz = DriveLog::class, name = "DRIVE_LOG")
    ]
)
/**
 * breakTimeTotal is derived, never stored: 30 manual plus 15 automatic gives 45.
 */
interface Record : Serializable {

    /**
     * Version of this record.
     */
    val version: Int

    /**
     * Id of this record.
     */
    val recordId: String

    /**
     * Date and time this recording was last modified.
     */
    val lastModified: Date

    /**
     * A Date holds only the instant, so each Date here has a separate zone field like this one.
     */
    val lastModifiedTimeZone: String?

    /**
     * Start time for this record.
     */
    val start: Date

    val startTimeZone: String

    /**
     * End time for this record.
     */
    val end: Date?

    val endTimeZone: String?

    /**
     * Point in time the record was last paused at.
     */
    val pausedAt: Date?

    val pausedAtTimeZone: String?

    /**
     * Duration of this record.
     */
    val duration: Long?

    /**
     * Net duration of this record.
     */
    val durationNet: Long?
    /**
     * Net duration, rounded.
     */
    val durationNetRounded: Long?

    /**
     * Duration of break time that was set automatically.
     */
    val breakTimeAutomatic: Int

    /**
     * Duration of break time that was set manually.
     */
    val breakTimeManual: Int

    /**
     * Duration of break time, cumulated from automatic and manual break time.
     */
    val breakTimeTotal
        get() = breakTimeManual + breakTimeAutomatic

    /**
     * Description of this record.
     */
    val description: String?

    /**
     * Custom fields.
     */
    val customFields: List<CustomField>

    /**
     * User this record belongs to.
     */
    val user: User?

    /**
     * Position of the start of this event.
     */
    val startPosition: Position?

    /**
     * Platform the start was recorded from, alongside startPosition.
     */
    val startPlatform: Platform?

    /**
     * Position of the end of this event.
     */
    val endPosition: Position?

    /**
     * Platform the end was recorded from, alongside endPosition.
     */
    val endPlatform: Platform?

    /**
     * Indicator if the recording has been changed.
     */
    val changed: Boolean

    /**
     * Indicator if the recording has been deleted.
     */
    val deleted: Boolean
}
