package com.fenverex.timr.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import java.time.ZonedDateTime

sealed interface RecordingAction : Parcelable {

  data class SelectWorkingTimeTypeAndTaskForSwitch(
    val switchTime: RecordingTime,
    val location: Location?,
    val workingTimeIgnoreDurationWarning: Boolean,
    val projectTimeIgnoreDurationWarning: Boolean,
    val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
  ) : RecordingAction, WorkingTimeStop, ProjectTimeStop {

    override fun withTimeAndLocation(
      time: ZonedDateTime,
      location: Location?
    ): SelectWorkingTimeTypeAndTaskForSwitch {
      // Location is always replaced, by null too, while the time only follows the name of
      // withTimeIfNotManuallyChanged.
      return copy(
        switchTime =
          switchTime.withTimeIfNotManuallyChanged(time = time),
        location = location
      )
    }
    /**
     * Correcting the end time also sets the working time ignore flag, so the duration warning is
     * not raised again for the corrected time.
     */
    override fun withAutoCorrectedWorkingTimeEndTime(
      startTime: ZonedDateTime
    ): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(switchTime = switchTime.withAutoCorrectedTime(startTime), workingTimeIgnoreDurationWarning = true)
    }

    override fun withIgnoreWorkingTimeDurationWarning(): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(workingTimeIgnoreDurationWarning = true)
    }

    /**
     * Sets only the project time flag; the working time flag keeps its value.
     */
    override fun withAutoCorrectedProjectTimeEndTime(
      startTime: ZonedDateTime
    ): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(
        switchTime = switchTime.withAutoCorrectedTime(startTime),
        projectTimeIgnoreDurationWarning = true
      )
    }

    override fun withIgnoreProjectTimeDurationWarning(): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(projectTimeIgnoreDurationWarning = true)
    }

    /**
     * Appends without checking, so calling this twice leaves the category in the list twice.
     */
    override fun withStoppedOutsideGeofenceValidation(): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(
        projectTimeValidationCategories =
        projectTimeValidationCategories +
            ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
      )
    }

    /**
     * Includes the location; toString is the variant without it.
     */
    override fun toSensitiveString(): String {
      return "SelectWorkingTimeTypeAndTaskForSwitch(switchTime: ${switchTime} location: ${location} " +
          "workingTimeIgnoreDurationWarning: $workingTimeIgnoreDurationWarning " +
          "projectTimeIgnoreDurationWarning: $projectTimeIgnoreDurationWarning " +
          "projectTimeValidationCategories: $projectTimeValidationCategories)"
    }

    // Leaves out the location, which only toSensitiveString shows
    override fun toString(): String {
      return "SelectWorkingTimeTypeAndTaskForSwitch(switchTime: $switchTime " +
          "workingTimeIgnoreDurationWarning: $workingTimeIgnoreDurationWarning " +
          "projectTimeIgnoreDurationWarning: $projectTimeIgnoreDurationWarning " +
          "projectTimeValidationCategories: $projectTimeValidationCategories)"
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Write order must match createFromParcel field for field, since the parcel holds no names;
      // adding or reordering a field means changing both sides.
      switchTime.writeToParcel(dest, flags)
      dest.writeParcelable(location, flags)
      // Booleans go as ints, 1 or 0, and are read back as "!= 0".
      dest.writeInt(if (workingTimeIgnoreDurationWarning) 1 else 0)
      dest.writeInt(if (projectTimeIgnoreDurationWarning) 1 else 0)
      // The count goes first so the reader knows how many categories follow; an empty list writes
      // just 0.
      dest.writeInt(projectTimeValidationCategories.size)
      projectTimeValidationCategories.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SelectWorkingTimeTypeAndTaskForSwitch> = Creator()
    }

    class Creator : Parcelable.Creator<SelectWorkingTimeTypeAndTaskForSwitch> {

      override fun createFromParcel(parcel: Parcel): SelectWorkingTimeTypeAndTaskForSwitch {
        val switchTime = RecordingTime.CREATOR.createFromParcel(parcel)
        // Passing this class's loader lets the parcel resolve the Location class when reading.
        val location = parcel.readParcelable<Location>(SelectWorkingTimeTypeAndTaskForSwitch::class.java.classLoader)
        val workingTimeIgnoreDurationWarning = parcel.readInt() != 0
        val projectTimeIgnoreDurationWarning = parcel.readInt() != 0

        // An empty list was written as a count of 0, so the loop reads no categories.
        val projectTimeValidationStatusSize = parcel.readInt()
        val projectTimeValidationStatuses = ArrayList<ProjectTimeValidationCategory>(projectTimeValidationStatusSize)

        for (i in 0 until projectTimeValidationStatusSize) {
          val validationStatus = ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel)
          projectTimeValidationStatuses.add(validationStatus)
        }

        return SelectWorkingTimeTypeAndTaskForSwitch(
          switchTime = switchTime,
          location = location,
          workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
          projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
          projectTimeValidationCategories = projectTimeValidationStatuses
        )
      }

      override fun newArray(size: Int): Array<SelectWorkingTimeTypeAndTaskForSwitch?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class SelectTaskForSwitch(
    val switchTime: RecordingTime,
    val switchLocation: Location?,
    val locationForGeofence: Location?,
    val ignoreDurationWarning: Boolean,
    val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
  ) : RecordingAction, ProjectTimeStop {

    override fun withTimeAndLocation(
      time: ZonedDateTime,
      location: Location?
    ): SelectTaskForSwitch {
      // Only switchLocation is replaced; locationForGeofence keeps its value.
      return copy(switchTime = switchTime.withTimeIfNotManuallyChanged(time = time), switchLocation = location)
    }

    override fun withIgnoreProjectTimeDurationWarning(): SelectTaskForSwitch {
      return copy(ignoreDurationWarning = true)
    }

    override fun withStoppedOutsideGeofenceValidation(): SelectTaskForSwitch {
      return copy(
          projectTimeValidationCategories =
              projectTimeValidationCategories + ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
      )
    }

    override fun withAutoCorrectedProjectTimeEndTime(
      startTime: ZonedDateTime
    ): SelectTaskForSwitch {
      return copy(switchTime = switchTime.withAutoCorrectedTime(startTime), ignoreDurationWarning = true)
    }

    // Leaves out the locations, which only toSensitiveString shows
    override fun toString(): String {
      return "SelectTaskForSwitch(switchTime=$switchTime, ignoreDurationWarning=$ignoreDurationWarning, " +
          "projectTimeValidationCategories=$projectTimeValidationCategories)"
    }

    /**
     * Includes both locations, which toString leaves out.
     */
    override fun toSensitiveString(): String {
      return "SelectTaskForSwitch(switchTime=$switchTime, switchLocation=$switchLocation, " +
          "locationForGeofence=$locationForGeofence, " +
          "ignoreDurationWarning=$ignoreDurationWarning, " +
          "projectTimeValidationCategories=$projectTimeValidationCategories)"
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Same ordering rule as the other writeToParcel: switchLocation, then locationForGeofence,
     * must match the two reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      switchTime.writeToParcel(dest, flags)
      dest.writeParcelable(switchLocation, flags)
      dest.writeParcelable(locationForGeofence, flags)
      dest.writeInt(if (ignoreDurationWarning) 1 else 0)
      dest.writeInt(projectTimeValidationCategories.size)
      projectTimeValidationCategories.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SelectTaskForSwitch> = Creator()
    }

    /**
     * Compares the same five fields the constructor declares; a new field has to go into both
     * equals and hashCode, or equal values could hash differently.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelectTaskForSwitch) return false

      if (switchTime != other.switchTime) return false
      if (switchLocation != other.switchLocation) return false
      if (locationForGeofence != other.locationForGeofence) return false
      if (ignoreDurationWarning != other.ignoreDurationWarning) return false
      if (projectTimeValidationCategories != other.projectTimeValidationCategories)
          return false

      return true
    }

    /**
     * Null locations count as 0; each step multiplies by 31 before adding the next field's hash.
     */
    override fun hashCode(): Int {
      var result = switchTime.hashCode()
      result = 31 * result + (switchLocation?.hashCode() ?: 0)
      result = 31 * result + (locationForGeofence?.hashCode() ?: 0)
      result = 31 * result + ignoreDurationWarning.hashCode()
      result = 31 * result + projectTimeValidationCategories.hashCode()
      return result
    }

    class Creator : Parcelable.Creator<SelectTaskForSwitch> {

      override fun createFromParcel(parcel: Parcel): SelectTaskForSwitch {
        val switchTime = RecordingTime.CREATOR.createFromParcel(parcel)
        val switchLocation = parcel.readParcelable<Location>(SelectTaskForSwitch::class.java.classLoader)
        val locationForGeofence = parcel.readParcelable<Location>(SelectTaskForSwitch::class.java.classLoader)
        val ignoreDurationWarning = parcel.readInt() != 0

        val projectTimeValidationStatusSize = parcel.readInt()
        val projectTimeValidationStatuses = ArrayList<ProjectTimeValidationCategory>(projectTimeValidationStatusSize)

        for (i in 0 until projectTimeValidationStatusSize) {
          val validationStatus = ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel)
          projectTimeValidationStatuses.add(validationStatus)
        }

        // Arguments are positional here, so their order has to follow the constructor's parameter
        // order.
        return SelectTaskForSwitch(
          switchTime,
          switchLocation,
          locationForGeofence,
          ignoreDurationWarning,
          projectTimeValidationCategories = projectTimeValidationStatuses
        )
      }

      override fun newArray(size: Int): Array<SelectTaskForSwitch?> {
        return arrayOfNulls(size)
      }
    }
  }

  /** A running recording whose working time is stopped. */
  sealed interface WorkingTimeStop : CombinedRunning {
    /** Corrects the stop time based on the given start time and ignores the duration warning */
      fun withAutoCorrectedWorkingTimeEndTime(
      startTime: ZonedDateTime
    ): CombinedRunning

    /** Ignores the working time duration warning */
    fun withIgnoreWorkingTimeDurationWarning(): CombinedRunning
  }

  /** A running recording whose project time is stopped. */
  sealed interface ProjectTimeStop : CombinedRunning {

    /** Corrects the stop time based on the given start time and ignores the duration warning */
    fun withAutoCorrectedProjectTimeEndTime(
      startTime: ZonedDateTime
    ): CombinedRunning

    /** Ignores the project time duration warning */
    fun withIgnoreProjectTimeDurationWarning(): CombinedRunning

    /** Adds the stopped-outside-geofence validation category. */
    fun withStoppedOutsideGeofenceValidation(): CombinedRunning
  }
}
