/*
 * A ConstraintLayout that shows one time account as three durations (last period, current period,
 * total), each formatted and coloured through timeAccountColorId, with optional period dates, a
 * flex-time indicator and a validation-error count. The init block inflates the binding, so every
 * public method can be called right after construction. The three public update methods set the
 * header title and indicator visibility, then pass their numbers to the private updateValues,
 * which writes text and colours and can start a pulse animation. The work-balance variant can
 * instead replace the three value rows with an info text.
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
import com.fenverex.timr.api.model.FlexTimeIndicator
import com.fenverex.timr.api.model.TimeAccountBaseAccount
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.databinding.LayoutTimeAccountDetailBinding
import com.fenverex.timr.extensions.timeAccountColorId
import com.fenverex.timr.extensions.currentPeriodSum
import com.fenverex.timr.extensions.lastPeriodSum
import com.fenverex.timr.extensions.totalSum
import com.fenverex.timr.util.TimeHelper

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

class TimeAccountDetailView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Assigned only in initializeLayout, which init calls, so it is ready before any other member
     * touches it.
     */
    private lateinit var binding: LayoutTimeAccountDetailBinding

    init {
        initializeLayout()
    }

    private fun setDuration(textView: TextView, duration: Long) {
        textView.text = TimeHelper.formatDuration(duration)
        // The Long is wrapped in BigDecimal because timeAccountColorId is read from a BigDecimal;
        // the colour resource id it yields is resolved through the context.
        textView.setTextColor(context.getColor(BigDecimal.valueOf(duration).timeAccountColorId))
    }

    private fun updateValues(
        lastPeriodValue: Long,
        currentPeriodValue: Long,
        totalValue: Long,
        lastPeriodEndDate: Date?,
        currentPeriodStartDate: Date?,
        fadeIn: Boolean,
    ) {
        setDuration(binding.textLastPeriod, lastPeriodValue)
        setDuration(binding.textCurrentPeriod, currentPeriodValue)
        setDuration(binding.textTotal, totalValue)

        // A null date skips the assignment, so the label keeps whatever text it showed before
        // rather than being cleared.
        lastPeriodEndDate?.let {
            binding.textLastPeriodEnd.text = TimeHelper.formatDate(context, Calendar.getInstance().apply { time = it })
        }
        currentPeriodStartDate?.let {
            binding.textCurrentPeriodStart.text =
                context.getString(
                    R.string.time_account_since,
                    TimeHelper.formatDate(context, Calendar.getInstance().apply { time = it })
                )
        }

        // One loaded Animation is shared by all three value views so they pulse together; nothing
        // animates when fadeIn is false.
        if (fadeIn) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.text_view_pulse)
            binding.textLastPeriod.startAnimation(anim)
            binding.textCurrentPeriod.startAnimation(anim)
            binding.textTotal.startAnimation(anim)
        }
    }


    fun hideHeader() {
        binding.timeAccountLabel.visibility = View.GONE
    }

    fun initializeLayout() {
        // Inflating with this view as parent and attachToRoot true adds the layout as a child of
        // this ConstraintLayout.
        binding = LayoutTimeAccountDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setValidationErrorsCount(errors: Int) {
        // A count of zero or below hides the group with INVISIBLE, which keeps its space so
        // surrounding views do not shift.
        if (errors > 0) {
            binding.possibleErrorsGroup.visibility = View.VISIBLE
            binding.errorCountText.text = errors.toString()
            // The plural form is chosen from the same count, so the label agrees with the number
            // shown in errorCountText.
            binding.possibleErrorsLabel.text = resources.getQuantityString(
                R.plurals.time_account_validation_errors,
                errors
            )
        } else {
            binding.possibleErrorsGroup.visibility = View.INVISIBLE
        }
    }

    fun updateAllowanceOvertimeDuration(
        timeAccountTimes: List<TimeAccountBaseAccount>,
        lastPeriodEndDate: Date?,
        currentPeriodStartDate: Date?,
        flexTimeIndicatorIsActive: Boolean = false,
        fadeIn: Boolean = false
    ) {
        binding.timeAccountLabel.text = context.getString(R.string.overtime_title)

        // INVISIBLE still reserves the indicator's space without drawing it, while GONE removes
        // that space from the layout.
        if(flexTimeIndicatorIsActive) {
            binding.flexTimeIndicator.visibility = View.INVISIBLE
        } else {
            binding.flexTimeIndicator.visibility = View.GONE
        }

        // The three sums come from the list extensions; each value is shown with its own colour
        // from setDuration.
        updateValues(
            timeAccountTimes.lastPeriodSum,
            timeAccountTimes.currentPeriodSum,
            timeAccountTimes.totalSum,
            lastPeriodEndDate,
            currentPeriodStartDate,
            fadeIn
        )
        // Only the info text is hidden here; the three period rows keep whatever visibility
        // updateWorkDurationBalance last gave them.
        binding.infoTextLayout.visibility = View.GONE
    }

    fun updateTravellingTimeDuration(
        timeAccountTimes: List<TimeAccountBaseAccount>,
        lastPeriodEndDate: Date?,
        currentPeriodStartDate: Date?,
        flexTimeIndicatorIsActive: Boolean = false,
        fadeIn: Boolean = false
    ) {
        binding.timeAccountLabel.text = context.getString(R.string.travelling_times_title)

        // Same indicator rule as the overtime method: active reserves space, inactive removes it.
        if(flexTimeIndicatorIsActive) {
            binding.flexTimeIndicator.visibility = View.INVISIBLE
        } else {
            binding.flexTimeIndicator.visibility = View.GONE
        }

        updateValues(
            timeAccountTimes.lastPeriodSum,
            timeAccountTimes.currentPeriodSum,
            timeAccountTimes.totalSum,
            lastPeriodEndDate,
            currentPeriodStartDate,
            fadeIn
        )
        binding.infoTextLayout.visibility = View.GONE
    }

    fun updateWorkDurationBalance(timeAccountStatus: TimeAccountStatus, fadeIn: Boolean, infoText: String?) {
        binding.timeAccountLabel.text = context.getString(R.string.time_account)

        val flexTimeIndicator = timeAccountStatus.currentPeriod.flexTimeIndicator
        // Unlike the other update methods, a non-null indicator is shown with one of three images;
        // a null one removes it.
        if (flexTimeIndicator != null) {
            binding.flexTimeIndicator.visibility = View.VISIBLE
            when (flexTimeIndicator) {
                FlexTimeIndicator.GREEN -> {
                    binding.flexTimeIndicator.setImageResource(R.drawable.flex_time_indicator_green)
                }
                FlexTimeIndicator.YELLOW -> {
                    binding.flexTimeIndicator.setImageResource(R.drawable.flex_time_indicator_yellow)
                }
                FlexTimeIndicator.RED -> {
                    binding.flexTimeIndicator.setImageResource(R.drawable.flex_time_indicator_red)
                }
            }
        } else {
            binding.flexTimeIndicator.visibility = View.GONE
        }

        // An info text replaces the period values entirely
        if (!infoText.isNullOrBlank()) {
            binding.infoTextLayout.visibility = View.VISIBLE
            binding.infoText.text = infoText

            // With the rows hidden, updateValues is skipped, so their texts and dates still hold
            // the previous values.
            binding.layoutLastPeriod.visibility = View.GONE
            binding.layoutCurrentPeriod.visibility = View.GONE
            binding.layoutTotal.visibility = View.GONE
        } else {
            binding.infoTextLayout.visibility = View.GONE

            binding.layoutLastPeriod.visibility = View.VISIBLE
            binding.layoutCurrentPeriod.visibility = View.VISIBLE
            binding.layoutTotal.visibility = View.VISIBLE

            // Missing current-period balances fall back to 0L; for example, a null
            // workDurationBalance shows formatDuration(0) in the current-period row.
            updateValues(
                timeAccountStatus.lastPeriod.workDurationTotalBalance,
                timeAccountStatus.currentPeriod.workDurationBalance ?: 0L,
                timeAccountStatus.currentPeriod.workDurationTotalBalance ?: 0L,
                timeAccountStatus.lastPeriod.endDate,
                timeAccountStatus.currentPeriod.startDate,
                fadeIn
            )
        }
    }
}
