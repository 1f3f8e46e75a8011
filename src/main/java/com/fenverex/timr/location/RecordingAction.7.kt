package com.fenverex.timr.location

import android.location.Location
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import kotlinx.parcelize.Parcelize
import java.time.ZonedDateTime

/**
 * Each action is an immutable data class; every with-method returns a modified copy and leaves the
 * receiver unchanged.
 */
sealed interface RecordingAction : Parcelable {

    /**
     * The stop variants narrow the return type, so callers keep the concrete action after
     * chaining.
     */
    sealed interface WorkingTimeStop: CombinedRunning {

        fun withIgnoreWorkingTimeDurationWarning(): CombinedRunning

        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): CombinedRunning
    }

    sealed interface ProjectTimeStop: CombinedRunning {

        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning

        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning

        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
    }

    @Parcelize
    data class SwitchWorkingTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val switchToWorkingTimeType: WorkingTimeType?,
        val ignoreDurationWarning: Boolean
    ): RecordingAction, WorkingTimeStop {

        /**
         * The location is always replaced, even by null. The time goes through
         * withTimeIfNotManuallyChanged, so it may be kept.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): SwitchWorkingTime {
            return this.copy(
                switchTime = switchTime.withTimeIfNotManuallyChanged(time),
                switchLocation = location
            )
        }

        override fun withIgnoreWorkingTimeDurationWarning(): SwitchWorkingTime {
            return this.copy(
                ignoreDurationWarning = true
            )
        }

        /**
         * Besides the corrected time, this also sets ignoreDurationWarning to true.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): SwitchWorkingTime {
            return this.copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                ignoreDurationWarning = true
            )
        }

        /**
         * Prints no location and only the working time type id. The full values appear only in
         * toSensitiveString.
         */
        override fun toString(): String {
            return "SwitchWorkingTime(" +
                    "switchTime=$switchTime, " +
                    "switchToWorkingTimeType=${switchToWorkingTimeType?.workingTimeTypeId}, " +
                    "ignoreDurationWarning=$ignoreDurationWarning" +
                    ")"
        }

        override fun toSensitiveString(): String {
            return "SwitchWorkingTime(" +
                    "switchTime=$switchTime, " +
                    "switchLocation=$switchLocation, " +
                    "switchToWorkingTimeType=$switchToWorkingTimeType, " +
                    "ignoreDurationWarning=$ignoreDurationWarning" +
                    ")"
        }
    }

    @Parcelize
    data class SwitchWorkingAndProjectTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val locationForGeofence: Location?,
        val switchToWorkingTimeType: WorkingTimeType?,
        val switchToTask: Task?,
        val workingTimeIgnoreDurationWarning: Boolean,
        val projectTimeIgnoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>
    ): RecordingAction, WorkingTimeStop, ProjectTimeStop {

        /**
         * The same location goes into both switchLocation and locationForGeofence, so the two
         * always match after this call.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): SwitchWorkingAndProjectTime {
            return this.copy(
                switchTime = switchTime.withTimeIfNotManuallyChanged(time),
                switchLocation = location,
                locationForGeofence = location
            )
        }

        override fun withIgnoreWorkingTimeDurationWarning(): SwitchWorkingAndProjectTime {
            return this.copy(
                workingTimeIgnoreDurationWarning = true
            )
        }

        override fun withIgnoreProjectTimeDurationWarning(): SwitchWorkingAndProjectTime {
            return this.copy(
                projectTimeIgnoreDurationWarning = true
            )
        }

        /**
         * Working and project time share one switchTime. Correcting either end time therefore
         * moves both, but only the matching ignore flag is set.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): SwitchWorkingAndProjectTime {
            return this.copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                workingTimeIgnoreDurationWarning = true
            )
        }

        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): SwitchWorkingAndProjectTime {
            return this.copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                projectTimeIgnoreDurationWarning = true
            )
        }

        /**
         * Appends without deduplication. A second call adds STOPPED_OUTSIDE_GEOFENCE again.
         */
        override fun withStoppedOutsideGeofenceValidation(): SwitchWorkingAndProjectTime {
            return this.copy(
                projectTimeValidationCategories = projectTimeValidationCategories + ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
            )
        }

        /**
         * Both locations are left out, and task and working time type are printed only as ids. The
         * full values are reserved for toSensitiveString.
         */
        override fun toString(): String {
            return "SwitchWorkingAndProjectTime(" +
                    "switchTime=$switchTime, " +
                    "switchToWorkingTimeType=${switchToWorkingTimeType?.workingTimeTypeId}, " +
                    "switchToTask=${switchToTask?.taskId}, " +
                    "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
                    "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
                    "projectTimeValidationCategories=$projectTimeValidationCategories" +
                    ")"
        }

        override fun toSensitiveString(): String {
            return "SwitchWorkingAndProjectTime(" +
                    "switchTime=$switchTime, " +
                    "switchLocation=$switchLocation, " +
                    "locationForGeofence=$locationForGeofence, " +
                    "switchToWorkingTimeType=$switchToWorkingTimeType, " +
                    "switchToTask=$switchToTask, " +
                    "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
                    "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
                    "projectTimeValidationCategories=$projectTimeValidationCategories" +
                    ")"
        }
    }

}
