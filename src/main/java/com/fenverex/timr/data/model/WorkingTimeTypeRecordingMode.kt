/*
 * Three-state recording permission made Parcelable by writing its constant name as a string and
 * restoring it with valueOf, so writer and reader must agree on constant names.
 */
package com.fenverex.timr.data.model

import android.os.Parcel
import android.os.Parcelable

enum class WorkingTimeTypeRecordingMode : Parcelable {
	NOT_ALLOWED, BY_REQUEST, ALLOWED;

	companion object CREATOR : Parcelable.Creator<WorkingTimeTypeRecordingMode> {
		override fun createFromParcel(parcel: Parcel): WorkingTimeTypeRecordingMode {
			// The !! throws on a null string, and valueOf throws IllegalArgumentException for an
			// unknown name.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<WorkingTimeTypeRecordingMode?> {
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
