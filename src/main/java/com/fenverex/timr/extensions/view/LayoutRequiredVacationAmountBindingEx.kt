/*
 * Renders the vacation amount calculation state into the required and remaining amount layout. A
 * null state hides the whole layout. Loading keeps the amount views in place but invisible behind
 * a progress bar. Both error states hide the details group and show a fixed warning string.
 * Success fills in both amounts in days or hours, then toggles the no-account hint and an optional
 * warning.
 */
package com.fenverex.timr.extensions.view

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.fenverex.timr.R
import com.fenverex.timr.api.model.VacationUnit
import com.fenverex.timr.databinding.LayoutRequiredVacationAmountBinding
import com.fenverex.timr.service.VacationService
import com.fenverex.timr.util.TimeHelper

import java.math.BigDecimal
import java.math.RoundingMode

fun LayoutRequiredVacationAmountBinding.set(calculateVacationState: VacationService.CalculateVacationState?) {
    when (calculateVacationState) {
        null -> {
            root.isVisible = false
        }
        VacationService.CalculateVacationState.Loading -> {
            root.isVisible = true
            // isInvisible keeps the amount views' layout space, unlike isVisible = false, so the
            // row does not collapse while loading.
            vacationRequiredAmount.isInvisible = true
            vacationLeftAmount.isInvisible = true
            // Loading leaves warningLayout and vacationAmountDetailsGroup untouched, so they keep
            // whatever an earlier state set.
            noVacationAccountInfoLayout.isVisible = false
            progressBar.isVisible = true
        }
        VacationService.CalculateVacationState.NetworkError -> {
            root.isVisible = true
            vacationAmountDetailsGroup.isVisible = false
            progressBar.isVisible = false
            noVacationAccountInfoLayout.isVisible = false
            warningLayout.isVisible = true
            warningTextView.text = root.context.getString(R.string.calculate_vacation_amount_network_error)
        }
        VacationService.CalculateVacationState.GeneralError -> {
            root.isVisible = true
            vacationAmountDetailsGroup.isVisible = false
            progressBar.isVisible = false
            noVacationAccountInfoLayout.isVisible = false
            warningLayout.isVisible = true
            warningTextView.text = root.context.getString(R.string.calculate_vacation_amount_general_error)
        }
        is VacationService.CalculateVacationState.Success -> {
            root.isVisible = true
            vacationAmountDetailsGroup.isVisible = true
            progressBar.isVisible = false

            val data = calculateVacationState.data

            when (data.vacationUnit) {
                VacationUnit.DAYS -> {
                    vacationRequiredAmount.text = TimeHelper.formatDurationInDays(root.context, data.vacationRequired.toFloat())
                    // A null remaining amount is shown as a dash instead of a formatted value.
                    vacationLeftAmount.text = if (data.vacationLeft != null) TimeHelper.formatDurationInDays(root.context, data.vacationLeft.toFloat()) else "-"
                }
                VacationUnit.MINUTES -> {
                    // The plural quantity is the minutes divided by 60 at the minutes value's own
                    // scale with half-even rounding. For whole minutes, 90 gives 1.5, which rounds
                    // to 2, and 150 gives 2.5, which also rounds to 2; toInt then drops any
                    // fraction left at a larger scale. The visible text itself comes from
                    // formatMinuteDuration.
                    vacationRequiredAmount.text =
                        root.context.resources.getQuantityString(
                            R.plurals.plural_duration_hours_string,
                            data.vacationRequired.divide(BigDecimal("60"), RoundingMode.HALF_EVEN).toInt(),
                            TimeHelper.formatMinuteDuration(data.vacationRequired),
                        )
                    vacationLeftAmount.text =
                        if (data.vacationLeft != null) {
                            root.context.resources.getQuantityString(
                                R.plurals.plural_duration_hours_string,
                                data.vacationLeft.divide(BigDecimal("60"), RoundingMode.HALF_EVEN).toInt(),
                                TimeHelper.formatMinuteDuration(data.vacationLeft),
                            )
                        } else {
                            "-"
                        }
                }
            }

            // The hint appears only when the result reports that there is no vacation account.
            if (!data.vacationAccount) {
                noVacationAccountInfoLayout.isVisible = true
            } else {
                noVacationAccountInfoLayout.isVisible = false
            }

            // A warning from the result replaces any error text left over from an earlier error
            // state; without one, the warning layout is hidden.
            if (data.warningText != null) {
                warningLayout.isVisible = true
                warningTextView.text = data.warningText
            } else {
                warningLayout.isVisible = false
            }
        }
    }
}
