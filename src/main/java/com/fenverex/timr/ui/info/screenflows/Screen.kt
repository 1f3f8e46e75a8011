/*
 * One page of an info flow: the name of the fragment class to show and the arguments Bundle for
 * it. It is Parcelable so whole flows can be parceled, and its equality covers both fields.
 */
package com.fenverex.timr.ui.info.screenflows

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class Screen(
    val fragmentName: String,
    val arguments: Bundle
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Screen) return false

        if (fragmentName != other.fragmentName) return false
        // Bundle does not override equals, so this check passes only when both screens hold the
        // same Bundle instance.
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fragmentName.hashCode()
        // Uses the same two fields as equals, so screens that are equal hash alike.
        result = 31 * result + arguments.hashCode()
        return result
    }

    override fun toString(): String {
        return "Screen(fragmentName=$fragmentName, arguments=$arguments)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fragmentName)
        parcel.writeBundle(arguments)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Screen> {
            override fun createFromParcel(`in`: Parcel): Screen {
                return Screen(
                    `in`.readString()!!,
                    `in`.readBundle(Screen::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Screen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
