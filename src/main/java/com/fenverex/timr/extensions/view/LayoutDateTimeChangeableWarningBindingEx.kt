/*
 * Maps a DateTimeChangeableResult onto a warning card. The card is hidden when the change is
 * allowed or plainly not allowed; otherwise it shows a message with either orange warning colors
 * or red error colors. setAppearance picks the case and the text, and setColors applies one text
 * color to the card stroke, the text and its compound drawable, plus a background color to the
 * card.
 */
package com.fenverex.timr.extensions.view

import android.content.res.ColorStateList

import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import com.fenverex.timr.R
import com.fenverex.timr.databinding.LayoutDateTimeChangeableWarningBinding
import com.fenverex.timr.service.DateTimeChangeableResult

fun LayoutDateTimeChangeableWarningBinding.setAppearance(dateTimeChangeableResult: DateTimeChangeableResult) {
    // Each of the five results has its own branch. The two red error cases share the same colors
    // and differ only in the string they show.
    when (dateTimeChangeableResult) {
        DateTimeChangeableResult.ALLOWED -> {
            root.isVisible = false
        }

        DateTimeChangeableResult.ALLOWED_WITH_WARNING -> {
            root.isVisible = true
            setColors(
                binding = this,
                backgroundColor = R.color.timr_orange_warning_background,
                textColor = R.color.timr_orange,
            )
            warningTextView.text = root.context.getText(R.string.date_time_changeable_allowed_with_warning_time_outside_change_duration)
        }

        DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> {
            root.isVisible = true
            setColors(
                binding = this,
                backgroundColor = R.color.timr_red_error_background,
                textColor = R.color.error_red,
            )
            warningTextView.text = root.context.getText(R.string.date_time_changeable_not_allowed_time_in_future)
        }

        DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> {
            root.isVisible = true
            setColors(
                binding = this,
                backgroundColor = R.color.timr_red_error_background,
                textColor = R.color.error_red,
            )
            warningTextView.text = root.context.getText(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
        }

        // NOT_ALLOWED hides the card just like ALLOWED, so this outcome never shows a message.
        DateTimeChangeableResult.NOT_ALLOWED -> {
            // Nothing to display
            root.isVisible = false
        }
    }
}

/**
 * The single text color resource drives the stroke, the text color and the drawable tint, so
 * border, text and icon always match; only the card background uses the second resource.
 */
private fun setColors(
    binding: LayoutDateTimeChangeableWarningBinding,
    @ColorRes backgroundColor: Int,
    @ColorRes textColor: Int,
) {
    binding.apply {
        root.strokeColor = root.context.getColor(textColor)
        warningTextView.setTextColor(root.context.getColor(textColor))
        TextViewCompat.setCompoundDrawableTintList(warningTextView, ColorStateList.valueOf(root.context.getColor(textColor)))
        root.setCardBackgroundColor(root.context.getColor(backgroundColor))
    }
}
