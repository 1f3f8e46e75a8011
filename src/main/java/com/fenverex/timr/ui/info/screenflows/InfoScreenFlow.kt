/*
 * A named, ordered list of Screens that can travel in a Parcel. writeToParcel writes the count,
 * then each screen, then the name, and CREATOR reads them back in exactly that order.
 */
package com.fenverex.timr.ui.info.screenflows

import android.os.Parcel
import android.os.Parcelable

open class InfoScreenFlow(
    val screens: List<Screen>,
    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(screens.size)
        // Each screen writes its own name and bundle inline, so a five-screen flow writes 5
        // followed by five name/bundle pairs.
        screens.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<InfoScreenFlow> {
            override fun createFromParcel(`in`: Parcel): InfoScreenFlow {
                val screensSize = `in`.readInt()
                val screens = ArrayList<Screen>(screensSize)
                for (i in 0 until screensSize) {
                    screens.add(Screen.CREATOR.createFromParcel(`in`))
                }
                val name = `in`.readString()
                return InfoScreenFlow(
                    screens,
                    name!!
                )
            }

            override fun newArray(size: Int): Array<InfoScreenFlow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
