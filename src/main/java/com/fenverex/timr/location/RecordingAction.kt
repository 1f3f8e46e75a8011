/*
 * Defines a closed set of immutable, Parcelable recording actions and the with-methods that refine
 * them. A caller builds an action and then passes it through with-methods, each returning a
 * changed copy. withTimeAndLocation passes the time through
 * RecordingTime.withTimeIfNotManuallyChanged and replaces the location fields. The auto-correct
 * methods move the time with RecordingTime.withAutoCorrectedTime and set an ignore flag, and the
 * geofence method appends a validation category. The nested marker interfaces group the classes by
 * the methods they share, so code holding, say, a ProjectTimeStop can apply those steps without
 * knowing the concrete class. Some classes get their Parcel code from @Parcelize, while others
 * write and read each field by hand in a fixed order that both sides must share.
 */
package com.fenverex.timr.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import java.time.ZonedDateTime

/**
 * Sealed, so a when over it can be exhaustive. Parcelable, so it can be written to a Parcel.
 *
 * Each action is an immutable data class; every with-method returns a modified copy and leaves the
 * receiver unchanged.
 */
sealed interface RecordingAction : Parcelable {
    /**
     * Adds no methods. In this file only StartWorkingAndProjectTime and StartWorkingTime implement
     * it, so an is-check or when branch on it picks out those two Combined actions.
     */
    sealed interface CombinedStart : Combined

    /**
     * Members of this branch can be given a time and location through the interface.
     * SelectWorkingTimeTypeForSwitch, StartDriveLog and StopDriveLog declare a method with the
     * same signature without being Combined, so code holding only a Combined never reaches them.
     */
    sealed interface Combined : RecordingAction {
        /**
         * In every implementation here, the time goes through
         * RecordingTime.withTimeIfNotManuallyChanged and a location property takes the given value
         * outright, so passing null clears it.
         */
        fun withTimeAndLocation(time: ZonedDateTime, location: Location?): Combined
    }

    /**
     * Adds no methods of its own. It is the common parent of ProjectTimeStop and WorkingTimeStop,
     * and StartProjectTime implements it directly.
     */
    sealed interface CombinedRunning : Combined

    /**
     * Groups the actions that accept a project-time end-time correction, a duration-warning skip
     * and the geofence category. Each method returns CombinedRunning, so a caller that needs the
     * concrete class or this interface again must check or cast the result.
     */
    sealed interface ProjectTimeStop : CombinedRunning {
        /**
         * Implementations move their end or switch time with
         * RecordingTime.withAutoCorrectedTime(startTime) and set the project-time ignore flag in
         * the same copy, so the warning for the corrected time is skipped.
         */
        fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        /**
         * Implementations append STOPPED_OUTSIDE_GEOFENCE without checking whether it is already
         * present. Two calls therefore leave the entry in the list twice.
         */
        fun withStoppedOutsideGeofenceValidation(): CombinedRunning
        /**
         * Implementations set only the project-time ignore flag and leave the time and categories
         * unchanged.
         */
        fun withIgnoreProjectTimeDurationWarning(): CombinedRunning
    }

