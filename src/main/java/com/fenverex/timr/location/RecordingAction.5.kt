package com.fenverex.timr.location

import android.location.Location
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/**
 * Every with- method returns a new copy; instances are never changed in place.
 */
sealed interface RecordingAction : Parcelable {
    sealed interface WorkingTimeStop : CombinedRunning {
        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        fun withIgnoreWorkingTimeDurationWarning(): CombinedRunning
    }

    @Parcelize
    data class StopWorkingTime(
        val endTime: RecordingTime,
        val endLocation: Location?,
        val ignoreDurationWarning: Boolean,
    ) : RecordingAction, WorkingTimeStop {
        /**
         * The corrected end time also sets the warning flag, so the duration warning is not raised
         * again for it.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) =
            copy(endTime = endTime.withAutoCorrectedTime(startTime), ignoreDurationWarning = true)

        override fun withIgnoreWorkingTimeDurationWarning() = copy(ignoreDurationWarning = true)

        /**
         * The location is replaced even when it is null; the time goes through
         * withTimeIfNotManuallyChanged.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) = copy(
            endTime = endTime.withTimeIfNotManuallyChanged(time),
            endLocation = location,
        )

        override fun toSensitiveString() =
            "StopWorkingTime(endTime=$endTime, endLocation=$endLocation, ignoreDurationWarning=$ignoreDurationWarning)"

        // Leaves out the location; toSensitiveString() includes it
        override fun toString() =
            "StopWorkingTime(endTime=$endTime, ignoreDurationWarning=$ignoreDurationWarning)"
    }

    sealed interface ProjectTimeStop : CombinedRunning {
        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning
        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
    }

    /**
     * Narrows the return types of the project-time copies so a chain of them keeps both the
     * working-time and project-time stop methods available.
     */
    sealed interface WorkingAndProjectTimeRunning : ProjectTimeStop {
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): WorkingAndProjectTimeRunning
        override fun withIgnoreProjectTimeDurationWarning(): WorkingAndProjectTimeRunning
        override fun withStoppedOutsideGeofenceValidation(): WorkingAndProjectTimeRunning
    }

    @Parcelize
    data class StopWorkingAndProjectTime(
        val endTime: RecordingTime,
        val endLocation: Location?,
        val locationForGeofence: Location?,
        val workingTimeIgnoreDurationWarning: Boolean,
        val projectTimeIgnoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) : RecordingAction, WorkingTimeStop, ProjectTimeStop, WorkingAndProjectTimeRunning {
        /**
         * Both flags share one endTime, so this moves the project-time end too, yet sets only the
         * working-time flag; the project-time flag is left as it was.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            workingTimeIgnoreDurationWarning = true,
        )

        /**
         * Also moves the working-time end through the shared endTime, but sets only the
         * project-time flag.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            projectTimeIgnoreDurationWarning = true,
        )

        override fun withIgnoreWorkingTimeDurationWarning() = copy(workingTimeIgnoreDurationWarning = true)

        override fun withIgnoreProjectTimeDurationWarning() = copy(
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * Both locations get the same value, and a null location clears both.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) =
            copy(
                endTime = endTime.withTimeIfNotManuallyChanged(time),
                endLocation = location,
                locationForGeofence = location,
            )

        /**
         * Appends without checking for an existing entry, so calling this twice lists the category
         * twice.
         */
        override fun withStoppedOutsideGeofenceValidation() = copy(
            projectTimeValidationCategories = projectTimeValidationCategories
                .plus(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE),
        )

        override fun toSensitiveString() =
            "StopWorkingAndProjectTime(endTime=$endTime, endLocation=$endLocation, " +
                "locationForGeofence=$locationForGeofence, " +
                "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
                "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
                "projectTimeValidationCategories=$projectTimeValidationCategories)"

        // Leaves out the locations; toSensitiveString() includes them
        override fun toString() =
            "StopWorkingAndProjectTime(endTime=$endTime, " +
                "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
                "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
                "projectTimeValidationCategories=$projectTimeValidationCategories)"
    }
}
