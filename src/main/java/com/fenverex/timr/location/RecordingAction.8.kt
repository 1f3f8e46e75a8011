package com.fenverex.timr.location

import android.location.Location
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import kotlinx.parcelize.Parcelize
import java.time.ZonedDateTime

sealed interface RecordingAction : Parcelable {

    /**
     * Every with-method returns a new copy and leaves the receiver unchanged.
     */
    sealed interface WorkingTimeStop : CombinedRunning {
        fun withIgnoreWorkingTimeDurationWarning(): CombinedRunning
        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): CombinedRunning
    }

    sealed interface ProjectTimeStop : CombinedRunning {
        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning
        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning
    }

    @Parcelize
    data class SwitchWorkingTimeAndStartProjectTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val locationForGeofence: Location?,
        val switchToWorkingTimeType: WorkingTimeType?,
        val task: Task?,
        val ignoreDurationWarning: Boolean,
    ) : RecordingAction, WorkingTimeStop {
        /**
         * Replaces the location even when the location argument is null, while switchTime goes
         * through withTimeIfNotManuallyChanged.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?,
        ) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
            locationForGeofence = location,
        )

        override fun withIgnoreWorkingTimeDurationWarning() = copy(
            ignoreDurationWarning = true,
        )

        /**
         * Also sets ignoreDurationWarning, so the corrected copy carries the warning as already
         * ignored.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            ignoreDurationWarning = true,
        )

        // Full representation, including the locations
        override fun toSensitiveString(): String {
            return "SwitchWorkingTimeAndStartProjectTime(switchTime=$switchTime, switchLocation=$switchLocation, locationForGeofence=$locationForGeofence, switchToWorkingTimeType=$switchToWorkingTimeType, task=$task, ignoreDurationWarning=$ignoreDurationWarning)"
        }

        // Leaves out the locations and shows only the ids of type and task
        override fun toString(): String {
            // Type and task are logged by id only, keeping their other fields out of the log.
            return "SwitchWorkingTimeAndStartProjectTime(switchTime=$switchTime, switchToWorkingTimeType=${switchToWorkingTimeType?.workingTimeTypeId}, task=${task?.taskId}, ignoreDurationWarning=$ignoreDurationWarning)"
        }
    }

    @Parcelize
    data class SwitchWorkingTimeAndStopProjectTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val locationForGeofence: Location?,
        val switchToWorkingTimeType: WorkingTimeType?,
        val workingTimeIgnoreDurationWarning: Boolean,
        val projectTimeIgnoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) : RecordingAction, WorkingTimeStop, ProjectTimeStop {
        /**
         * Both location fields take the same value, so locationForGeofence never keeps an earlier
         * fix once this is called.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?,
        ) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
            locationForGeofence = location,
        )

        override fun withIgnoreWorkingTimeDurationWarning() = copy(
            workingTimeIgnoreDurationWarning = true,
        )

        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            workingTimeIgnoreDurationWarning = true,
        )

        override fun withIgnoreProjectTimeDurationWarning() = copy(
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * Writes the same switchTime as the working-time correction, because one switch time ends
         * both recordings. Only the project-time warning flag is set here.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * Appends rather than replaces, so a second call adds STOPPED_OUTSIDE_GEOFENCE to the list
         * a second time.
         */
        override fun withStoppedOutsideGeofenceValidation() = copy(
            projectTimeValidationCategories = projectTimeValidationCategories + ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE,
        )

        // Full representation, including the locations
        override fun toSensitiveString(): String {
            return "SwitchWorkingTimeAndStopProjectTime(switchTime=$switchTime, switchLocation=$switchLocation, locationForGeofence=$locationForGeofence, switchToWorkingTimeType=$switchToWorkingTimeType, workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, projectTimeValidationCategories=$projectTimeValidationCategories)"
        }

        // Leaves out the locations and shows only the id of the working time type
        override fun toString(): String {
            // The validation categories are logged in full, since they hold no location data.
            return "SwitchWorkingTimeAndStopProjectTime(switchTime=$switchTime, switchToWorkingTimeType=${switchToWorkingTimeType?.workingTimeTypeId}, workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, projectTimeValidationCategories=${projectTimeValidationCategories})"
        }
    }

}
