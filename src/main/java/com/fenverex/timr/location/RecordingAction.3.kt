package com.fenverex.timr.location

import android.location.Location
import android.os.Parcelable
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import kotlinx.parcelize.Parcelize
import java.time.ZonedDateTime

/**
 * Sealed, so a when over it can be exhaustive. Parcelable, so it can be written to a Parcel.
 */
sealed interface RecordingAction : Parcelable {

    sealed interface CombinedRunning : Combined

    sealed interface CombinedStart : Combined

    sealed interface WorkingAndProjectTimeStart : RecordingAction

    //
    // SelectWorkingTimeTypeForSwitch
    //

    @Parcelize
    data class SelectWorkingTimeTypeForSwitch(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val ignoreDurationWarning: Boolean
    ) : RecordingAction {

        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): SelectWorkingTimeTypeForSwitch =
            copy(switchTime = switchTime.withTimeIfNotManuallyChanged(time), switchLocation = location)

        /**
         * Corrects the switch time relative to [startTime] and skips the duration warning afterwards.
         */
        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): SelectWorkingTimeTypeForSwitch =
            copy(switchTime = switchTime.withAutoCorrectedTime(startTime), ignoreDurationWarning = true)

        /**
         * Only sets the flag. switchTime and switchLocation are kept.
         */
        fun withIgnoreWorkingTimeDurationWarning(): SelectWorkingTimeTypeForSwitch =
            copy(ignoreDurationWarning = true)

        /**
         * Overrides the data-class toString so switchLocation is left out of the text.
         */
        override fun toString(): String =
            "SelectWorkingTimeTypeForSwitch(switchTime=$switchTime, ignoreDurationWarning=$ignoreDurationWarning)"
    }

    //
    // StartDriveLog
    //

    @Parcelize
    data class StartDriveLog(
        val startTime: RecordingTime,
        val startLocation: Location?,
        val ignoreStartDifference: Boolean
    ) : RecordingAction {

        /**
         * The location is replaced even when null. The time goes through
         * withTimeIfNotManuallyChanged.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartDriveLog =
            copy(startTime = startTime.withTimeIfNotManuallyChanged(time), startLocation = location)

        fun withIgnoreStartDifference(): StartDriveLog = copy(ignoreStartDifference = true)

        /**
         * Overrides the data-class toString so startLocation is left out of the text.
         */
        override fun toString(): String =
            "StartDriveLog(startTime=$startTime, ignoreStartDifference=$ignoreStartDifference)"
    }

    //
    // StartProjectTime
    //

    @Parcelize
    data class StartProjectTime(
        val startTime: RecordingTime,
        val startLocation: Location?,
        val locationForGeofence: Location?,
        val task: Task
    ) : RecordingAction, CombinedRunning {

        /**
         * The geofence location is overwritten with the new location too, so both location fields
         * always match after this call. A null location clears both.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartProjectTime =
            copy(
                startTime = startTime.withTimeIfNotManuallyChanged(time),
                startLocation = location,
                locationForGeofence = location
            )

        override fun toSensitiveString(): String =
            "StartProjectTime(startTime=$startTime, startLocation=$startLocation, " +
                "locationForGeofence=$locationForGeofence, task=$task)"

        /**
         * Logs only the task id. The full task and both locations appear only in
         * toSensitiveString.
         */
        override fun toString(): String =
            "StartProjectTime(startTime=$startTime, task=${task.taskId})"
    }

    //
    // StartWorkingAndProjectTime
    //

    @Parcelize
    data class StartWorkingAndProjectTime(
        val startTime: RecordingTime,
        val startLocation: Location?,
        val locationForGeofence: Location?
    ) : RecordingAction, CombinedStart, WorkingAndProjectTimeStart {

        /**
         * Positional copy in constructor order: the adjusted time, then the same location for both
         * startLocation and locationForGeofence. Reordering or inserting properties changes what
         * this sets.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartWorkingAndProjectTime =
            copy(startTime.withTimeIfNotManuallyChanged(time), location, location)

        override fun toSensitiveString(): String =
            "StartWorkingAndProjectTime(startTime=$startTime, startLocation=$startLocation, " +
                "locationForGeofence=$locationForGeofence)"

        /**
         * Leaves out the locations. toSensitiveString gives the full form.
         */
        override fun toString(): String =
            "StartWorkingAndProjectTime(startTime=$startTime)"
    }

    //
    // StartWorkingTime
    //

    @Parcelize
    data class StartWorkingTime(
        val startTime: RecordingTime,
        val startLocation: Location?
    ) : RecordingAction, CombinedStart, WorkingAndProjectTimeStart {

        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartWorkingTime =
            copy(startTime.withTimeIfNotManuallyChanged(time), location)

        override fun toSensitiveString(): String =
            "StartWorkingTime(startTime=$startTime, startLocation=$startLocation)"

        /**
         * Leaves out startLocation. toSensitiveString includes it.
         */
        override fun toString(): String =
            "StartWorkingTime(startTime=$startTime)"
    }
}
