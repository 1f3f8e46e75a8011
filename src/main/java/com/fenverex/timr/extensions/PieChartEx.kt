/*
 * Draws ring charts with MPAndroidChart: project minutes split into billable and non-billable, and
 * worked minutes measured against a goal. A separate helper writes a two-line label for the
 * chart's center. Both data functions cancel any running animation and build one entry list with
 * one data set whose color list lines up with the entries by index. They then optionally start a
 * 1.5 second Y animation, set the data and finish with the shared configuration. When there is
 * nothing to show, a single grey slice of value 1 keeps the ring drawn full.
 */
package com.fenverex.timr.extensions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet
import com.fenverex.timr.R
import com.fenverex.timr.util.TimeHelper
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry

//#region Private

private fun PieChart.setBasicChartConfiguration() {
    // Hole radius is a percentage of the chart radius, so 85 leaves a thin ring.
    holeRadius = 85f
    description.setEnabled(false)
    legend.setEnabled(false)
    setTouchEnabled(false)
    // Clears any highlighted slice, and invalidate redraws with the new data and settings; both
    // data setters rely on this running after setData.
    highlightValues(null)
    invalidate()
}

//#endregion

//#region Public

fun PieChart.setCenterText(minutesCurrent: Long, minutesGoal: Long) {
    // The trailing newline belongs to the current part, so its spans cover the newline and the
    // goal starts on the second line.
    val current = TimeHelper.formatDuration(minutesCurrent) + "\n"
    val goal = TimeHelper.formatDuration(minutesGoal)
    val text = "$current$goal"
    val spannableText = SpannableStringBuilder(text)
    val currentTextColor = ForegroundColorSpan(Color.BLACK)
    val goalTextColor = ForegroundColorSpan(Color.GRAY)
    spannableText.setSpan(
        currentTextColor,
        0,
        current.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    // Only the current value is enlarged to 1.5 times, making it the prominent line above the grey
    // goal.
    spannableText.setSpan(
        RelativeSizeSpan(1.5f), 0,
        current.length, 0
    )
    spannableText.setSpan(
        goalTextColor, current.length,
        current.length + goal.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    centerText = spannableText
}

fun PieChart.setProjectTimeData(
    minutesBillable: Long,
    minutesNotBillable: Long,
    animate: Boolean
) {
    // Stops a previous animation before new data is set, so repeated updates do not overlap.
    clearAnimation()
    val entries = ArrayList<PieEntry>()

    when {
        // If either value is positive, both entries are added, even a zero one, so the billable
        // slice is always index 0 and matches the first color.
        minutesBillable > 0 || minutesNotBillable > 0 -> {
            entries.add(PieEntry(minutesBillable.toFloat()))
            entries.add(PieEntry(minutesNotBillable.toFloat()))
        }
        else -> entries.add(PieEntry(1f))
    }

    val dataSet = PieDataSet(entries, "").apply {
        setDrawValues(false)
        setDrawIcons(false)
        setSliceSpace(1f)
        when {
            // Must test the same condition as the entry branch above, or the number of colors
            // would not match the number of slices.
            minutesBillable > 0 || minutesNotBillable > 0 ->
                setColors(
                    intArrayOf(
                        R.color.projecttime_billable,
                        R.color.projecttime_notbill
                    ), context
                )
            else -> setColors(intArrayOf(R.color.time_account_grey), context)
        }
    }

    val data = PieData(dataSet)
    if (animate) {
        animateY(1500, Easing.EaseInOutCubic)
    }
    setData(data)
    setBasicChartConfiguration()
}

fun PieChart.setWorkingTimeData(minutesCurrent: Long, minutesGoal: Long, animate: Boolean) {
    clearAnimation()
    val entries = ArrayList<PieEntry>()
    // Past the goal, only the overtime is kept; for current 500 and goal 480 this gives 20,
    // otherwise the current minutes themselves.
    val minutesDone = when {
        minutesCurrent > minutesGoal -> minutesCurrent - minutesGoal
        else -> minutesCurrent
    }
    val dataSet = PieDataSet(entries, "").apply {
        setDrawValues(false)
        setDrawIcons(false)
        setSliceSpace(1f)
    }
    when {
        // Only when both goal and done are zero is a grey placeholder drawn; goal 0 with current
        // 10 gives done 10 and a normal slice.
        minutesGoal == 0L && minutesDone == 0L -> {
            entries.add(PieEntry(1f))
            dataSet.setColors(intArrayOf(R.color.time_account_grey), context)
        }
        else -> {
            entries.add(PieEntry(minutesDone.toFloat()))
            // When over the goal, the overtime part is shown in dark blue
            dataSet.setColors(
                when {
                    // Current exceeds done only in the overtime case with a positive goal: for 500
                    // against 480, slices 20 and 460 are drawn dark and light blue. For 300
                    // against 480, slices 300 and 180 are drawn light blue and grey.
                    minutesCurrent > minutesDone -> intArrayOf(
                        R.color.time_account_dark_blue,
                        R.color.time_account_light_blue
                    )
                    else -> intArrayOf(
                        R.color.time_account_light_blue,
                        R.color.time_account_grey
                    )
                }, context
            )
        }
    }

    // Add an entry for the time still needed to reach the goal
    if (minutesDone < minutesGoal) {
        // Adds the remaining slice; goal minus done is positive here, so no negative slice is
        // drawn.
        entries.add(PieEntry((minutesGoal - minutesDone).toFloat()))
    }
    val data = PieData(dataSet)
    if (animate) {
        animateY(1500, Easing.EaseInOutCubic)
    }
    setData(data)
    setBasicChartConfiguration()
}
//#endregion
