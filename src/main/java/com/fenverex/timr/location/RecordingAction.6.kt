package com.fenverex.timr.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import java.time.ZonedDateTime

sealed interface RecordingAction : Parcelable {

    interface ProjectTimeStop : CombinedRunning {
        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning

        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning

        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
    }

    data class SwitchProjectTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val locationForGeofence: Location?,
        val switchToTask: Task?,
        val ignoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) : ProjectTimeStop {
        /**
         * The same location is used for both the switch location and the geofence check.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?,
        ) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
            locationForGeofence = location,
        )

        /**
         * Auto-correcting the end time also suppresses the duration warning.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            ignoreDurationWarning = true,
        )

        override fun withIgnoreProjectTimeDurationWarning() = copy(
            ignoreDurationWarning = true,
        )

        /**
         * The category is appended without a duplicate check, so calling this twice lists it
         * twice.
         */
        override fun withStoppedOutsideGeofenceValidation() = copy(
            projectTimeValidationCategories = projectTimeValidationCategories +
                ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE,
        )

        override fun toSensitiveString(): String = "SwitchProjectTime(" +
            "switchTime=$switchTime, " +
            "switchLocation=$switchLocation, " +
            "locationForGeofence=$locationForGeofence, " +
            "switchToTask=$switchToTask, " +
            "ignoreDurationWarning=$ignoreDurationWarning, " +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"

        /**
         * Locations and the full task are left out here, and only the task id is shown;
         * toSensitiveString prints everything.
         */
        override fun toString(): String = "SwitchProjectTime(" +
            "switchTime=$switchTime, " +
            "switchToTask=${switchToTask?.taskId}, " +
            "ignoreDurationWarning=$ignoreDurationWarning" +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"

        override fun describeContents() = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // The write order here must match the read order in Creator.createFromParcel field for
            // field, because a Parcel is read back positionally; reordering either side corrupts
            // every later field.
            switchTime.writeToParcel(dest, flags)
            dest.writeParcelable(switchLocation, flags)
            dest.writeParcelable(locationForGeofence, flags)
            dest.writeParcelable(switchToTask, flags)
            // The Boolean is stored as 1 or 0; any non-zero value reads back as true.
            dest.writeInt(if (ignoreDurationWarning) 1 else 0)
            // The count goes first so the reader knows how many categories to read back with
            // repeat.
            dest.writeInt(projectTimeValidationCategories.size)
            projectTimeValidationCategories.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        class Creator : Parcelable.Creator<SwitchProjectTime> {
            override fun createFromParcel(parcel: Parcel): SwitchProjectTime = SwitchProjectTime(
                switchTime = RecordingTime.CREATOR.createFromParcel(parcel),
                switchLocation = parcel.readParcelable(SwitchProjectTime::class.java.classLoader),
                locationForGeofence = parcel.readParcelable(SwitchProjectTime::class.java.classLoader),
                switchToTask = parcel.readParcelable(SwitchProjectTime::class.java.classLoader),
                ignoreDurationWarning = parcel.readInt() != 0,
                projectTimeValidationCategories = ArrayList<ProjectTimeValidationCategory>().apply {
                    // This reads exactly the count that writeToParcel stored before the
                    // categories.
                    repeat(parcel.readInt()) {
                        add(ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel))
                    }
                },
            )

            override fun newArray(size: Int): Array<SwitchProjectTime?> = Array(size) { null }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SwitchProjectTime> = Creator()
        }
    }
}