    /**
     * The working-time counterpart of ProjectTimeStop. Classes that implement both share one time
     * property but keep two separate ignore flags.
     */
    sealed interface WorkingTimeStop : CombinedRunning {
        /**
         * Moves the time in the same way as the project-time variant but sets the working-time
         * flag. On a class with both flags, correcting for one side leaves the other side's
         * warning enabled.
         */
        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): CombinedRunning
        /**
         * Implementations set only the working-time ignore flag.
         */
        fun withIgnoreWorkingTimeDurationWarning(): CombinedRunning
    }

    /**
     * Redeclares the three ProjectTimeStop methods with a narrower return type, so a
     * WorkingAndProjectTimeRunning stays typed as one after each step. The implementing data
     * classes satisfy this because copy returns the concrete class, which implements this
     * interface.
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
         * Example: an action with the flag false yields a copy with the corrected switchTime and
         * the flag true, while the receiver still holds false.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            ignoreDurationWarning = true,
        )

        /**
         * Leaves switchTime unchanged, unlike the auto-correct method above, which changes both.
         */
        override fun withIgnoreWorkingTimeDurationWarning() = copy(ignoreDurationWarning = true)

        /**
         * switchLocation takes the new value even when it is null.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
        )

        /**
         * This and toString replace the data class's generated toString and differ only in
         * switchLocation.
         */
        override fun toSensitiveString() = "SelectBreakTimeTypeForSwitchToBreakTime(" +
            "switchTime=$switchTime, " +
            "switchLocation=$switchLocation, " +
            "ignoreDurationWarning=$ignoreDurationWarning)"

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
         * Sets only the working-time flag. projectTimeIgnoreDurationWarning keeps its value even
         * though switchTime, which both sides share, has moved.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            workingTimeIgnoreDurationWarning = true,
        )

        override fun withIgnoreWorkingTimeDurationWarning() =
            copy(workingTimeIgnoreDurationWarning = true)

        /**
         * switchLocation and locationForGeofence both receive the same value, so the two are equal
         * after this call, and null clears both.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
            locationForGeofence = location,
        )

        /**
         * Corrects the same switchTime as withAutoCorrectedWorkingTimeEndTime. Calling both
         * applies withAutoCorrectedTime twice to that time and ends with both flags true.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * The working-time flag is left as it was.
         */
        override fun withIgnoreProjectTimeDurationWarning() =
            copy(projectTimeIgnoreDurationWarning = true)

        /**
         * Example: [] becomes [STOPPED_OUTSIDE_GEOFENCE]. plus builds a new list, so the
         * receiver's list stays the same.
         */
        override fun withStoppedOutsideGeofenceValidation() = copy(
            projectTimeValidationCategories =
            projectTimeValidationCategories
                .plus(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE),
        )

        /**
         * Contains both locations, which toString below omits.
         */
        override fun toSensitiveString() = "SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(" +
            "switchTime=$switchTime, " +
            "switchLocation=$switchLocation, " +
            "locationForGeofence=$locationForGeofence, " +
            "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
            "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"

        /**
         * Shows every field except switchLocation and locationForGeofence.
         */
        override fun toString() = "SelectBreakTimeTypeForSwitchToBreakTimeAndStopProjectTime(" +
            "switchTime=$switchTime, " +
            "workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, " +
            "projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, " +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"
    }

  data class SelectWorkingTimeTypeAndTaskForSwitch(
    val switchTime: RecordingTime,
    val location: Location?,
    val workingTimeIgnoreDurationWarning: Boolean,
    val projectTimeIgnoreDurationWarning: Boolean,
    val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
  ) : RecordingAction, WorkingTimeStop, ProjectTimeStop {

    /**
     * Replaces location even with null. The time is taken only as far as
     * withTimeIfNotManuallyChanged allows.
     */
    override fun withTimeAndLocation(
      time: ZonedDateTime,
      location: Location?
    ): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(
        switchTime =
          switchTime.withTimeIfNotManuallyChanged(time = time),
        location = location
      )
    }
    /**
     * Returns the concrete class, which is narrower than the CombinedRunning declared by
     * WorkingTimeStop.
     */
    override fun withAutoCorrectedWorkingTimeEndTime(
      startTime: ZonedDateTime
    ): SelectWorkingTimeTypeAndTaskForSwitch {
      // Sets only the working-time flag, so the project-time flag keeps its value for the same
      // moved switchTime.
      return copy(switchTime = switchTime.withAutoCorrectedTime(startTime), workingTimeIgnoreDurationWarning = true)
    }

    /**
     * Time, location and categories stay unchanged.
     */
    override fun withIgnoreWorkingTimeDurationWarning(): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(workingTimeIgnoreDurationWarning = true)
    }

    /**
     * Moves the same switchTime as the working-time variant but marks only the project-time
     * warning as skipped.
     */
    override fun withAutoCorrectedProjectTimeEndTime(
      startTime: ZonedDateTime
    ): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(
        switchTime = switchTime.withAutoCorrectedTime(startTime),
        projectTimeIgnoreDurationWarning = true
      )
    }

    /**
     * Sets only the project-time flag.
     */
    override fun withIgnoreProjectTimeDurationWarning(): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(projectTimeIgnoreDurationWarning = true)
    }

    /**
     * The + operator on a List is plus, so the result is a new list with the category at the end.
     */
    override fun withStoppedOutsideGeofenceValidation(): SelectWorkingTimeTypeAndTaskForSwitch {
      return copy(
        projectTimeValidationCategories =
        projectTimeValidationCategories +
            ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
      )
    }

    /**
     * Uses "name: value" separators rather than the "=" used by the other classes, and includes
     * location.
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
     * Returning 0 reports that the written content holds no file descriptors.
     */
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Writes, in order: switchTime with no class header, location with writeParcelable's header or
     * null marker, the two flags as ints, the category count, then each category.
     * Creator.createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // RecordingTime's own writeToParcel writes no class name, so the reader must call
      // RecordingTime's creator directly rather than readParcelable.
      switchTime.writeToParcel(dest, flags)
      // For a null location, writeParcelable writes a null marker, and readParcelable turns that
      // back into null.
      dest.writeParcelable(location, flags)
      // Booleans are stored as 1 or 0. The reader treats any non-zero int as true.
      dest.writeInt(if (workingTimeIgnoreDurationWarning) 1 else 0)
      dest.writeInt(if (projectTimeIgnoreDurationWarning) 1 else 0)
      // The count comes first so the reader knows how many categories follow. Each category is
      // written through its own writeToParcel, with no per-element header.
      dest.writeInt(projectTimeValidationCategories.size)
      projectTimeValidationCategories.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SelectWorkingTimeTypeAndTaskForSwitch> = Creator()
    }

    /**
     * Rebuilds the action from the layout written by writeToParcel above.
     */
    class Creator : Parcelable.Creator<SelectWorkingTimeTypeAndTaskForSwitch> {

      override fun createFromParcel(parcel: Parcel): SelectWorkingTimeTypeAndTaskForSwitch {
        // parcelableCreator finds RecordingTime's creator, which reads exactly what
        // switchTime.writeToParcel wrote, with no class header.
        val switchTime = parcelableCreator<RecordingTime>().createFromParcel(parcel)
        // This class's class loader resolves the class name that writeParcelable stored before the
        // Location.
        val location = parcel.readParcelable<Location>(SelectWorkingTimeTypeAndTaskForSwitch::class.java.classLoader)
        // The two flags are read in the order they were written: working time first, then project
        // time.
        val workingTimeIgnoreDurationWarning = parcel.readInt() != 0
        val projectTimeIgnoreDurationWarning = parcel.readInt() != 0

        // The count is used as the ArrayList's initial capacity. A count of 0 gives an empty list,
        // and a negative count makes the ArrayList constructor throw IllegalArgumentException.
        val projectTimeValidationStatusSize = parcel.readInt()
        val projectTimeValidationStatuses = ArrayList<ProjectTimeValidationCategory>(projectTimeValidationStatusSize)

        // Example: a count of 2 reads two categories through
        // ProjectTimeValidationCategory.CREATOR, which consumes the same bytes that each
        // category's writeToParcel produced.
        for (i in 0 until projectTimeValidationStatusSize) {
          val validationStatus = ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel)
          projectTimeValidationStatuses.add(validationStatus)
        }

        // Named arguments here only map values to properties. The reading order was already fixed
        // by the local vals above.
        return SelectWorkingTimeTypeAndTaskForSwitch(
          switchTime = switchTime,
          location = location,
          workingTimeIgnoreDurationWarning = workingTimeIgnoreDurationWarning,
          projectTimeIgnoreDurationWarning = projectTimeIgnoreDurationWarning,
          projectTimeValidationCategories = projectTimeValidationStatuses
        )
      }

      /**
       * Used when Android creates arrays of this type. Every slot starts as null.
       */
      override fun newArray(size: Int): Array<SelectWorkingTimeTypeAndTaskForSwitch?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Besides a hand-written Parcel layout, it overrides equals and hashCode, which replace the ones
   * generated for the data class. All four compare or combine the same five properties, so a new
   * property has to be added to writeToParcel, Creator, equals and hashCode together.
   */
  data class SelectTaskForSwitch(
    val switchTime: RecordingTime,
    val switchLocation: Location?,
    val locationForGeofence: Location?,
    val ignoreDurationWarning: Boolean,
    val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
  ) : RecordingAction, ProjectTimeStop {

    /**
     * switchLocation takes the given value even when it is null. The time goes through
     * withTimeIfNotManuallyChanged.
     */
    override fun withTimeAndLocation(
      time: ZonedDateTime,
      location: Location?
    ): SelectTaskForSwitch {
      return copy(switchTime = switchTime.withTimeIfNotManuallyChanged(time = time), switchLocation = location)
    }

    /**
     * This class implements ProjectTimeStop only, so its single ignore flag is reached only
     * through the project-time methods.
     */
    override fun withIgnoreProjectTimeDurationWarning(): SelectTaskForSwitch {
      return copy(ignoreDurationWarning = true)
    }

    /**
     * Appends to the end of a new list. Repeated calls add repeated entries.
     */
    override fun withStoppedOutsideGeofenceValidation(): SelectTaskForSwitch {
      return copy(
          projectTimeValidationCategories =
              projectTimeValidationCategories + ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
      )
    }

    /**
     * Moving the time and skipping the warning happen in one copy, so the corrected time is not
     * warned about.
     */
    override fun withAutoCorrectedProjectTimeEndTime(
      startTime: ZonedDateTime
    ): SelectTaskForSwitch {
      return copy(switchTime = switchTime.withAutoCorrectedTime(startTime), ignoreDurationWarning = true)
    }

    // Leaves out the locations, which only toSensitiveString shows
    override fun toString(): String {
      // Shows neither location.
      return "SelectTaskForSwitch(switchTime=$switchTime, ignoreDurationWarning=$ignoreDurationWarning, " +
          "projectTimeValidationCategories=$projectTimeValidationCategories)"
    }

    /**
     * Contains both locations, which toString above omits.
     */
    override fun toSensitiveString(): String {
      return "SelectTaskForSwitch(switchTime=$switchTime, switchLocation=$switchLocation, " +
          "locationForGeofence=$locationForGeofence, " +
          "ignoreDurationWarning=$ignoreDurationWarning, " +
          "projectTimeValidationCategories=$projectTimeValidationCategories)"
    }

    /**
     * Returning 0 reports no file descriptors in the written content.
     */
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Writes, in order: switchTime, switchLocation, locationForGeofence, the flag as 1 or 0, the
     * count, then the categories. Both locations are Location, so swapping the two writes here
     * without swapping the reads would silently exchange their values.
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
     * The identity check returns early for the same instance. The type check makes any other
     * RecordingAction unequal even if its fields match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelectTaskForSwitch) return false

      // Each comparison uses the property type's own equals, and the first mismatch returns false.
      if (switchTime != other.switchTime) return false
      if (switchLocation != other.switchLocation) return false
      if (locationForGeofence != other.locationForGeofence) return false
      if (ignoreDurationWarning != other.ignoreDurationWarning) return false
      // List equality compares elements in order and counts duplicates, so [A, B] differs from [B,
      // A] and from [A].
      if (projectTimeValidationCategories != other.projectTimeValidationCategories)
          return false

      return true
    }

    /**
     * Combines the same fields that equals compares, so equal objects get equal hashes. Each step
     * multiplies by 31 and adds the next hash, a null location adds 0, and Int overflow wraps
     * silently. Example: a switchTime hash of 1, both locations null, the flag false (hash 1237)
     * and an empty list (hash 1) give 1, 31, 961, 31028, 961869.
     */
    override fun hashCode(): Int {
      var result = switchTime.hashCode()
      result = 31 * result + (switchLocation?.hashCode() ?: 0)
      result = 31 * result + (locationForGeofence?.hashCode() ?: 0)
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      result = 31 * result + ignoreDurationWarning.hashCode()
      result = 31 * result + projectTimeValidationCategories.hashCode()
      return result
    }

    /**
     * Reads the layout written by writeToParcel above, field by field and in the same order.
     */
    class Creator : Parcelable.Creator<SelectTaskForSwitch> {

      override fun createFromParcel(parcel: Parcel): SelectTaskForSwitch {
        // Reads switchTime with no class header, matching switchTime.writeToParcel.
        val switchTime = parcelableCreator<RecordingTime>().createFromParcel(parcel)
        // The first Location read is switchLocation because it was written first, and
        // locationForGeofence comes next.
        val switchLocation = parcel.readParcelable<Location>(SelectTaskForSwitch::class.java.classLoader)
        val locationForGeofence = parcel.readParcelable<Location>(SelectTaskForSwitch::class.java.classLoader)
        // Any non-zero int reads as true.
        val ignoreDurationWarning = parcel.readInt() != 0

        // A count of 0 gives an empty list, and a negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        val projectTimeValidationStatusSize = parcel.readInt()
        val projectTimeValidationStatuses = ArrayList<ProjectTimeValidationCategory>(projectTimeValidationStatusSize)

        // Reads exactly count categories, one per writeToParcel call made by the writer.
        for (i in 0 until projectTimeValidationStatusSize) {
          val validationStatus = ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel)
          projectTimeValidationStatuses.add(validationStatus)
        }

        // The first four arguments are positional, so they rely on the constructor's property
        // order.
        return SelectTaskForSwitch(
          switchTime,
          switchLocation,
          locationForGeofence,
          ignoreDurationWarning,
          projectTimeValidationCategories = projectTimeValidationStatuses
        )
      }

      /**
       * Returns an array of the requested size with every slot null.
       */
      override fun newArray(size: Int): Array<SelectTaskForSwitch?> {
        return arrayOfNulls(size)
      }
    }
  }

    /**
     * Adds no methods. StartWorkingAndProjectTime and StartWorkingTime implement it here, the same
     * two classes as CombinedStart, but unlike CombinedStart it does not extend Combined.
     */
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

        /**
         * SelectWorkingTimeTypeForSwitch is neither Combined nor WorkingTimeStop, so this method
         * and the two below are plain members, not overrides. Callers must hold the concrete type
         * to use them.
         */
        fun withTimeAndLocation(time: ZonedDateTime, location: Location?): SelectWorkingTimeTypeForSwitch =
            copy(switchTime = switchTime.withTimeIfNotManuallyChanged(time), switchLocation = location)

        /**
         * Corrects the switch time relative to [startTime] and skips the duration warning afterwards.
         */
        fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): SelectWorkingTimeTypeForSwitch =
            copy(switchTime = switchTime.withAutoCorrectedTime(startTime), ignoreDurationWarning = true)

        /**
         * Sets the flag without touching the time.
         */
        fun withIgnoreWorkingTimeDurationWarning(): SelectWorkingTimeTypeForSwitch =
            copy(ignoreDurationWarning = true)

        /**
         * Omits switchLocation, which toSensitiveString below includes.
         */
        override fun toString(): String =
            "SelectWorkingTimeTypeForSwitch(switchTime=$switchTime, ignoreDurationWarning=$ignoreDurationWarning)"

        override fun toSensitiveString(): String =
            "SelectWorkingTimeTypeForSwitch(switchTime=$switchTime, switchLocation=$switchLocation, " +
                "ignoreDurationWarning=$ignoreDurationWarning)"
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
         * StartDriveLog is only a RecordingAction, so this is not an override of Combined's
         * method. startLocation takes the given value even when it is null.
         */
        fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartDriveLog =
            copy(startTime = startTime.withTimeIfNotManuallyChanged(time), startLocation = location)

        /**
         * Only this method changes ignoreStartDifference, and it only ever sets it to true.
         */
        fun withIgnoreStartDifference(): StartDriveLog = copy(ignoreStartDifference = true)

        /**
         * Omits startLocation.
         */
        override fun toString(): String =
            "StartDriveLog(startTime=$startTime, ignoreStartDifference=$ignoreStartDifference)"

        override fun toSensitiveString(): String =
            "StartDriveLog(startTime=$startTime, startLocation=$startLocation, ignoreStartDifference=$ignoreStartDifference)"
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
         * startLocation and locationForGeofence both receive the same value.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartProjectTime =
            copy(
                startTime = startTime.withTimeIfNotManuallyChanged(time),
                startLocation = location,
                locationForGeofence = location
            )

        /**
         * Embeds the whole task through its own string form.
         */
        override fun toSensitiveString(): String =
            "StartProjectTime(startTime=$startTime, startLocation=$startLocation, " +
                "locationForGeofence=$locationForGeofence, task=$task)"

        /**
         * Shows only task.taskId instead of the full task, and leaves out both locations.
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
         * A positional copy: its arguments map to startTime, startLocation and locationForGeofence
         * in constructor order, so reordering the constructor would change which field receives
         * the time.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartWorkingAndProjectTime =
            copy(startTime.withTimeIfNotManuallyChanged(time), location, location)

        /**
         * Contains both locations, which toString omits.
         */
        override fun toSensitiveString(): String =
            "StartWorkingAndProjectTime(startTime=$startTime, startLocation=$startLocation, " +
                "locationForGeofence=$locationForGeofence)"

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

        /**
         * A positional copy in constructor order: the adjusted time goes to startTime and location
         * goes to startLocation.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): StartWorkingTime =
            copy(startTime.withTimeIfNotManuallyChanged(time), location)

        /**
         * Includes startLocation, which toString below omits.
         */
        override fun toSensitiveString(): String =
            "StartWorkingTime(startTime=$startTime, startLocation=$startLocation)"

        override fun toString(): String =
            "StartWorkingTime(startTime=$startTime)"
    }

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

        companion object CREATOR : Parcelable.Creator<StopProjectTime> {
            /**
             * Kotlin evaluates named arguments in the order they are written here, and that order
             * is the parcel read order, matching writeToParcel below.
             */
            override fun createFromParcel(parcel: Parcel) = StopProjectTime(
                endTime = parcelableCreator<RecordingTime>().createFromParcel(parcel),
                endLocation = parcel.readParcelable(StopProjectTime::class.java.classLoader),
                locationForGeofence = parcel.readParcelable(StopProjectTime::class.java.classLoader),
                ignoreDurationWarning = parcel.readInt() != 0,
                projectTimeValidationCategories = run {
                    // The count is read before the categories it describes.
                    val count = parcel.readInt()
                    // List(count) runs the lambda count times in index order, and each run reads
                    // one category. A count of 0 gives an empty list.
                    List(count) { ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel) }
                }
            )

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int) = arrayOfNulls<StopProjectTime?>(size)
        }

        /**
         * Returning 0 reports no file descriptors in the written content.
         */
        override fun describeContents() = 0

        /**
         * Declares StopProjectTime as its return type, which is narrower than the CombinedRunning
         * in ProjectTimeStop.
         */
        override fun withAutoCorrectedProjectTimeEndTime(
            startTime: ZonedDateTime
        ): StopProjectTime = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            // an auto-corrected end time also skips the duration warning
            ignoreDurationWarning = true
        )

        /**
         * endLocation and locationForGeofence both receive location, and null clears both.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ): StopProjectTime = copy(
            endTime = endTime.withTimeIfNotManuallyChanged(time),
            endLocation = location,
            locationForGeofence = location
        )

        /**
         * endTime and the categories are left unchanged.
         */
        override fun withIgnoreProjectTimeDurationWarning(): StopProjectTime =
            copy(ignoreDurationWarning = true)

        /**
         * Example: [X] becomes [X, STOPPED_OUTSIDE_GEOFENCE] in a new list.
         */
        override fun withStoppedOutsideGeofenceValidation(): StopProjectTime =
            copy(
                projectTimeValidationCategories = projectTimeValidationCategories.plus(
                    ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE,
                )
            )

        /**
         * Writes, in order: endTime with no header, endLocation, locationForGeofence, the flag as
         * 1 or 0, the count, then the categories, which is the order CREATOR reads.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            endTime.writeToParcel(dest, flags)
            dest.writeParcelable(endLocation, flags)
            dest.writeParcelable(locationForGeofence, flags)
            dest.writeInt(if (ignoreDurationWarning) 1 else 0)
            dest.writeInt(projectTimeValidationCategories.size)
            // onEach returns the list, but the result is unused here, so it acts like forEach.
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
     * endLocation is private, so outside this class it appears only in toSensitiveString and in
     * the parcel. The class is not Combined, so its with-methods are plain members, and its Parcel
     * code is written by hand through the named CREATOR companion.
     */
    data class StopDriveLog(
        val endTime: RecordingTime,
        private val endLocation: Location?,
        val ignoreDurationWarning: Boolean,
        val ignoreMileagesEqual: Boolean,
        val ignoreMileageDeltaExceeded: Boolean,
        val ignoreMileageStartDifference: Boolean
    ) : RecordingAction {
        /**
         * Being a named companion, it is emitted as StopDriveLog's static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<StopDriveLog> {
            /**
             * The four flags are read in write order: duration, equal mileages, delta exceeded,
             * start difference. All are ints, so swapping two lines would swap the flags without
             * any error.
             */
            override fun createFromParcel(parcel: Parcel) = StopDriveLog(
                endTime = parcelableCreator<RecordingTime>().createFromParcel(parcel),
                endLocation = parcel.readParcelable(StopDriveLog::class.java.classLoader),
                ignoreDurationWarning = parcel.readInt() != 0,
                ignoreMileagesEqual = parcel.readInt() != 0,
                ignoreMileageDeltaExceeded = parcel.readInt() != 0,
                ignoreMileageStartDifference = parcel.readInt() != 0
            )

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int) = arrayOfNulls<StopDriveLog?>(size)
        }

        /**
         * Returning 0 reports no file descriptors in the written content.
         */
        override fun describeContents() = 0

        /**
         * endLocation takes the given value even when it is null.
         */
        fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ): StopDriveLog = copy(
            endTime = endTime.withTimeIfNotManuallyChanged(time),
            endLocation = location
        )

        /**
         * A plain member, not the WorkingTimeStop override, since StopDriveLog does not implement
         * that interface.
         */
        fun withAutoCorrectedEndTime(
            startTime: ZonedDateTime
        ): StopDriveLog = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            // an auto-corrected end time also skips the duration warning
            ignoreDurationWarning = true
        )

        /**
         * Each of these four methods sets exactly one flag to true and leaves the time, the
         * location and the other flags as they were. No method here sets a flag back to false.
         */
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
         * Writes, in order: endTime with no header, endLocation, then the four flags as 1 or 0,
         * matching CREATOR's read order.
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

        /**
         * The only string form that includes the private endLocation.
         */
        override fun toSensitiveString() = "StopDriveLog(" +
                "endTime=$endTime, " +
                "endLocation=$endLocation, " +
                "ignoreDurationWarning=$ignoreDurationWarning, " +
                "ignoreMileagesEqual=$ignoreMileagesEqual, " +
                "ignoreMileageDeltaExceeded=$ignoreMileageDeltaExceeded, " +
                "ignoreMileageStartDifference=$ignoreMileageStartDifference" +
                ")"
    }

    @Parcelize
    data class StopWorkingTime(
        val endTime: RecordingTime,
        val endLocation: Location?,
        val ignoreDurationWarning: Boolean,
    ) : RecordingAction, WorkingTimeStop {
        /**
         * Declares no return type, so it returns StopWorkingTime, which is narrower than the
         * interface's CombinedRunning.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) =
            copy(endTime = endTime.withAutoCorrectedTime(startTime), ignoreDurationWarning = true)

        /**
         * Leaves endTime unchanged.
         */
        override fun withIgnoreWorkingTimeDurationWarning() = copy(ignoreDurationWarning = true)

        /**
         * endLocation takes the given value even when it is null.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) = copy(
            endTime = endTime.withTimeIfNotManuallyChanged(time),
            endLocation = location,
        )

        /**
         * Includes endLocation, which toString below omits.
         */
        override fun toSensitiveString() =
            "StopWorkingTime(endTime=$endTime, endLocation=$endLocation, ignoreDurationWarning=$ignoreDurationWarning)"

        // Leaves out the location; toSensitiveString() includes it
        override fun toString() =
            "StopWorkingTime(endTime=$endTime, ignoreDurationWarning=$ignoreDurationWarning)"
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
         * This and withAutoCorrectedProjectTimeEndTime below both move endTime but set different
         * flags. Calling both applies withAutoCorrectedTime twice to endTime.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            workingTimeIgnoreDurationWarning = true,
        )

        /**
         * Returns StopWorkingAndProjectTime, which satisfies the narrowed
         * WorkingAndProjectTimeRunning return type.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            endTime = endTime.withAutoCorrectedTime(startTime),
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * Sets only the working-time flag.
         */
        override fun withIgnoreWorkingTimeDurationWarning() = copy(workingTimeIgnoreDurationWarning = true)

        /**
         * Sets only the project-time flag.
         */
        override fun withIgnoreProjectTimeDurationWarning() = copy(
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * endLocation and locationForGeofence both receive the same value.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?) =
            copy(
                endTime = endTime.withTimeIfNotManuallyChanged(time),
                endLocation = location,
                locationForGeofence = location,
            )

        /**
         * Appends to a new list without checking for an existing entry.
         */
        override fun withStoppedOutsideGeofenceValidation() = copy(
            projectTimeValidationCategories = projectTimeValidationCategories
                .plus(ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE),
        )

        /**
         * Contains both locations, which toString omits.
         */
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

    /**
     * Declared only as ProjectTimeStop, which reaches RecordingAction through CombinedRunning and
     * Combined, so it is still part of the sealed hierarchy. Its Parcel code is written by hand,
     * and switchToTask may be null.
     */
    data class SwitchProjectTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val locationForGeofence: Location?,
        val switchToTask: Task?,
        val ignoreDurationWarning: Boolean,
        val projectTimeValidationCategories: List<ProjectTimeValidationCategory>,
    ) : ProjectTimeStop {
        /**
         * switchLocation and locationForGeofence both receive the same value, and null clears
         * both.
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
         * Moving switchTime and skipping the warning happen in one copy.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            ignoreDurationWarning = true,
        )

        /**
         * Sets only the flag.
         */
        override fun withIgnoreProjectTimeDurationWarning() = copy(
            ignoreDurationWarning = true,
        )

        /**
         * Appends STOPPED_OUTSIDE_GEOFENCE to a new list, and repeated calls repeat the entry.
         */
        override fun withStoppedOutsideGeofenceValidation() = copy(
            projectTimeValidationCategories = projectTimeValidationCategories +
                ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE,
        )

        /**
         * Embeds the full switchToTask and both locations.
         */
        override fun toSensitiveString(): String = "SwitchProjectTime(" +
            "switchTime=$switchTime, " +
            "switchLocation=$switchLocation, " +
            "locationForGeofence=$locationForGeofence, " +
            "switchToTask=$switchToTask, " +
            "ignoreDurationWarning=$ignoreDurationWarning, " +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"

        /**
         * Shows only the task id; a null switchToTask is printed as "null".
         */
        override fun toString(): String = "SwitchProjectTime(" +
            "switchTime=$switchTime, " +
            "switchToTask=${switchToTask?.taskId}, " +
            "ignoreDurationWarning=$ignoreDurationWarning, " +
            "projectTimeValidationCategories=$projectTimeValidationCategories)"

        /**
         * Returning 0 reports no file descriptors in the written content.
         */
        override fun describeContents() = 0

        /**
         * Writes, in order: switchTime with no header, switchLocation, locationForGeofence,
         * switchToTask, the flag as 1 or 0, the count, then the categories. Creator reads in this
         * same order.
         */
        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            switchTime.writeToParcel(dest, flags)
            dest.writeParcelable(switchLocation, flags)
            dest.writeParcelable(locationForGeofence, flags)
            // A null switchToTask is written as writeParcelable's null marker and read back as
            // null.
            dest.writeParcelable(switchToTask, flags)
            dest.writeInt(if (ignoreDurationWarning) 1 else 0)
            dest.writeInt(projectTimeValidationCategories.size)
            projectTimeValidationCategories.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        /**
         * Rebuilds the action in writeToParcel's order.
         */
        class Creator : Parcelable.Creator<SwitchProjectTime> {
            /**
             * Named arguments are evaluated in the order written, which is the read order, so
             * moving one line reorders the reads.
             */
            override fun createFromParcel(parcel: Parcel): SwitchProjectTime = SwitchProjectTime(
                switchTime = parcelableCreator<RecordingTime>().createFromParcel(parcel),
                switchLocation = parcel.readParcelable(SwitchProjectTime::class.java.classLoader),
                locationForGeofence = parcel.readParcelable(SwitchProjectTime::class.java.classLoader),
                switchToTask = parcel.readParcelable(SwitchProjectTime::class.java.classLoader),
                ignoreDurationWarning = parcel.readInt() != 0,
                projectTimeValidationCategories = ArrayList<ProjectTimeValidationCategory>().apply {
                    // repeat reads the count once and then runs the body that many times. Example:
                    // a count of 3 reads three categories, and a count of 0 or less adds none.
                    repeat(parcel.readInt()) {
                        add(ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel))
                    }
                },
            )

            /**
             * Array(size) { null } gives the same result as arrayOfNulls.
             */
            override fun newArray(size: Int): Array<SwitchProjectTime?> = Array(size) { null }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SwitchProjectTime> = Creator()
        }
    }

    @Parcelize
    data class SwitchWorkingTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val switchToWorkingTimeType: WorkingTimeType?,
        val ignoreDurationWarning: Boolean
    ): RecordingAction, WorkingTimeStop {

        /**
         * switchLocation takes the given value even when it is null.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): SwitchWorkingTime {
            return this.copy(
                switchTime = switchTime.withTimeIfNotManuallyChanged(time),
                switchLocation = location
            )
        }

        /**
         * switchTime is left unchanged.
         */
        override fun withIgnoreWorkingTimeDurationWarning(): SwitchWorkingTime {
            return this.copy(
                ignoreDurationWarning = true
            )
        }

        /**
         * Moving the time and skipping the warning happen in one copy.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): SwitchWorkingTime {
            return this.copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                ignoreDurationWarning = true
            )
        }

        /**
         * Shows only workingTimeTypeId, or "null" when no type is set, and leaves out
         * switchLocation.
         */
        override fun toString(): String {
            return "SwitchWorkingTime(" +
                    "switchTime=$switchTime, " +
                    "switchToWorkingTimeType=${switchToWorkingTimeType?.workingTimeTypeId}, " +
                    "ignoreDurationWarning=$ignoreDurationWarning" +
                    ")"
        }

        /**
         * Embeds the full working time type and switchLocation.
         */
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
         * switchLocation and locationForGeofence both receive the same value.
         */
        override fun withTimeAndLocation(time: ZonedDateTime, location: Location?): SwitchWorkingAndProjectTime {
            return this.copy(
                switchTime = switchTime.withTimeIfNotManuallyChanged(time),
                switchLocation = location,
                locationForGeofence = location
            )
        }

        /**
         * The project-time flag is left unchanged.
         */
        override fun withIgnoreWorkingTimeDurationWarning(): SwitchWorkingAndProjectTime {
            return this.copy(
                workingTimeIgnoreDurationWarning = true
            )
        }

        /**
         * The working-time flag is left unchanged.
         */
        override fun withIgnoreProjectTimeDurationWarning(): SwitchWorkingAndProjectTime {
            return this.copy(
                projectTimeIgnoreDurationWarning = true
            )
        }

        /**
         * This and the project-time variant below each move the same switchTime, and each sets
         * only its own flag.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime): SwitchWorkingAndProjectTime {
            return this.copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                workingTimeIgnoreDurationWarning = true
            )
        }

        /**
         * Calling both auto-correct methods applies withAutoCorrectedTime twice to switchTime.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime): SwitchWorkingAndProjectTime {
            return this.copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                projectTimeIgnoreDurationWarning = true
            )
        }

        /**
         * Appends to a new list without checking for duplicates.
         */
        override fun withStoppedOutsideGeofenceValidation(): SwitchWorkingAndProjectTime {
            return this.copy(
                projectTimeValidationCategories = projectTimeValidationCategories + ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE
            )
        }

        /**
         * Shows only the ids of the working time type and the task, and neither location.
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

        /**
         * Embeds the full working time type, the task and both locations.
         */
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

    /**
     * Implements WorkingTimeStop only, so its single flag is reached through the working-time
     * methods. task may be null.
     */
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
         * switchLocation and locationForGeofence both receive the same value.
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
         * switchTime is left unchanged.
         */
        override fun withIgnoreWorkingTimeDurationWarning() = copy(
            ignoreDurationWarning = true,
        )

        /**
         * Moving the time and skipping the warning happen in one copy.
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
         * switchLocation and locationForGeofence both receive the same value, and null clears
         * both.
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
         * Sets only the working-time flag.
         */
        override fun withIgnoreWorkingTimeDurationWarning() = copy(
            workingTimeIgnoreDurationWarning = true,
        )

        /**
         * Sets only the working-time flag, although the project side shares the moved switchTime.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            workingTimeIgnoreDurationWarning = true,
        )

        /**
         * Sets only the project-time flag.
         */
        override fun withIgnoreProjectTimeDurationWarning() = copy(
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * Calling this together with the working-time variant applies withAutoCorrectedTime twice
         * to switchTime.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) = copy(
            switchTime = switchTime.withAutoCorrectedTime(startTime),
            projectTimeIgnoreDurationWarning = true,
        )

        /**
         * Repeated calls add repeated entries.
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
            return "SwitchWorkingTimeAndStopProjectTime(switchTime=$switchTime, switchToWorkingTimeType=${switchToWorkingTimeType?.workingTimeTypeId}, workingTimeIgnoreDurationWarning=$workingTimeIgnoreDurationWarning, projectTimeIgnoreDurationWarning=$projectTimeIgnoreDurationWarning, projectTimeValidationCategories=${projectTimeValidationCategories})"
        }
    }

    /**
     * Its Parcel code is written by hand. switchToBreakTimeType is a WorkingTimeType stored with
     * writeParcelable, so a null type round-trips as null.
     */
    data class SwitchWorkingTimeToBreakTime(
        val switchTime: RecordingTime,
        val switchLocation: Location?,
        val switchToBreakTimeType: WorkingTimeType?,
        val ignoreDurationWarning: Boolean
    ) : RecordingAction, WorkingTimeStop {

        /**
         * Moving the time and skipping the warning happen in one copy.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) =
            copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                ignoreDurationWarning = true
            )

        /**
         * switchTime is left unchanged.
         */
        override fun withIgnoreWorkingTimeDurationWarning() =
            copy(ignoreDurationWarning = true)

        /**
         * switchLocation takes the given value even when it is null.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location
        )

        /**
         * Embeds the full break time type and switchLocation.
         */
        override fun toSensitiveString(): String {
            return "SwitchWorkingTimeToBreakTime(switchTime=$switchTime, switchLocation=$switchLocation, switchToBreakTimeType=$switchToBreakTimeType, ignoreDurationWarning=$ignoreDurationWarning)"
        }

        override fun toString(): String {
            // Type can be sensitive
            return "SwitchWorkingTimeToBreakTime(switchTime=$switchTime, switchToBreakTimeType=${switchToBreakTimeType?.workingTimeTypeId}, ignoreDurationWarning=$ignoreDurationWarning)"
        }

        /**
         * Writes, in order: switchTime with no header, switchLocation, switchToBreakTimeType, then
         * the flag as 1 or 0, matching Creator's read order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            switchTime.writeToParcel(dest, flags)
            dest.writeParcelable(switchLocation, flags)
            dest.writeParcelable(switchToBreakTimeType, flags)
            dest.writeInt(if (ignoreDurationWarning) 1 else 0)
        }

        /**
         * Returning 0 reports no file descriptors in the written content.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rebuilds the action in writeToParcel's order.
         */
        class Creator : Parcelable.Creator<SwitchWorkingTimeToBreakTime> {
            /**
             * The named arguments are evaluated top to bottom, which matches the write order. The
             * two readParcelable calls must stay in this sequence, since the first returns the
             * Location and the second the WorkingTimeType.
             */
            override fun createFromParcel(parcel: Parcel) =
                SwitchWorkingTimeToBreakTime(
                    switchTime = parcelableCreator<RecordingTime>().createFromParcel(parcel),
                    switchLocation = parcel.readParcelable(
                        SwitchWorkingTimeToBreakTime::class.java.classLoader
                    ),
                    switchToBreakTimeType = parcel.readParcelable(
                        SwitchWorkingTimeToBreakTime::class.java.classLoader
                    ),
                    ignoreDurationWarning = parcel.readInt() != 0
                )
            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int) = arrayOfNulls<SwitchWorkingTimeToBreakTime?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SwitchWorkingTimeToBreakTime> = Creator()
        }
    }

    /**
     * Has a hand-written Parcel layout for seven properties and implements
     * WorkingAndProjectTimeRunning, with one shared switchTime and two ignore flags.
     */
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
         * Sets only the working-time flag.
         */
        override fun withAutoCorrectedWorkingTimeEndTime(startTime: ZonedDateTime) =
            copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                workingTimeIgnoreDurationWarning = true
            )

        /**
         * switchTime is left unchanged.
         */
        override fun withIgnoreWorkingTimeDurationWarning() =
            copy(workingTimeIgnoreDurationWarning = true)

        /**
         * switchLocation and locationForGeofence both receive the same value.
         */
        override fun withTimeAndLocation(
            time: ZonedDateTime,
            location: Location?
        ) = copy(
            switchTime = switchTime.withTimeIfNotManuallyChanged(time),
            switchLocation = location,
            locationForGeofence = location
        )

        /**
         * Calling this together with the working-time variant applies withAutoCorrectedTime twice
         * to switchTime.
         */
        override fun withAutoCorrectedProjectTimeEndTime(startTime: ZonedDateTime) =
            copy(
                switchTime = switchTime.withAutoCorrectedTime(startTime),
                projectTimeIgnoreDurationWarning = true
            )

        /**
         * Sets only the project-time flag.
         */
        override fun withIgnoreProjectTimeDurationWarning() =
            copy(projectTimeIgnoreDurationWarning = true)

        /**
         * Appends to a new list without checking for duplicates.
         */
        override fun withStoppedOutsideGeofenceValidation() =
            copy(projectTimeValidationCategories = projectTimeValidationCategories + ProjectTimeValidationCategory.STOPPED_OUTSIDE_GEOFENCE)

        /**
         * Embeds the full break time type and both locations.
         */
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
         * Writes, in order: switchTime with no header, switchLocation, locationForGeofence,
         * switchToBreakTimeType, the working flag, the project flag, the count, then the
         * categories.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            switchTime.writeToParcel(dest, flags)
            dest.writeParcelable(switchLocation, flags)
            dest.writeParcelable(locationForGeofence, flags)
            dest.writeParcelable(switchToBreakTimeType, flags)
            dest.writeInt(if (workingTimeIgnoreDurationWarning) 1 else 0)
            dest.writeInt(if (projectTimeIgnoreDurationWarning) 1 else 0)
            dest.writeInt(projectTimeValidationCategories.size)
            projectTimeValidationCategories.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        /**
         * Returning 0 reports no file descriptors in the written content.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rebuilds the action in writeToParcel's order. All three readParcelable calls use this
         * class's class loader.
         */
        class Creator : Parcelable.Creator<SwitchWorkingTimeToBreakTimeAndStopProjectTime> {
            /**
             * Named arguments are evaluated in the order written. That order has to match the
             * seven writes above, and the two flags in particular, since swapping them raises no
             * error.
             */
            override fun createFromParcel(parcel: Parcel) =
                SwitchWorkingTimeToBreakTimeAndStopProjectTime(
                    switchTime = parcelableCreator<RecordingTime>().createFromParcel(parcel),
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
                                // repeat runs once per category counted; a count of 0 or less adds
                                // none, and also returns the filled list.
                                list.add(ProjectTimeValidationCategory.CREATOR.createFromParcel(parcel))
                            }
                        }
                )
            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int) = arrayOfNulls<SwitchWorkingTimeToBreakTimeAndStopProjectTime?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SwitchWorkingTimeToBreakTimeAndStopProjectTime> = Creator()
        }
    }
}
