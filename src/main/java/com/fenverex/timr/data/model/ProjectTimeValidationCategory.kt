/*
 * Kinds of project time validation problems, made Parcelable by writing only the constant's name.
 */
package com.fenverex.timr.data.model

import android.os.Parcel
import android.os.Parcelable

enum class ProjectTimeValidationCategory: Parcelable {
    OVERLAP,
    MISSING_WORKING_TIME,
    TOO_LONG,
    STOPPED_OUTSIDE_GEOFENCE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<ProjectTimeValidationCategory> {
        override fun createFromParcel(parcel: Parcel): ProjectTimeValidationCategory {
            // Reads the name back with valueOf, which throws on a null or unknown name, so
            // renaming a constant breaks parcels that hold the old name.
            return ProjectTimeValidationCategory.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProjectTimeValidationCategory?> {
            return arrayOfNulls(size)
        }
    }
}
