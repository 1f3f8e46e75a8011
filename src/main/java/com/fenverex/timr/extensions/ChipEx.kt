/*
 * Styles a Material Chip to show the status of a working time request. The accent color comes from
 * ColorHelper for the working time type. Each status branch then sets background, stroke, text
 * color and label together, so every handled status fully overwrites what an earlier call left on
 * the chip.
 */
package com.fenverex.timr.extensions

import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.fenverex.timr.R
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.util.ColorHelper

/**
 * Set the [Chip] appearance corresponding to the [status] of the request.
 */
fun Chip.setRequestStatus(
    status: WorkingTimeRequestStatus,
    workingTimeType: WorkingTimeType
) {
    val appContext = this.context
    // A new ColorHelper is built from the chip's context on every call. requestColor is a resolved
    // color int, which is why it is wrapped with ColorStateList.valueOf or passed straight to
    // setTextColor.
    val colorHelper = ColorHelper(appContext)
    // color of the request
    val requestColor = colorHelper.getColorForWorkingTimeType(workingTimeType)

    // Only APPROVED fills the chip with the type color. The two requested states are outlined on a
    // transparent background, REJECTED uses a red fill, and CANCELLED ignores the type color in
    // favour of grey. A status without a branch leaves the chip's earlier styling untouched.
    when (status) {
        WorkingTimeRequestStatus.APPROVED -> {
            this.chipBackgroundColor = ColorStateList.valueOf(requestColor)
            this.chipStrokeColor = ColorStateList.valueOf(requestColor)
            this.setTextColor(ContextCompat.getColor(appContext, R.color.white))
            this.text = appContext.getString(R.string.working_time_request_status_approved)
        }

        WorkingTimeRequestStatus.APPROVAL_REQUESTED -> {
            this.setChipBackgroundColorResource(R.color.transparent)
            this.chipStrokeColor = ColorStateList.valueOf(requestColor)
            this.setTextColor(requestColor)
            this.text = appContext.getString(R.string.working_time_request_status_requested)
        }

        WorkingTimeRequestStatus.REJECTED -> {
            this.setChipBackgroundColorResource(R.color.working_time_request_status_rejected_background_red)
            this.chipStrokeColor = ColorStateList.valueOf(requestColor)
            this.setTextColor(ContextCompat.getColor(appContext, R.color.white))
            this.text = appContext.getString(R.string.working_time_request_status_rejected)
        }

        WorkingTimeRequestStatus.CANCELLATION_REQUESTED -> {
            this.setChipBackgroundColorResource(R.color.transparent)
            this.chipStrokeColor = ColorStateList.valueOf(requestColor)
            this.setTextColor(ContextCompat.getColor(appContext, R.color.working_time_request_status_cancellation_requested_text_red))
            this.text = appContext.getString(R.string.working_time_request_status_cancellation_requested)
        }

        WorkingTimeRequestStatus.CANCELLED -> {
            this.setChipBackgroundColorResource(R.color.transparent)
            this.setChipStrokeColorResource(R.color.working_time_request_status_cancelled_grey)
            this.setTextColor(ContextCompat.getColor(appContext, R.color.working_time_request_status_cancelled_grey))
            this.text = appContext.getString(R.string.working_time_request_status_cancelled)
        }

        else -> {
            // no op, do not set status
        }
    }
}
