/*
 * Shows a note explaining how a working time type is credited, or hides it.
 */
package com.fenverex.timr.extensions.view

import androidx.core.view.isVisible

import com.fenverex.timr.R
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.databinding.LayoutWorkingTimeInformationBinding
import com.fenverex.timr.util.TimeHelper

import java.math.BigDecimal

fun LayoutWorkingTimeInformationBinding.setAppearance(workingTimeType: WorkingTimeType) {
    val creditability = workingTimeType.creditability

    // Break time always hides the note, before creditability is even checked.
    if (workingTimeType.category == WorkingTimeTypeCategory.BREAK_TIME) {
        root.isVisible = false
    } else if (creditability != null && creditability.compareTo(BigDecimal.ONE) != 0) {
        // Show percentage of creditability
        root.isVisible = true
        // compareTo ignores scale, so 1.00 also counts as full credit and skips this branch. A
        // factor of 0.5 is multiplied by 100 and passed as 50.0 into the percentage string.
        workingTimeTypeInformation.text = root.context.getString(R.string.working_time_tye_percentage_credibility_information, (creditability * BigDecimal(100)))
    } else if (workingTimeType.nonCreditableDeductible != 0L) {
        // Show deductible
        root.isVisible = true
        // This branch is reached only when creditability is null or exactly one; a non-zero
        // deductible is formatted as a duration.
        workingTimeTypeInformation.text = root.context.getString(R.string.working_time_tye_fixed_credibility_information, TimeHelper.formatDuration(workingTimeType.nonCreditableDeductible))
    } else {
        // Hidden when there is neither partial credit nor a deductible.
        root.isVisible = false
    }
}
