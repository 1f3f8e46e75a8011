/*
 * Shows billable against non-billable project time for today, this week and this month as three
 * ring charts, each with its billable and total durations written in the centre. updateValues
 * passes each duration pair to setData, which rebuilds the entries, colours and centre text and
 * then reapplies the shared chart settings. setBaseLayout draws a placeholder ring instead, which
 * spins when data is missing. Tapping a chart opens a report for the current user over that
 * chart's period.
 */
package com.fenverex.timr.ui.reporting.stats

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.fenverex.timr.R
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.json.model.ProjectTimeStatistics
import com.fenverex.timr.ui.reporting.list.StaticReportActivity
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrSettings

import java.util.Calendar

class ProjectTimeStatisticsView : ConstraintLayout {

    @BindView(R.id.chartToday)
    lateinit var chartToday: PieChart
    @BindView(R.id.chartWeek)
    lateinit var chartWeek: PieChart
    @BindView(R.id.chartMonth)
    lateinit var chartMonth: PieChart

    constructor(context: Context) : super(context) {
        initializeLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initializeLayout()
    }

    /**
     * Inflates the layout into this view and binds the three charts, so every later method depends
     * on this having run. Each listener asks TimeHelper for its period's start and end and passes
     * them on with a matching title.
     */
    private fun initializeLayout() {
        val v = LayoutInflater.from(context).inflate(R.layout.project_time_stats, this, true)
        ButterKnife.bind(this, v)
        chartToday.setOnClickListener {
            val range = TimeHelper.getReportDateStartEnd(context, TimeHelper.ReportPeriod.DAY)
            startReportingFilterActivity(
                range.first, range.second,
                context.getString(R.string.title_project_time_today)
            )
        }
        chartWeek.setOnClickListener {
            val range = TimeHelper.getReportDateStartEnd(context, TimeHelper.ReportPeriod.WEEK)
            startReportingFilterActivity(
                range.first, range.second,
                context.getString(R.string.title_project_time_week)
            )
        }
        chartMonth.setOnClickListener {
            val range = TimeHelper.getReportDateStartEnd(context, TimeHelper.ReportPeriod.MONTH)
            startReportingFilterActivity(
                range.first, range.second,
                context.getString(R.string.title_project_time_month)
            )
        }
    }

    fun setBaseLayout(isDataMissing: Boolean) {
        setBaseLayout(chartToday, isDataMissing)
        setBaseLayout(chartWeek, isDataMissing)
        setBaseLayout(chartMonth, isDataMissing)
    }

    /**
     * Missing data gives a fixed one-to-three split that spins around its centre forever, one turn
     * per 3000 ms. Otherwise the slices are 0 and 1, so only the non-billable colour shows, and
     * nothing spins because setData clears any running animation first. In both cases the centre
     * text that setData wrote is blanked.
     */
    private fun setBaseLayout(chart: PieChart, isDataMissing: Boolean) {
        if (isDataMissing) {
            setData(chart, 1, 3, false)
            val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = 3000
            rotateAnimation.repeatMode = Animation.RESTART
            rotateAnimation.repeatCount = Animation.INFINITE
            chart.startAnimation(rotateAnimation)
        } else {
            setData(chart, 0, 1, false)
        }
        chart.setCenterText("")
    }

    /**
     * Applies the settings all charts share: an 85 percent hole makes the pie a thin ring,
     * description and legend are hidden, touch is off, and any highlight is cleared before the
     * redraw.
     */
    private fun setBasicChartConfiguartion(chart: PieChart) {
        chart.setHoleRadius(85f)
        val description = chart.description
        description.setEnabled(false)
        val legendDetails = chart.legend
        legendDetails.setEnabled(false)
        chart.setTouchEnabled(false)
        chart.highlightValues(null)
        chart.invalidate()
    }

    /**
     * A null statistics object falls back to the still, non-spinning ring rather than leaving the
     * previous values on screen.
     */
    fun updateValues(projectTimeStatistics: ProjectTimeStatistics?, animate: Boolean) {
        if (projectTimeStatistics != null) {
            setData(
                chartToday,
                projectTimeStatistics.durationBillableDay,
                projectTimeStatistics.durationNotBillableDay, animate
            )
            setData(
                chartWeek,
                projectTimeStatistics.durationBillableWeek,
                projectTimeStatistics.durationNotBillableWeek, animate
            )
            setData(
                chartMonth,
                projectTimeStatistics.durationBillableMonth,
                projectTimeStatistics.durationNotBillableMonth, animate
            )
        } else {
            setBaseLayout(false)
        }
    }

    /**
     * Clearing the animation first matters because setBaseLayout may have left this chart
     * spinning.
     */
    private fun setData(
        chart: PieChart,
        durationBillable: Long,
        durationNotBillable: Long,
        animate: Boolean
    ) {
        chart.clearAnimation()
        val entries = ArrayList<PieEntry>()
        // There are two slices only when at least one duration is positive. If both are zero or
        // below, a single slice of 1 is drawn in grey, so a full ring still shows.
        if (durationBillable > 0 || durationNotBillable > 0) {
            entries.add(
                PieEntry(
                    durationBillable.toFloat()
                )
            )
            entries.add(
                PieEntry(
                    durationNotBillable.toFloat()
                )
            )
        } else {
            entries.add(
                PieEntry(
                    1f
                )
            )
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(1f)

        // Colour resource ids are resolved through the context, and their order matches the
        // entries, billable first.
        if (durationBillable > 0 || durationNotBillable > 0) {
            dataSet.setColors(
                intArrayOf(
                    R.color.projecttime_billable,
                    R.color.projecttime_notbill
                ), context
            )
        } else {
            dataSet.setColors(intArrayOf(R.color.time_account_grey), context)
        }

        val data = PieData(dataSet)

        // The billable part keeps its trailing newline so the span ranges below cover it. The
        // total is billable plus non-billable.
        val timeBillable = TimeHelper.formatDuration(durationBillable) + "\n"
        val timeTotal = TimeHelper.formatDuration(durationBillable + durationNotBillable)

        val spannableString = SpannableStringBuilder(timeBillable + timeTotal)
        val foregroundSpanBlack = ForegroundColorSpan(Color.BLACK)
        val foregroundSpanGrey = ForegroundColorSpan(Color.GRAY)
        // Span offsets come from the string lengths. If the billable part were 6 characters,
        // indices 0 to 6 would be black at 1.5 times size, and everything from 6 to the end would
        // be grey.
        spannableString.setSpan(
            foregroundSpanBlack, 0, timeBillable.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            RelativeSizeSpan(1.5f), 0, timeBillable.length,
            0
        )
        spannableString.setSpan(
            foregroundSpanGrey, timeBillable.length,
            timeBillable.length + timeTotal.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        chart.setCenterText(spannableString)

        if (animate) {
            chart.animateY(1500, Easing.EasingOption.EaseInOutCubic)
        }
        chart.setData(data)
        setBasicChartConfiguartion(chart)
    }

    /**
     * Builds criteria for the current user alone, read from the stored settings, over the given
     * Calendar range, and opens the static report under the chart's title.
     */
    private fun startReportingFilterActivity(start: Calendar, end: Calendar, title: String) {
        val context = context
        val criteria = ProjectTimeCriteria(
            listOf(UserIdWrapper(TimrSettings.getCurrentUserId(context))),
            start.time, end.time
        )
        StaticReportActivity.start(context, criteria, title)
    }
}
