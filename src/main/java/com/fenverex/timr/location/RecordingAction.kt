package com.fenverex.timr.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import kotlinx.parcelize.Parcelize
import java.time.ZonedDateTime

sealed interface RecordingAction : Parcelable {
    sealed interface CombinedStart : Combined

    sealed interface Combined : RecordingAction {
        fun withTimeAndLocation(time: ZonedDateTime, location: Location?): Combined
    }

    sealed interface CombinedRunning : Combined

    /**
     * Every with* method returns a new copy, and the receiver stays unchanged.
     */
    sealed interface ProjectTimeStop : CombinedRunning {
        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning
    }

    sealed interface WorkingTimeStop : CombinedRunning {
        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        fun withIgnoreWorkingTimeDurationWarning(): CombinedRunning
    }

    /**
     * Narrows the return types, so chained project-time calls keep both the working-time and
     * project-time stop abilities.
     */
    sealed interface WorkingAndProjectTimeRunning : ProjectTimeStop {
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): WorkingAndProjectTimeRunning
        override fun withStoppedOutsideGeofenceValidation(): WorkingAndProjectTimeRunning
        override fun withIgnoreProjectTimeDurationWarning(): WorkingAndProjectTimeRunning
    }

    // Like toString, but also includes the locations.
    fun toSensitiveString(): String

    @Parcelize
    data class SelectBreakTimeTypeForSwitchToBreakTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val ignoreDurationWarning: Boolean,
    ) : RecordingAction, WorkingTimeStop {
        /**
         * An auto-corrected end time also sets ignoreDurationWarning, so the corrected time is not
         * flagged again.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            ignoreDurationWarning = true,
        )

        override fun withIgnoreWorkingTimeDurationWarning() = copy(ignoreDurationWarning = true)

        /**
         * The location is always replaced, even by null. The time goes through
         * withTimeIfNotManuallyChanged.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
        )

        override fun toSensitiveString() = "SelectBreakTimeTypeForSwitchToBreakTime(" +
            "switchTime=$switchTime, " +
            "switchLocation=$switchLocation, " +
            "ignoreDurationWarning=$ignoreDurationWarning)"

        /**
         * Leaves out switchLocation, so the location is printed only by toSensitiveString.
         */
        override fun toString() = "SelectBreakTimeTypeForSwitchToBreakTime(" +
            "switchTime=$switchTime, " +
            "ignoreDurationWarning=$ignoreDurationWarning)"
    }

    @Parcelize
    @Suppress("LongParameterList")
    data class SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val locationForGeofence: Location?,
        val workingTimeIgnoreDurationWarning: Boolean,
        val projectTimeIgnoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) : RecordingAction, WorkingTimeStop, ProjectTimeStop, WorkingAndProjectTimeRunning {
        /**
         * The working-time and project-time corrections both rewrite the one switchTime, so either
         * correction moves both ends. Each sets only its own warning flag.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            workingTimeIgnoreDurationWarning = true,
        )

        override fun withIgnoreWorkingTimeDurationWarning() =
            copy(workingTimeIgnoreDurationWarning = true)

        /**
         * The same location is stored as both the switch location and the geofence location, and a
         * null location clears both.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
            locationForGeofence = location,
        )

        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            projectTimeIgnoreDurationWarning = true,
        )

        override fun withIgnoreProjectTimeDurationWarning() =
            copy(projectTimeIgnoreDurationWarning = true)

        /**
         * Appends instead of merging, so calling this twice lists STOPPED_OUTSIDE_GEOFENCE twice.
         */
        override fun withStoppedOutsideGeofenceValidation() = copy(
            projectTimeValidationCategories =
            projectTimeValidationCategories
                .plus(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE),
        )

        override fun toSensitiveString() = "SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(" +
            "switchTime=$switchTime, " +
            "switchLocation=$switchLocation, " +
            "locationForGeofence=$locationForGeofence, " +
            "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
            "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"

        /**
         * Leaves out both locations, so they are printed only by toSensitiveString.
         */
        override fun toString() = "SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(" +
            "switchTime=$switchTime, " +
            "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
            "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"
    }

}
