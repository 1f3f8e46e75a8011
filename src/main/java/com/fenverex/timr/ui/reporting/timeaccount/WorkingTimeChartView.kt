/*
 * Draws day, week and month pie charts of actual versus target working time. Taps on a chart or on
 * its label go to a caller-supplied handler with the matching report period. The init block
 * inflates the layout and wires the listeners. setOnClickHandler must be called before the first
 * tap, because the handler is lateinit and reading it unset throws.
 */
package com.fenverex.timr.ui.reporting.timeaccount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.mikephil.charting.charts.PieChart
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.api.model.WorkDuration
import com.fenverex.timr.databinding.LayoutWorkingTimeChartBinding
import com.fenverex.timr.extensions.setCenterText
import com.fenverex.timr.extensions.setWorkingTimeData
import com.fenverex.timr.util.TimeHelper.ReportPeriod

class WorkingTimeChartView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: LayoutWorkingTimeChartBinding
    private lateinit var onClickHandler: (period: ReportPeriod) -> Unit

    fun setBaseLayout(loading: Boolean) {
        setBaseLayout(binding.chartDay, loading)
        setBaseLayout(binding.chartWeek, loading)
        setBaseLayout(binding.chartMonth, loading)
    }

    /**
     * Placeholder values: while loading, the chart draws a 1-of-3 ring and spins endlessly every 3
     * seconds around its own centre (pivot 0.5, 0.5). Otherwise it draws a 0-of-1 ring.
     */
    private fun setBaseLayout(chart: PieChart, loading: Boolean) {
        if (loading) {
            chart.setWorkingTimeData(1, 3, false)
            chart.setCenterText(1, 3)

            val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotate.duration = 3000
            rotate.repeatMode = Animation.RESTART
            rotate.repeatCount = Animation.INFINITE

            chart.startAnimation(rotate)
        } else {
            chart.setWorkingTimeData(0, 1, false)
            chart.setCenterText(0, 1)
        }

        // This call runs in both cases, after the numeric centre text, so every placeholder ends
        // with an empty centre text.
        chart.setCenterText("")
    }

    private fun initializeLayout() {
        binding = LayoutWorkingTimeChartBinding.inflate(LayoutInflater.from(context), this, true)
        binding.chartDay.setOnClickListener { onClickHandler(ReportPeriod.DAY) }
        binding.textViewDay.setOnClickListener { onClickHandler(ReportPeriod.DAY) }
        binding.chartWeek.setOnClickListener { onClickHandler(ReportPeriod.WEEK) }
        binding.textViewWeek.setOnClickListener { onClickHandler(ReportPeriod.WEEK) }
        binding.chartMonth.setOnClickListener { onClickHandler(ReportPeriod.MONTH) }
        binding.textViewMonth.setOnClickListener { onClickHandler(ReportPeriod.MONTH) }
    }

    fun setOnClickHandler(onClickHandler: (period: ReportPeriod) -> Unit) {
        this.onClickHandler = onClickHandler
    }

    fun updateValues(recalculatedTimeAccountStatus: TimeAccountStatus, manuallyRefreshed: Boolean) {
        // Each chart is paired with its period's WorkDuration so that one loop updates all three.
        // manuallyRefreshed becomes the third data argument, which setBaseLayout always passes as
        // false.
        val charts = listOf<Pair<PieChart, WorkDuration>>(
            Pair(binding.chartDay, recalculatedTimeAccountStatus.day),
            Pair(binding.chartWeek, recalculatedTimeAccountStatus.week),
            Pair(binding.chartMonth, recalculatedTimeAccountStatus.month)
        )

        charts.forEach { (chart, duration) ->
            chart.setWorkingTimeData(
                duration.workDurationActual,
                duration.workDurationTarget,
                manuallyRefreshed
            )

            chart.setCenterText(
                duration.workDurationActual,
                duration.workDurationTarget
            )
        }
    }

    /**
     * This init block is the only place binding is assigned, and binding has no initializer, so
     * running it last is safe.
     */
    init {
        initializeLayout()
    }
}
