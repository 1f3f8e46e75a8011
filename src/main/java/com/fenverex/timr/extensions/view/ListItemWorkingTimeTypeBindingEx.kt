/*
 * Binds a working time type row in two ways: bind for a plain list and bindForCombinedRecording
 * for the combined recording list. Both show the name and hide a blank description. bind always
 * colors the indicator and decides its visibility from the id and flags, while the combined
 * variant sets colors only for the selected row.
 */
package com.fenverex.timr.extensions.view

import android.graphics.Color

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.databinding.ListItemWorkingtimetypeBinding
import com.fenverex.timr.util.ColorHelper

fun ListItemWorkingtimetypeBinding.bind(
    workingTimeType: WorkingTimeType,
    colorHelper: ColorHelper,
    isSelected: Boolean,
    alwaysShowTypeIndicator: Boolean,
) {
    textViewName.text = workingTimeType.name

    val description = workingTimeType.description

    if (description.isNullOrBlank().not()) {
        textViewDescription.text = description
        textViewDescription.isVisible = true
    } else {
        textViewDescription.isVisible = false
    }

    typeIndicatorView.setBackgroundColor(colorHelper.getColorForWorkingTimeType(workingTimeType))

    // By precedence this reads id == 0 || (!isSelected && !alwaysShowTypeIndicator). Id 0 always
    // hides the indicator; otherwise it shows when the row is selected or when
    // alwaysShowTypeIndicator is true.
    typeIndicatorView.isInvisible = workingTimeType.id == 0L || !isSelected && !alwaysShowTypeIndicator
    imageViewCheckmark.isInvisible = !isSelected
}

fun ListItemWorkingtimetypeBinding.bindForCombinedRecording(
    workingTimeType: WorkingTimeType,
    colorHelper: ColorHelper,
    isSelected: Boolean,
) {
    textViewName.text = workingTimeType.name

    val description = workingTimeType.description

    if (description.isNullOrBlank().not()) {
        textViewDescription.text = description
        textViewDescription.isVisible = true
    } else {
        textViewDescription.isVisible = false
    }

    if (isSelected) {
        root.setBackgroundColor(colorHelper.getBackgroundColorForWorkingTimeType(workingTimeType))
        typeIndicatorView.setBackgroundColor(colorHelper.getColorForWorkingTimeType(workingTimeType))
        typeIndicatorView.isVisible = true
        imageViewCheckmark.isVisible = true
    } else {
        root.setBackgroundColor(Color.TRANSPARENT)
        // Unselected rows use isInvisible, so the indicator and checkmark keep their space in the
        // layout.
        typeIndicatorView.isInvisible = true
        imageViewCheckmark.isInvisible = true
    }
}
