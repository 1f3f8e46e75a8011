/*
 * Sets up a pie chart as a static ring for the given entries, without values, icons, legend,
 * description or touch handling.
 */
package com.fenverex.timr.util

import android.content.Context
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.fenverex.timr.R

class ChartHelper(private val context: Context) {
    fun initReportingChart(mChart: PieChart, entries: List<PieEntry>) {
        // The data set starts empty and receives the entries through setValues(entries).
        val pieDataSet = PieDataSet(emptyList<PieEntry>(), "")
        pieDataSet.setDrawValues(false)
        pieDataSet.setDrawIcons(false)
        pieDataSet.setSliceSpace(1f)
        pieDataSet.setValues(entries)
        // The ids are resolved through context; the two colors alternate over entries, so entries
        // 0, 1 and 2 get billable, non-billable and billable colors.
        pieDataSet.setColors(intArrayOf(R.color.projecttime_billable, R.color.projecttime_notbill), context)

        mChart.data = PieData(pieDataSet)
        // A hole of 85 percent of the radius leaves a thin ring.
        mChart.holeRadius = 85f
        mChart.getDescription().setEnabled(false)
        mChart.legend.setEnabled(false)
        mChart.setTouchEnabled(false)
        mChart.highlightValues(null)
        mChart.invalidate()
    }
}
