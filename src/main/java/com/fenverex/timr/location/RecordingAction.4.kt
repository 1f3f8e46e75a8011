package com.fenverex.timr.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import java.time.ZonedDateTime

sealed interface RecordingAction : Parcelable {

    /**
     * Action that stops a project time.
     *
     * @property endTime The end time of the project time.
     * @property endLocation The end location of the project time.
     * @property ignoreDurationWarning Flag indicating whether to ignore duration warnings.
     * @property projectTimeValidationCategories List of validation categories for the project time.
     */
    data class StopProjectTime(
        val endTime: RecordingTime,
        val endLocation: Location?,
        val locationForGeofence: Location?,
        val ignoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>
    ) : RecordingAction, RecordingAction.ProjectTimeStop {


        /**
         * This companion serves as the Parcelable CREATOR that Android looks up by name.
         */
        companion object CREATOR : Parcelable.Creator<StopProjectTime> {
            override fun createFromParcel(parcel: Parcel) = StopProjectTime(
                endTime = RecordingTime.CREATOR.createFromParcel(parcel),
                endLocation = parcel.readParcelable(StopProjectTime::class.java.classLoader),
                locationForGeofence = parcel.readParcelable(StopProjectTime::class.java.classLoader),
                ignoreDurationWarning = parcel.readInt() != 0,
                projectTimeValidationCategories = run {
                    // The list comes as a count followed by that many entries, matching
                    // writeToParcel. An empty list is written as a count of 0 and read back as an
                    // empty list.
                    val count = parcel.readInt()
                    List(count) { ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel) }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<StopProjectTime?>(size)
        }

        /**
         * A value of 0 means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        override fun withAutoCorrectedProjectTimeEndTime(
            startTime: ZonedDateTime
        ): StopProjectTime = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            // an auto-corrected end time also skips the duration warning
            ignoreDurationWarning = true
        )

        /**
         * Both locations are set from the same value, so a null location clears both of them.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ): StopProjectTime = copy(
            endTime = endTime.withTimeIfNotManuallyChanged(time),
            endLocation = location,
            locationForGeofence = location
        )

        override fun withIgnoreProjectTimeDurationWarning(): StopProjectTime =
            copy(ignoreDurationWarning = true)

        /**
         * The category is appended without checking for it first, so calling this twice adds it
         * twice.
         */
        override fun withStoppedOutsideGeofenceValidation(): StopProjectTime =
            copy(
                projectTimeValidationCategories = projectTimeValidationCategories.plus(
                    ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE,
                )
            )

        /**
         * Fields are written in the exact order createFromParcel reads them, so any field that is
         * added or reordered must be changed in both places.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // endTime is written inline, with no class name and no null marker, so it can be read
            // straight back through RecordingTime.CREATOR. This only works because it is never
            // null.
            endTime.writeToParcel(dest, flags)
            // writeParcelable also records the class, so a null location round-trips as null.
            dest.writeParcelable(endLocation, flags)
            dest.writeParcelable(locationForGeofence, flags)
            // Booleans are stored as 1 or 0. On reading, any nonzero value counts as true.
            dest.writeInt(if (ignoreDurationWarning) 1 else 0)
            dest.writeInt(projectTimeValidationCategories.size)
            projectTimeValidationCategories.onEach {
                it.writeToParcel(dest, flags)
            }
        }

        /**
         * Converts the StopProjectTime instance into a sensitive string representation.
         *
         * @return A detailed string representation of the StopProjectTime instance.
         */
        override fun toSensitiveString() = "StopProjectTime(" +
                "endTime=$endTime, " +
                "endLocation=$endLocation, " +
                "locationForGeofence=$locationForGeofence, " +
                "ignoreDurationWarning=$ignoreDurationWarning, " +
                "projectTimeValidationCategories=$projectTimeValidationCategories" +
                ")"

        /**
         * Converts the StopProjectTime instance into a string representation.
         *
         * @return A string representation of the StopProjectTime instance.
         */
        override fun toString() = "StopProjectTime(" +
                "endTime=$endTime, " +
                "ignoreDurationWarning=$ignoreDurationWarning, " +
                "projectTimeValidationCategories=$projectTimeValidationCategories" +
                ")"

    }

    /**
     * These methods return CombinedRunning. StopProjectTime narrows each return type to itself.
     */
    sealed interface ProjectTimeStop : CombinedRunning {

        /**
         * Returns a copy with the end time auto-corrected against the given start time.
         */
        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning

        /**
         * Returns a copy with the duration warning ignored.
         */
        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning

        /**
         * Returns a copy with the stopped-outside-geofence validation added.
         */
        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
    }

    data class StopDriveLog(
        val endTime: RecordingTime,
        private val endLocation: Location?,
        val ignoreDurationWarning: Boolean,
        val ignoreMileagesEqual: Boolean,
        val ignoreMileageDeltaExceeded: Boolean,
        val ignoreMileageStartDifference: Boolean
    ) : RecordingAction {
        companion object CREATOR : Parcelable.Creator<StopDriveLog> {
            override fun createFromParcel(parcel: Parcel) = StopDriveLog(
                endTime = RecordingTime.CREATOR.createFromParcel(parcel),
                endLocation = parcel.readParcelable(StopDriveLog::class.java.classLoader),
                ignoreDurationWarning = parcel.readInt() != 0,
                ignoreMileagesEqual = parcel.readInt() != 0,
                ignoreMileageDeltaExceeded = parcel.readInt() != 0,
                ignoreMileageStartDifference = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<StopDriveLog?>(size)
        }

        override fun describeContents() = 0

        /**
         * endLocation is private, so this is the only way to change it after construction.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ): StopDriveLog = copy(
            endTime = endTime.withTimeIfNotManuallyChanged(time),
            endLocation = location
        )

        /**
         * Works like withAutoCorrectedProjectTimeEndTime, but for drive logs, and it also sets
         * ignoreDurationWarning.
         */
        fun withAutoCorrectedEndTime(
            startTime: ZonedDateTime
        ): StopDriveLog = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            // an auto-corrected end time also skips the duration warning
            ignoreDurationWarning = true
        )

        fun withIgnoreDurationWarning() = copy(
            ignoreDurationWarning = true
        )

        fun withIgnoreMileagesEqual() = copy(
            ignoreMileagesEqual = true
        )

        fun withIgnoreMileageDeltaExceeded() = copy(
            ignoreMileageDeltaExceeded = true
        )

        fun withIgnoreMileageStartDifference() = copy(
            ignoreMileageStartDifference = true
        )

        /**
         * Fields must stay in the same order as StopDriveLog.createFromParcel: endTime,
         * endLocation, then the four flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            endTime.writeToParcel(dest, flags)
            dest.writeParcelable(endLocation, flags)
            dest.writeInt(if (ignoreDurationWarning) 1 else 0)
            dest.writeInt(if (ignoreMileagesEqual) 1 else 0)
            dest.writeInt(if (ignoreMileageDeltaExceeded) 1 else 0)
            dest.writeInt(if (ignoreMileageStartDifference) 1 else 0)
        }

        // the end location is left out of the string representation
        override fun toString() = "StopDriveLog(" +
                "endTime=$endTime, " +
                "ignoreDurationWarning=$ignoreDurationWarning, " +
                "ignoreMileagesEqual=$ignoreMileagesEqual, " +
                "ignoreMileageDeltaExceeded=$ignoreMileageDeltaExceeded, " +
                "ignoreMileageStartDifference=$ignoreMileageStartDifference" +
                ")"
    }
}
