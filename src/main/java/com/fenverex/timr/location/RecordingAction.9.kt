package com.fenverex.timr.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import java.time.ZonedDateTime

sealed interface RecordingAction : Parcelable {

    fun toSensitiveString(): String

    data class SwitchWorkingTimeToBreakTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val switchToBreakTimeType: WorkingTimeType?,
        val ignoreDurationWarning: Boolean
    ) : RecordingAction, WorkingTimeStop {

        /**
         * Moves the end time via withAutoCorrectedTime and sets the warning flag, so the corrected
         * action is not stopped again by the same duration warning.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) =
            copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                ignoreDurationWarning = true
            )

        override fun withIgnoreWorkingTimeDurationWarning() =
            copy(ignoreDurationWarning = true)

        /**
         * The time is replaced only if it was not set by hand, but the location is always
         * replaced, with null too.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location
        )

        override fun toSensitiveString(): String {
            return "SwitchWorkingTimeToBreakTime(switchTime=$switchTime, switchLocation=$switchLocation, switchToBreakTimeType=$switchToBreakTimeType, ignoreDurationWarning=$ignoreDurationWarning)"
        }

        /**
         * Leaves out the location and prints only the type's id; use toSensitiveString when the
         * full values are needed.
         */
        override fun toString(): String {
            // Type can be sensitive
            return "SwitchWorkingTimeToBreakTime(switchTime=$switchTime, switchToBreakTimeType=${switchToBreakTimeType?.workingTimeTypeId}, ignoreDurationWarning=$ignoreDurationWarning)"
        }

        /**
         * Fields are written in a fixed order that Creator.createFromParcel reads back in the same
         * order, so any change here must be made there too.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            switchTime.writeToParcel(dest, flags)
            dest.writeParcelable(switchLocation, flags)
            dest.writeParcelable(switchToBreakTimeType, flags)
            dest.writeInt(if (ignoreDurationWarning) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<SwitchWorkingTimeToBreakTime> {
            override fun createFromParcel(parcel: Parcel) =
                SwitchWorkingTimeToBreakTime(
                    switchTime = RecordingTime.CREATOR.createFromParcel(parcel),
                    switchLocation = parcel.readParcelable(
                        SwitchWorkingTimeToBreakTime::class.java.classLoader
                    ),
                    switchToBreakTimeType = parcel.readParcelable(
                        SwitchWorkingTimeToBreakTime::class.java.classLoader
                    ),
                    ignoreDurationWarning = parcel.readInt() != 0
                )
            override fun newArray(size: Int) = arrayOfNulls<SwitchWorkingTimeToBreakTime?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SwitchWorkingTimeToBreakTime> = Creator()
        }
    }

    data class SwitchWorkingTimeToBreakTimeAndStopProjectTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val locationForGeofence: Location?,
        val switchToBreakTimeType: WorkingTimeType?,
        val workingTimeIgnoreDurationWarning: Boolean,
        val projectTimeIgnoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>
    ) : RecordingAction,
        WorkingTimeStop,
        ProjectTimeStop,
        WorkingAndProjectTimeRunning {

        /**
         * One switch ends both working and project time, so this and
         * withAutoCorrectedProjectTimeEndTime move the same switchTime and differ only in which
         * warning flag they set.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) =
            copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                workingTimeIgnoreDurationWarning = true
            )

        override fun withIgnoreWorkingTimeDurationWarning() =
            copy(workingTimeIgnoreDurationWarning = true)

        /**
         * Both locations get the same value, so the geofence check uses where the switch happened.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
            locationForGeofence = location
        )

        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) =
            copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                projectTimeIgnoreDurationWarning = true
            )

        override fun withIgnoreProjectTimeDurationWarning() =
            copy(projectTimeIgnoreDurationWarning = true)

        /**
         * Each call appends another entry and keeps the existing ones, so calling it twice lists
         * the category twice.
         */
        override fun withStoppedOutsideGeofenceValidation() =
            copy(projectTimeValidationCategories = projectTimeValidationCategories + ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE)

        override fun toSensitiveString(): String {
            return "SwitchWorkingTimeToBreakTimeAndStopProjectTime(" +
                    "switchTime=$switchTime, " +
                    "switchLocation=$switchLocation, " +
                    "locationForGeofence=$locationForGeofence, " +
                    "switchToBreakTimeType=$switchToBreakTimeType, " +
                    "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
                    "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
                    "projectTimeValidationCategories=$projectTimeValidationCategories)"
        }

        /**
         * Both locations are left out, like the type's details.
         */
        override fun toString(): String {
            // Type can be sensitive
            return "SwitchWorkingTimeToBreakTimeAndStopProjectTime(" +
                    "switchTime=$switchTime, " +
                    "switchToBreakTimeType=${switchToBreakTimeType?.workingTimeTypeId}, " +
                    "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
                    "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
                    "projectTimeValidationCategories=$projectTimeValidationCategories)"
        }

        /**
         * Must stay in step with Creator below: each Location, the type, two flags as 0 or 1, then
         * the category count followed by each category.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            switchTime.writeToParcel(dest, flags)
            dest.writeParcelable(switchLocation, flags)
            dest.writeParcelable(locationForGeofence, flags)
            dest.writeParcelable(switchToBreakTimeType, flags)
            dest.writeInt(if (workingTimeIgnoreDurationWarning) 1 else 0)
            dest.writeInt(if (projectTimeIgnoreDurationWarning) 1 else 0)
            // The size goes first so the reader knows how many categories follow; an empty list
            // writes just 0.
            dest.writeInt(projectTimeValidationCategories.size)
            projectTimeValidationCategories.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads fields in the exact order writeToParcel wrote them.
         */
        class Creator : Parcelable.Creator<SwitchWorkingTimeToBreakTimeAndStopProjectTime> {
            override fun createFromParcel(parcel: Parcel) =
                SwitchWorkingTimeToBreakTimeAndStopProjectTime(
                    switchTime = RecordingTime.CREATOR.createFromParcel(parcel),
                    switchLocation = parcel.readParcelable(
                        SwitchWorkingTimeToBreakTimeAndStopProjectTime::class.java.classLoader
                    ),
                    locationForGeofence = parcel.readParcelable(
                        SwitchWorkingTimeToBreakTimeAndStopProjectTime::class.java.classLoader
                    ),
                    switchToBreakTimeType = parcel.readParcelable(
                        SwitchWorkingTimeToBreakTimeAndStopProjectTime::class.java.classLoader
                    ),
                    workingTimeIgnoreDurationWarning = parcel.readInt() != 0,
                    projectTimeIgnoreDurationWarning = parcel.readInt() != 0,
                    projectTimeValidationCategories = ArrayList<ProjectTimeValidationCategory>()
                        .also { list ->
                            repeat(parcel.readInt()) {
                                // Reads exactly as many categories as the count written before
                                // them.
                                list.add(ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel))
                            }
                        }
                )
            override fun newArray(size: Int) = arrayOfNulls<SwitchWorkingTimeToBreakTimeAndStopProjectTime?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SwitchWorkingTimeToBreakTimeAndStopProjectTime> = Creator()
        }
    }

    /**
     * Actions that end working time; each change returns a new copy rather than changing this one.
     */
    interface WorkingTimeStop : CombinedRunning {
        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        fun withIgnoreWorkingTimeDurationWarning(): CombinedRunning
    }

    interface WorkingAndProjectTimeStart : RecordingAction

    /**
     * Narrows the return types of ProjectTimeStop, so an action that still has working and project
     * time running keeps that type after each change.
     */
    interface WorkingAndProjectTimeRunning : ProjectTimeStop {
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): WorkingAndProjectTimeRunning
        override fun withIgnoreProjectTimeDurationWarning(): WorkingAndProjectTimeRunning
        override fun withStoppedOutsideGeofenceValidation(): WorkingAndProjectTimeRunning
    }

    interface ProjectTimeStop
        : CombinedRunning {
        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning
        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
    }

    interface CombinedRunning
        : Combined
}
