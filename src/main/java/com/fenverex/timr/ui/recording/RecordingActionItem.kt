/*
 * Lists the actions offered on a recording and makes each constant Parcelable by writing only its
 * name as a string.
 */
package com.fenverex.timr.ui.recording

import android.os.Parcel
import android.os.Parcelable

enum class RecordingActionItem : Parcelable {
    STOP,
    SWITCH,
    PAUSE_OR_RESUME,
    DELETE;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RecordingActionItem> {
        override fun createFromParcel(parcel: Parcel): RecordingActionItem {
            // readString is asserted non-null, and valueOf throws IllegalArgumentException for a
            // name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecordingActionItem?> {
            return arrayOfNulls(size)
        }
    }
}
