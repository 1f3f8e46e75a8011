/*
 * Maps records and their attributes to display colors: working-time categories, billable flags and
 * drive-log business flags each pick a color resource, with the theme's colorOnSurface as
 * fallback, or grey for a null business flag. Each getBackgroundColor variant blends the matching
 * color toward white through brightenColor. getColorForRecordedEntry picks the mapper from the
 * record's runtime type.
 */
package com.fenverex.timr.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.resolveColor

class ColorHelper(private val context: Context) {
    fun getBackgroundColorForWorkingTimeType(workingTimeType: WorkingTimeType?): Int {
        // A ratio of 0.2 keeps a fifth of the original color, giving a pale tint for backgrounds.
        return brightenColor(getColorForWorkingTimeType(workingTimeType), 0.2f)
    }

    /**
     * A null type or a null category falls through to the theme's colorOnSurface.
     */
    fun getColorForWorkingTimeType(workingTimeType: WorkingTimeType?): Int {
        return when (workingTimeType?.category) {
            WorkingTimeTypeCategory.PAID_TIME_OFF -> ContextCompat.getColor(context, R.color.workingtime_paidoff)
            WorkingTimeTypeCategory.UNPAID_TIME_OFF -> ContextCompat.getColor(context, R.color.workingtime_unpaidoff)
            WorkingTimeTypeCategory.BREAK_TIME -> ContextCompat.getColor(context, R.color.workingtime_break)
            WorkingTimeTypeCategory.ATTENDANCE_TIME -> ContextCompat.getColor(context, R.color.workingtime_attendance)
            WorkingTimeTypeCategory.VACATION -> ContextCompat.getColor(context, R.color.workingtime_vacation)
            WorkingTimeTypeCategory.SUSPENSION -> ContextCompat.getColor(context, R.color.workingtime_suspension)
            else -> context.resolveColor(com.fenverex.timr.R.attr.colorOnSurface)
        }
    }

    /**
     * Same mapping as the data-model overload, for the API model's WorkingTimeType and its
     * category enum.
     */
    fun getBackgroundColorForWorkingTimeType(workingTimeType: com.fenverex.timr.api.model.WorkingTimeType?): Int {
        return brightenColor(getColorForWorkingTimeType(workingTimeType), 0.2f)
    }

    fun getColorForWorkingTimeType(workingTimeType: com.fenverex.timr.api.model.WorkingTimeType?): Int {
        return when (workingTimeType?.category) {
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.PAID_TIME_OFF -> ContextCompat.getColor(context, R.color.workingtime_paidoff)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.UNPAID_TIME_OFF -> ContextCompat.getColor(context, R.color.workingtime_unpaidoff)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.BREAK_TIME -> ContextCompat.getColor(context, R.color.workingtime_break)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.ATTENDANCE_TIME -> ContextCompat.getColor(context, R.color.workingtime_attendance)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.VACATION -> ContextCompat.getColor(context, R.color.workingtime_vacation)
            com.fenverex.timr.api.model.WorkingTimeTypeCategory.SUSPENSION -> ContextCompat.getColor(context, R.color.workingtime_suspension)
            else -> context.resolveColor(com.fenverex.timr.R.attr.colorOnSurface)
        }
    }

    fun getBackgroundColorForBillable(billable: Boolean): Int {
        return brightenColor(getColorForBillable(billable), 0.2f)
    }

    fun getBackgroundColorForBusinessFlag(business: Boolean?): Int {
        return brightenColor(getColorForBusinessFlag(business), 0.2f)
    }

    fun getColorForBillable(billable: Boolean): Int {
        // True picks the billable color and false the non-billable one, the same pair ChartHelper
        // uses for its ring.
        return if (billable) ContextCompat.getColor(context, R.color.projecttime_billable) else ContextCompat.getColor(context, R.color.projecttime_notbill)
    }

    fun getColorForBusinessFlag(business: Boolean?): Int {
        // Null gets a neutral grey, kept apart from the private color.
        return when (business) {
            true -> ContextCompat.getColor(context, R.color.drivelog_business)
            false -> ContextCompat.getColor(context, R.color.drivelog_private)
            else -> ContextCompat.getColor(context, R.color.metalgrey)
        }
    }

    fun getColorForRecordedEntry(record: Record): Int {
        // A DriveLog without category passes false and so gets the private color, never the null
        // grey; records of other types get the theme color.
        return when (record) {
            is WorkingTime -> getColorForWorkingTimeType(record.workingTimeType)
            is ProjectTime -> getColorForBillable(record.billable)
            is DriveLog -> getColorForBusinessFlag(record.category != null && record.category.business)
            else -> context.resolveColor(com.fenverex.timr.R.attr.colorOnSurface)
        }
    }

    /**
     * Each channel becomes ratio parts color plus 1 - ratio parts white, truncated: at 0.2 a
     * channel of 100 gives 100*0.2 + 255*0.8 = 224. Alpha is not kept; Color.rgb returns an opaque
     * color.
     */
    private fun brightenColor(color: Int, ratio: Float): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val newR = (r * ratio + (255 * (1 - ratio))).toInt()
        val newG = (g * ratio + (255 * (1 - ratio))).toInt()
        val newB = (b * ratio + (255 * (1 - ratio))).toInt()
        return Color.rgb(newR, newG, newB)
    }
}
