/*
 * Styles a Material chip to show a working time request's status. Each status picks its own fill,
 * stroke and text colours, most of them taken from the colour of the request's working time type,
 * and the chip's label is the status's title string.
 */
package com.fenverex.timr.extensions.view

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.fenverex.timr.R
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.extensions.titleStringId
import com.fenverex.timr.util.ColorHelper

fun Chip.setRequestStatus(workingTimeRequest: WorkingTimeRequest) {
    // The helper is built from the chip's own context on each call, so the colours follow that
    // context's resources.
    val colorHelper = ColorHelper(context)
    // This type colour is the stroke for every status except CANCELLED, which uses grey.
    val colorForWorkingTimeType = colorHelper.getColorForWorkingTimeType(workingTimeRequest.workingTimeType)
    when (workingTimeRequest.status) {
        // APPROVED is the only status filled with the type colour, so its text is white for
        // contrast.
        WorkingTimeRequestStatus.APPROVED -> {
            chipBackgroundColor = ColorStateList.valueOf(colorForWorkingTimeType)
            chipStrokeColor = ColorStateList.valueOf(colorForWorkingTimeType)
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        WorkingTimeRequestStatus.APPROVAL_REQUESTED -> {
            // Outlined look: the transparent fill shows the view behind, and the type colour marks
            // both the border and the text.
            setChipBackgroundColorResource(R.color.transparent)
            chipStrokeColor = ColorStateList.valueOf(colorForWorkingTimeType)
            setTextColor(colorForWorkingTimeType)
        }
        WorkingTimeRequestStatus.REJECTED -> {
            // REJECTED has a red fill, so it uses white text like APPROVED.
            setChipBackgroundColorResource(R.color.working_time_request_status_rejected_background_red)
            chipStrokeColor = ColorStateList.valueOf(colorForWorkingTimeType)
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        WorkingTimeRequestStatus.CANCELLED -> {
            // CANCELLED drops the type colour and uses the same grey for the border and the text.
            setChipBackgroundColorResource(R.color.transparent)
            setChipStrokeColorResource(R.color.working_time_request_status_cancelled_grey)
            setTextColor(ContextCompat.getColor(context, R.color.working_time_request_status_cancelled_grey))
        }
        WorkingTimeRequestStatus.CANCELLATION_REQUESTED -> {
            setChipBackgroundColorResource(R.color.transparent)
            chipStrokeColor = ColorStateList.valueOf(colorForWorkingTimeType)
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.working_time_request_status_cancellation_requested_text_red
                )
            )
        }
    }
    // The label is set after the colours, from the string resource that titleStringId maps the
    // status to.
    text = context.getString(workingTimeRequest.status.titleStringId)
}
