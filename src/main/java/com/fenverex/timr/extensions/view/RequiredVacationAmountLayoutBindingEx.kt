/*
 * Renders the state of a vacation amount calculation into the required-vacation layout. Null hides
 * the whole layout and Loading shows the progress bar. Success fills in the required and remaining
 * amounts in the response's unit, plus the account and warning hints, and the two error states
 * reuse the warning area for a message. Each branch sets visibility only on the views it handles,
 * so views it skips keep what the previous state left.
 */
package com.fenverex.timr.extensions.view

import android.view.View

import com.fenverex.timr.R
import com.fenverex.timr.api.model.CalculateVacationResponse
import com.fenverex.timr.api.model.VacationUnit
import com.fenverex.timr.databinding.RequiredVacationAmountLayoutBinding
import com.fenverex.timr.service.VacationService.CalculateVacationState
import com.fenverex.timr.util.TimeHelper

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Maps any of the [CalculateVacationState] returned from the server to either
 *  - Success: Dispose the layout components based on the [CalculateVacationResponse]
 *  - Loading: Display the progress bar
 *  - NetworkError: Display a warning text that the server for some reason cannot be reached (maybe due to no connectivity)
 *  - General error: Display a warning text that there was an error with the server
 */
fun RequiredVacationAmountLayoutBinding.set(state: CalculateVacationState?) {
    // Returns before any child view is touched, so the children keep their last visibility until a
    // later state shows the layout again.
    if (state == null) {
        this.root.visibility = View.GONE
        return
    }

    if (state == CalculateVacationState.Loading) {
        this.root.visibility = View.VISIBLE
        // The amount texts become INVISIBLE rather than GONE, so they keep their space while
        // loading. warningLayout is not touched and keeps its visibility from the previous state.
        this.vacationRequiredAmount.visibility = View.INVISIBLE
        this.vacationLeftAmount.visibility = View.INVISIBLE
        this.noVacationAccountInfoLayout.visibility = View.GONE

        this.progressBar.visibility = View.VISIBLE
    } else if (state is CalculateVacationState.Success) {
        this.root.visibility = View.VISIBLE
        this.vacationAmountDetailsGroup.visibility = View.VISIBLE
        this.progressBar.visibility = View.GONE
        val vacationCalculationDto: CalculateVacationResponse = state.data
        // A unit other than DAYS or MINUTES leaves both amount texts as the previous render set
        // them.
        when (vacationCalculationDto.vacationUnit) {

            VacationUnit.DAYS -> {
                vacationRequiredAmount.text = TimeHelper.formatDurationInDays(
                    root.context,
                    vacationCalculationDto.vacationRequired.toFloat()
                )
                val vacationLeft = vacationCalculationDto.vacationLeft
                // A missing remaining amount is shown as a dash.
                vacationLeftAmount.text = vacationLeft?.let {
                    TimeHelper.formatDurationInDays(root.context, it.toFloat())
                } ?: "-"
            }

            VacationUnit.MINUTES -> {
                // The plural quantity is the minute count divided by 60 with half-even rounding at
                // the dividend's scale, then truncated to Int. The shown text comes from
                // formatMinuteDuration. For a scale-0 value, 90 gives 1.5, which rounds to 2, and
                // 150 gives 2.5, which also rounds to 2.
                vacationRequiredAmount.text =
                    root.context.resources.getQuantityString(
                        R.plurals.plural_duration_hours_string,
                        vacationCalculationDto.vacationRequired.divide(
                            BigDecimal("60"),
                            RoundingMode.HALF_EVEN
                        )
                            .toInt(),
                        TimeHelper.formatMinuteDuration(
                            vacationCalculationDto.vacationRequired
                        )
                    )
                val vacationLeft = vacationCalculationDto.vacationLeft
                vacationLeftAmount.text = vacationLeft?.let {
                    root.context.resources.getQuantityString(
                        R.plurals.plural_duration_hours_string,
                        it.divide(
                            BigDecimal("60"),
                            RoundingMode.HALF_EVEN
                        )
                            .toInt(),
                        TimeHelper.formatMinuteDuration(
                            it
                        )
                    )
                } ?: "-"
            }

            else -> {
                // no op
            }
        }
        // The no-account hint is shown only when the response reports no vacation account.
        if (vacationCalculationDto.vacationAccount) {
            this.noVacationAccountInfoLayout.visibility = View.GONE
        } else {
            this.noVacationAccountInfoLayout.visibility = View.VISIBLE
        }
        // A null warning hides the layout, so a warning from an earlier response does not remain.
        if (vacationCalculationDto.warningText != null) {
            this.warningLayout.visibility = View.VISIBLE
            this.warningTextView.text = vacationCalculationDto.warningText
        } else {
            this.warningLayout.visibility = View.GONE
        }
    } else if (state == CalculateVacationState.NetworkError) {
        this.root.visibility = View.VISIBLE
        this.vacationAmountDetailsGroup.visibility = View.GONE
        this.progressBar.visibility = View.GONE
        this.noVacationAccountInfoLayout.visibility = View.GONE

        this.warningLayout.visibility = View.VISIBLE
        this.warningTextView.text =
            this.root.context.getString(
                R.string.calculate_vacation_amount_network_error
            )
    } else if (state == CalculateVacationState.GeneralError) {
        this.root.visibility = View.VISIBLE
        this.vacationAmountDetailsGroup.visibility = View.GONE
        this.noVacationAccountInfoLayout.visibility = View.GONE
        this.progressBar.visibility = View.GONE

        this.warningLayout.visibility = View.VISIBLE
        this.warningTextView.text =
            this.root.context.getString(
                R.string.calculate_vacation_amount_general_error
            )
    }
}
