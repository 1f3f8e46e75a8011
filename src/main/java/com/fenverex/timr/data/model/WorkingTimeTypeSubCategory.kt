/*
 * Enumerates five working-time subcategories and makes them Parcelable by writing the constant
 * name as a string. The CREATOR companion reads that name back with valueOf, so renaming a
 * constant breaks reading any parcel written with the old name.
 */
package com.fenverex.timr.data.model

import android.os.Parcel
import android.os.Parcelable

enum class WorkingTimeTypeSubCategory : Parcelable {
    PRESENT,
    WORK_FROM_HOME,
    AWAY,
    ACTIVE_DRIVING_TIME,
    PASSIVE_TRAVELLING_TIME
    ;

    companion object CREATOR : Parcelable.Creator<WorkingTimeTypeSubCategory> {
        override fun createFromParcel(parcel: Parcel): WorkingTimeTypeSubCategory {
            // The !! throws on a null string, and valueOf throws for any name that is not one of
            // the five constants.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WorkingTimeTypeSubCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
}
