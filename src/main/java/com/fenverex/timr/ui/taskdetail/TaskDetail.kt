/*
 * Parcelable snapshot of a task for the detail screen, built either from the API task model or
 * from the data model. Only the data-model constructor keeps the source Task object. writeToParcel
 * and Creator.createFromParcel must handle fields in exactly the same order, and nullable numbers
 * are preceded by a 0/1 presence flag. The derived properties compute a Location, whether location
 * restriction applies, the breadcrumb path, and availability based on today's date.
 */
package com.fenverex.timr.ui.taskdetail

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.data.model.Task
import java.time.LocalDate

class TaskDetail(
    val taskId: String,
    val name: String,
    val isBookable: Boolean,
    val isBillable: Boolean,
    val breadCrumbs: String?,
    val description: String?,
    val isBudgetSpecified: Boolean,
    val latitude: Double?,
    val longitude: Double?,
    val address: String?,
    val city: String?,
    private val state: String?,
    val zipCode: String?,
    val country: String?,
    val locationRestrictionRadius: Int?,
    val customField1: String?,
    val customField2: String?,
    val customField3: String?,
    val start: String?,
    val end: String?,
    val lockDate: String?,
    val task: Task?
) : Parcelable {
    constructor(task: com.fenverex.timr.api.model.Task) : this(
        task.taskId,
        task.name,
        task.bookable,
        task.billable,
        task.breadCrumbs,
        task.description,
        task.budgetSpecified,
        task.latitude?.toDouble(),
        task.longitude?.toDouble(),
        task.address,
        task.city,
        task.state,
        task.zipCode,
        task.country,
        task.locationRestrictionRadius,
        task.customField1,
        task.customField2,
        task.customField3,
        task.start,
        task.end,
        task.lockDate,
    // field task stays null here
        null
    )

    constructor(task: Task) : this(
        task.taskId,
        task.name,
        task.isBookable,
        task.isBillable,
        task.breadCrumbs,
        task.description,
        task.isBudgetSpecified,
        task.latitude,
        task.longitude,
        task.address,
        task.city,
        task.state,
        task.zipCode,
        task.country,
        task.locationRestrictionRadius,
        task.customField1,
        task.customField2,
        task.customField3,
        task.start,
        task.end,
        task.lockDate,
        task,
    )

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0, and the sequence must match createFromParcel field for
     * field, or every later value is read into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeString(name)
        dest.writeInt(if (isBookable) 1 else 0)
        dest.writeInt(if (isBillable) 1 else 0)
        dest.writeString(breadCrumbs)
        dest.writeString(description)
        dest.writeInt(if (isBudgetSpecified) 1 else 0)
        // The flag comes before the value, so a null latitude writes only 0 and the reader skips
        // readDouble.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zipCode)
        dest.writeString(country)
        if (locationRestrictionRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(locationRestrictionRadius)
        }
        dest.writeString(customField1)
        dest.writeString(customField2)
        dest.writeString(customField3)
        dest.writeString(start)
        dest.writeString(end)
        dest.writeString(lockDate)
        // The data-model Task travels as a nested Parcelable and may be null.
        dest.writeParcelable(task, flags)
    }

    /**
     * True when lockDate is today or later, so a lock date equal to today still counts as locked.
     * LocalDate.parse expects ISO yyyy-MM-dd and throws DateTimeParseException on other text.
     */
    private fun isBeforeLockedUntil(): Boolean {
        if (lockDate == null) {
            return false
        }
        return !LocalDate.parse(lockDate).isBefore(LocalDate.now())
    }

    /**
     * Both bounds are inclusive: with start tomorrow this returns true, and with end equal to
     * today it returns false.
     */
    private fun isOutsideTimeSpan(): Boolean {
        return if (start != null && LocalDate.now().isBefore(LocalDate.parse(start))) true else end != null && LocalDate.now()
            .isAfter(LocalDate.parse(end))
    }

    /**
     * Builds a new Location on every access and returns null unless both coordinates are present.
     */
    val location: Location?
        get() {
            if (latitude == null || longitude == null) {
                return null
            }
            val location = Location("timrTask")
            location.latitude = latitude
            location.longitude = longitude
            return location
        }

    /**
     * A radius of zero or less, or a missing coordinate, disables the restriction.
     */
    val locationRestrictionEnabled: Boolean
        get() = latitude != null && longitude != null && locationRestrictionRadius != null && locationRestrictionRadius > 0

    /**
     * Drops as many trailing characters as the name has, for example breadCrumbs "A/B/Name" with
     * name "Name" gives "A/B/". A null breadCrumbs gives an empty string.
     */
    val path: String
        get() = breadCrumbs?.substring(0, breadCrumbs.length - name.length) ?: ""
    
    val taskIsNotAvailable: Boolean
        get() = isOutsideTimeSpan() || isBeforeLockedUntil()

    /**
     * Only whether coordinates exist is printed, not the coordinates, name or address fields.
     */
    override fun toString(): String {
        val hasLocation = latitude != null && longitude != null
        return "Task(taskId='$taskId', bookable=$isBookable, billable=$isBillable, budgetSpecified=$isBudgetSpecified, hasLocation=$hasLocation, locationRestrictionRadius=$locationRestrictionRadius)"
    }

    /**
     * taskId and name are force-unwrapped because the constructor requires them to be non-null;
     * every read follows the write order of writeToParcel.
     */
    class Creator : Parcelable.Creator<TaskDetail> {
        override fun createFromParcel(source: Parcel): TaskDetail = TaskDetail(
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.run {
                // Reads the presence flag and reads a double only when the flag is nonzero.
                if (readInt() == 0) null else readDouble()
            },
            source.run {
                if (readInt() == 0) null else readDouble()
            },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.run {
                if (readInt() == 0) null else readInt()
            },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable(TaskDetail::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<TaskDetail?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TaskDetail> = Creator()
    }
}
