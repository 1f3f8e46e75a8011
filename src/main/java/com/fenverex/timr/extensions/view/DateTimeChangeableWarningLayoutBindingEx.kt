package com.fenverex.timr.extensions.view

import android.content.res.ColorStateList
import android.view.View

import androidx.core.widget.TextViewCompat

import com.fenverex.timr.R
import com.fenverex.timr.databinding.DateTimeChangeableWarningLayoutBinding
import com.fenverex.timr.service.DateTimeChangeableResult

/**
 * Dispose the warning layout based on [DateTimeChangeableResult]
 */
fun DateTimeChangeableWarningLayoutBinding.setAppearance(
    dateTimeChangeableResult: DateTimeChangeableResult
) {
    // Every result sets visibility because the same binding is updated repeatedly. A hidden result
    // must not keep an earlier warning visible.
    when (dateTimeChangeableResult) {
        // all good
        DateTimeChangeableResult.ALLOWED -> {
            // change date/time allowed
            this.root.visibility = View.GONE
        }

        DateTimeChangeableResult.ALLOWED_WITH_WARNING -> {
            // change date/time allowed but warning info displayed
            this.root.visibility = View.VISIBLE
            // The orange pair marks a warning that still allows the change. The red pair is used
            // for results that block it.
            setColors(
                this,
                R.color.timr_orange_warning_background,
                R.color.timr_orange
            )
            this.warningTextView.text =
                this.root.context.getText(R.string.date_time_changeable_allowed_with_warning_time_outside_change_duration)
        }

        // This shares its colors with the future-time case. Only the message text tells the two
        // apart.
        DateTimeChangeableResult.NOT_ALLOWED_DAY_RANGE -> {
            // change date/time not allowed -> time of booking is not within the edit duration in days
            this.root.visibility = View.VISIBLE
            setColors(
                this,
                R.color.timr_red_error_background,
                R.color.error_red
            )
            this.warningTextView.text =
                this.root.context.getText(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
        }

        // This result only hides the layout. No message or colors are set.
        DateTimeChangeableResult.NOT_ALLOWED -> {
            // can not modify date/time of booking or running timer
            this.root.visibility = View.GONE
        }

        DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE -> {
            // not allowed to change date/time to something in the future
            this.root.visibility = View.VISIBLE
            setColors(
                this,
                R.color.timr_red_error_background,
                R.color.error_red
            )
            this.warningTextView.text =
                this.root.context.getText(R.string.date_time_changeable_not_allowed_time_in_future)
        }
    }
}

/**
 * Helper method to set the colors of the layout based on [backgroundColor] and [textColor]
 */
private fun setColors(
    dateTimeChangeableWarningLayoutBinding: DateTimeChangeableWarningLayoutBinding,
    backgroundColor: Int,
    textColor: Int
) {
    // The text color drives the card stroke, the text and the compound drawable tint, so border,
    // text and icon always match.
    dateTimeChangeableWarningLayoutBinding.root.setStrokeColor(dateTimeChangeableWarningLayoutBinding.root.context.getColor(textColor))
    dateTimeChangeableWarningLayoutBinding.warningTextView.setTextColor(dateTimeChangeableWarningLayoutBinding.root.context.getColor(textColor))
    TextViewCompat.setCompoundDrawableTintList(
        dateTimeChangeableWarningLayoutBinding.warningTextView,
        ColorStateList.valueOf(
            dateTimeChangeableWarningLayoutBinding.root.context.getColor(
                textColor
            )
        )
    )
    // The background color resource only sets the card fill. Both arguments are color resource
    // ids, resolved through the context.
    dateTimeChangeableWarningLayoutBinding.root.setCardBackgroundColor(
        dateTimeChangeableWarningLayoutBinding.root.context.getColor(
            backgroundColor
        )
    )
}
