/*
 * Shows one time account's current vacation year as consumed, planned and left amounts, with the
 * year's date span and a count of open requests. The layout is inflated once in the constructor,
 * so binding is ready before any update call. updateValues chooses between two modes: a non-blank
 * info text hides every amount, while complete year data fills the amounts through the day or hour
 * formatter. Each formatter also colours its text from the amount.
 */
package com.fenverex.timr.ui.reporting.timeaccount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenverex.timr.R
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.api.model.VacationUnit
import com.fenverex.timr.databinding.LayoutVacationAccountDetailContainerBinding
import com.fenverex.timr.extensions.decimalFormattedString
import com.fenverex.timr.extensions.timeAccountColorId
import com.fenverex.timr.util.TimeHelper

import java.math.BigDecimal
import java.util.Calendar

/**
 * Only the (Context, AttributeSet) constructor exists, so this view is built by layout inflation.
 */
class VacationAccountDetailView : ConstraintLayout {
    private lateinit var binding: LayoutVacationAccountDetailContainerBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeLayout()
    }

    /**
     * The plural form is chosen from the value truncated by toInt(), while the displayed number
     * keeps its decimals. For example, 1.5 days selects the quantity-1 form but shows 1.5.
     */
    private fun setDayDuration(textView: TextView, durationDays: BigDecimal) {
        textView.text = resources.getQuantityString(R.plurals.vacation_time_day_based, durationDays.toInt(), durationDays.decimalFormattedString)
        textView.setTextColor(context.getColor(durationDays.timeAccountColorId))
    }

    /**
     * Hour-based amounts use a single string with no plural forms, and they are coloured by the
     * same amount-based extension as days.
     */
    private fun setHourDuration(textView: TextView, durationHours: BigDecimal) {
        textView.text = resources.getString(R.string.vacation_time_hour_based, TimeHelper.formatMinuteDuration(durationHours))
        textView.setTextColor(context.getColor(durationHours.timeAccountColorId))
    }

    fun initializeLayout() {
        binding = LayoutVacationAccountDetailContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateOpenWorkingTimeRequests(openRequestsCount: Int) {
        // A count of zero or less hides the label. For a positive count, the value is both the
        // plural quantity and the format argument, so 3 selects the form for 3 and prints 3.
        if (openRequestsCount > 0) {
            binding.textOpenRequests.visibility = View.VISIBLE
            binding.textOpenRequests.text = resources.getQuantityString(R.plurals.count_open_requests, openRequestsCount, openRequestsCount)
        } else {
            binding.textOpenRequests.visibility = View.GONE
        }
    }

    /**
     * A null openRequestsCount leaves the open-request label as it was. By contrast,
     * updateOpenWorkingTimeRequests always sets the label's visibility.
     */
    fun updateValues(timeAccountStatus: TimeAccountStatus, fadeIn: Boolean = false, infoText: String? = null, openRequestsCount: Int? = null) {
        val currentVacationYear = timeAccountStatus.currentVacationYear

        // A non-blank info text wins even when full year data is present.
        if (!infoText.isNullOrBlank()) { // highest priority
            binding.infoTextLayout.visibility = View.VISIBLE
            binding.infoText.text = infoText
            binding.textVacationPeriod.visibility = View.GONE
            binding.textOpenRequests.visibility = View.GONE

            binding.vacationConsumedContainer.visibility = View.GONE
            binding.vacationPlannedContainer.visibility = View.GONE
            binding.vacationLeftContainer.visibility = View.GONE
        } else if (currentVacationYear.left != null && currentVacationYear.planned != null && currentVacationYear.consumed != null && currentVacationYear.startDate != null && currentVacationYear.endDate != null) { // main info
            binding.infoTextLayout.visibility = View.GONE
            binding.textVacationPeriod.visibility = View.VISIBLE

            binding.vacationConsumedContainer.visibility = View.VISIBLE
            binding.vacationPlannedContainer.visibility = View.VISIBLE
            binding.vacationLeftContainer.visibility = View.VISIBLE

            val left = currentVacationYear.left
            val planned = currentVacationYear.planned
            val consumed = currentVacationYear.consumed

            // Any unit other than DAYS is rendered as hours.
            if (currentVacationYear.unit == VacationUnit.DAYS) {
                setDayDuration(binding.textVacationLeft, left)
                setDayDuration(binding.textVacationPlanned, planned)
                setDayDuration(binding.textVacationConsumed, consumed)
            } else {
                setHourDuration(binding.textVacationLeft, left)
                setHourDuration(binding.textVacationPlanned, planned)
                setHourDuration(binding.textVacationConsumed, consumed)
            }

            val startDate = currentVacationYear.startDate
            val endDate = currentVacationYear.endDate

            // Each Date is wrapped in a Calendar from Calendar.getInstance(), using the default
            // time zone and locale, before formatting.
            val vacationPeriodText = if (startDate != null && endDate != null) {
                context.getString(
                    R.string.vacation_year_period_format,
                    TimeHelper.formatDate(context, Calendar.getInstance().apply { time = startDate }),
                    TimeHelper.formatDate(context, Calendar.getInstance().apply { time = endDate })
                )
            } else {
                null
            }

            binding.textVacationPeriod.text = vacationPeriodText

            // A negative count, like a null one, changes nothing here; only zero hides the label.
            if (openRequestsCount != null && openRequestsCount > 0) {
                binding.textOpenRequests.visibility = View.VISIBLE
                binding.textOpenRequests.text = resources.getQuantityString(R.plurals.count_open_requests, openRequestsCount, openRequestsCount)
            } else if (openRequestsCount != null && openRequestsCount == 0) {
                binding.textOpenRequests.visibility = View.GONE
            }

            if (fadeIn) {
                // One loaded animation instance is started on all three amount views, so they
                // pulse together.
                val anim = AnimationUtils.loadAnimation(context, R.anim.text_view_pulse)
                binding.textVacationConsumed.startAnimation(anim)
                binding.textVacationPlanned.startAnimation(anim)
                binding.textVacationLeft.startAnimation(anim)
            }
        }
    }
}
