/*
 * Holds a recording timestamp plus a flag marking manual edits, so automatic updates leave edited
 * times alone.
 */
package com.fenverex.timr.ui.combinedrecording

import android.os.Parcelable

import com.fenverex.timr.extensions.autoCorrectDate

import kotlinx.parcelize.Parcelize

import java.time.ZonedDateTime

@Parcelize
data class RecordingTime(val time: ZonedDateTime, val manuallyChanged: Boolean) : Parcelable {

    fun withAutoCorrectedTime(startTime: ZonedDateTime): RecordingTime {
        // Marks the result as manually changed, so later automatic updates skip it.
        return copy(time = time.autoCorrectDate(startTime), manuallyChanged = true)
    }

    fun withTimeIfNotManuallyChanged(time: ZonedDateTime) =
        if (!manuallyChanged) copy(time = time, manuallyChanged = false) else this
}
