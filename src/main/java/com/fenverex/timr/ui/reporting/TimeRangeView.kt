/*
 * A compound view that inflates a layout with a date-range label and previous and next buttons,
 * and works out and shows a reporting period. The caller passes the current period, the span kind
 * and a navigation direction to updateDatePeriod. That method shifts the period, shows or hides
 * the arrows, writes the label and returns the new period. The caller keeps the returned period
 * and passes it back on the next call.
 */
package com.fenverex.timr.ui.reporting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenverex.timr.R
import com.fenverex.timr.databinding.LayoutTimeRangeBinding
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.fenverex.timr.util.TimeHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

class TimeRangeView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    /**
     * Assigned in init, so it is ready before any public method runs.
     */
    private lateinit var binding: LayoutTimeRangeBinding

    init {
        initializeLayout()
    }

    private fun initializeLayout() {
        // Passing true attaches the inflated layout as a child of this ConstraintLayout.
        binding = LayoutTimeRangeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * setOnDateRangeClickListener makes the label clickable again but leaves the text colour as
     * set here.
     */
    fun deactivateDateRangeClick() {
        binding.textDateRange.setTextColor(context.getColor(R.color.black))
        binding.textDateRange.isClickable = false
    }

    fun setOnDateRangeClickListener(listener: OnClickListener) {
        binding.textDateRange.setOnClickListener(listener)
        binding.textDateRange.isClickable = true
    }

    fun setOnNextClickListener(listener: OnClickListener) {
        binding.buttonNext.setOnClickListener(listener)
    }

    fun setOnPreviousClickListener(listener: OnClickListener) {
        binding.buttonPrevious.setOnClickListener(listener)
    }

    fun updateDatePeriod(timeSpan: TimeSpan, currentDatePeriod: Pair<LocalDate, LocalDate>, firstDayOfWeek: DayOfWeek, navigation: TimeRangeNavigation): Pair<LocalDate, LocalDate> {
        var datePeriod: Pair<LocalDate, LocalDate> = currentDatePeriod
        // Only the start of the incoming period anchors the calculation; its end is ignored.
        val currentDate = currentDatePeriod.first
        val offset = when(navigation) {
            TimeRangeNavigation.NEXT -> 1L
            TimeRangeNavigation.PREVIOUS -> -1L
            TimeRangeNavigation.CURRENT -> 0L
        }
        // A FREE span has no unit to step by, so it keeps the period unchanged and hides both
        // arrows; INVISIBLE keeps their space in the layout.
        if (timeSpan == TimeSpan.FREE) {
            binding.buttonPrevious.visibility = View.INVISIBLE
            binding.buttonNext.visibility = View.INVISIBLE
        } else {
            binding.buttonPrevious.visibility = View.VISIBLE
            binding.buttonNext.visibility = View.VISIBLE
        }
        when(timeSpan) {
            TimeSpan.FREE -> {}
            TimeSpan.DAY -> {
                val newDate = currentDate.plusDays(offset)
                datePeriod = Pair(newDate, newDate)
            }
            TimeSpan.WEEK -> {
                // With Monday as the first day and a Wednesday start, previousOrSame goes back two
                // days to Monday, NEXT adds a week, and the end is the Sunday six days after that
                // Monday.
                val newDate = currentDate.with(TemporalAdjusters.previousOrSame(firstDayOfWeek)).plusWeeks(offset)
                datePeriod = Pair(newDate, newDate.plusDays(6))
            }
            TimeSpan.MONTH -> {
                // Starting on the 31st and moving NEXT into a 30-day month, plusMonths lands on
                // the 30th, and the period then runs from the 1st to the 30th.
                val newDate = currentDate.plusMonths(offset)
                datePeriod = Pair(newDate.with(TemporalAdjusters.firstDayOfMonth()), newDate.with(
                    TemporalAdjusters.lastDayOfMonth()))
            }
            TimeSpan.YEAR -> {
                val newDate = currentDate.plusYears(offset)
                datePeriod = Pair(newDate.with(TemporalAdjusters.firstDayOfYear()), newDate.with(
                    TemporalAdjusters.lastDayOfYear()))
            }
        }
        val (start, end) = datePeriod
        // A zero-day difference, as for DAY or a FREE period with equal ends, shows a single date
        // instead of a range.
        binding.textDateRange.text = if (TimeHelper.getDayDifference(start, end) == 0L) {
            TimeHelper.formatLocalDateString(start, context)
        } else {
            TimeHelper.formatLocalDateString(start, context) + " - " + TimeHelper.formatLocalDateString(end, context)
        }
        return datePeriod
    }

    /**
     * CURRENT gives an offset of 0, which snaps the period to its span without moving it, for
     * example aligning a week to firstDayOfWeek.
     */
    enum class TimeRangeNavigation {
        CURRENT,
        NEXT,
        PREVIOUS
    }

}
