/*
 * Base model for a recorded time-tracking entry, with Parcelable support that writes and reads its
 * fields in one fixed order. Start and end instants are paired with optional time zone ids. The
 * start, end and date values are recomputed from those pairs on each access, and groupedByDay uses
 * date to sort a list into per-day pairs.
 */
package com.fenverex.timr.legacy.model

import android.os.Parcel
import android.os.Parcelable
import com.fenverex.timr.extensions.getCalendarForTimezone
import com.fenverex.timr.extensions.getLocalDate
import com.fenverex.timr.json.model.User
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate

/**
 * groupBy keeps days in order of first appearance and entries in list order within each day, and
 * never yields an empty group; for example, entries on the 3rd, 4th and 3rd give two pairs, with
 * the 3rd holding two entries.
 */
val List<RecordedEntry>.groupedByDay: List<Pair<LocalDate, List<RecordedEntry>>>
    get() = groupBy({ it.date }, { it }).toList()

abstract class RecordedEntry() : Parcelable, Serializable {
    var id: Long = 0
        private set
    lateinit var startTime: Date
    lateinit var endTime: Date
    lateinit var user: User

    var isChanged = false
        private set

    var duration: Long = 0
        private set
    var breakTime = 0
        private set
    var durationNetRounded: Long = 0
        private set

    var startPosition: Position? = null
        private set
    var endPosition: Position? = null
        private set

    private var lastModifieded: Date? = null

    var startTimeZone: String? = null
        private set
    var endTimeZone: String? = null
        private set

    // Built from startTime in startTimeZone on every read, so changing either field changes the
    // result.
    val start: Calendar
        get() = startTime.getCalendarForTimezone(startTimeZone)

    val end: Calendar
        get() = endTime.getCalendarForTimezone(endTimeZone)

    // Taken from the start calendar only, so an entry running past midnight counts for the day it
    // began.
    val date: LocalDate
        get() = start.getLocalDate()

    // Field order here must match the Parcel constructor exactly; swapping two writes would make
    // the reader assign values to the wrong fields or fail its casts.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
        dest.writeSerializable(user)
        // Written with writeValue so the constructor must read it back with readValue and cast to
        // Boolean.
        dest.writeValue(isChanged)
        dest.writeLong(duration)
        dest.writeInt(breakTime)
        dest.writeLong(durationNetRounded)
        dest.writeSerializable(startPosition)
        dest.writeSerializable(endPosition)
        dest.writeSerializable(lastModifieded)
        dest.writeString(startTimeZone)
        dest.writeString(endTimeZone)
    }

    override fun describeContents() = 0

    // Reads the fields in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        startTime = parcel.readSerializable() as Date
        endTime = parcel.readSerializable() as Date
        user = parcel.readSerializable() as User
        isChanged = parcel.readValue(ClassLoader.getSystemClassLoader()) as Boolean
        duration = parcel.readLong()
        breakTime = parcel.readInt()
        durationNetRounded = parcel.readLong()
        startPosition = parcel.readSerializable() as Position?
        endPosition = parcel.readSerializable() as Position?
        lastModifieded = parcel.readSerializable() as Date?
        startTimeZone = parcel.readString()
        endTimeZone = parcel.readString()
    }

    companion object
}
