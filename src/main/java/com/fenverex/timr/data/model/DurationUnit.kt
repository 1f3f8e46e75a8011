/*
 * Duration units that travel through a Parcel as their constant name and are restored with
 * valueOf. A parcel therefore stays readable if the constants are reordered, but not if they are
 * renamed.
 */
package com.fenverex.timr.data.model

import android.os.Parcel
import android.os.Parcelable

enum class DurationUnit : Parcelable {
    MINUTES,
    HALF_DAYS,
    DAYS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DurationUnit> {
        override fun createFromParcel(parcel: Parcel): DurationUnit {
            // Throws if the parcel holds a null string.
            return DurationUnit.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DurationUnit?> {
            return arrayOfNulls(size)
        }
    }
}
