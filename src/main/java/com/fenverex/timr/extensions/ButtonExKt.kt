/*
 * Recolors buttons to show whether a location requirement is met: theme colors when it is, orange
 * when it is not. The filled, tonal, switch and text variants each change a different mix of text,
 * icon and background color. A separate helper swaps the icon for a spinner while loading.
 */
@file:JvmName("ButtonExKt")

package com.fenverex.timr.extensions

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.fenverex.timr.R
import androidx.core.graphics.ColorUtils

fun Button.setFilledButtonLocationRequirementFulfilled(locationRequirementFulfilled: Boolean) {
    val buttonColor =
        if (locationRequirementFulfilled) {
            context.resolveColor(R.attr.colorPrimary)
        } else {
            ContextCompat.getColor(context, R.color.timr_orange)
        }

    setBackgroundColor(buttonColor)
}

fun MaterialButton.setTonalButtonLocationRequirementFulfilled(locationRequirementFulfilled: Boolean) {
    val buttonColor =
        if (locationRequirementFulfilled) {
            context.resolveColor(R.attr.colorPrimary)
        } else {
            ContextCompat.getColor(context, R.color.timr_orange)
        }

    val buttonBackgroundColor =
        if (locationRequirementFulfilled) {
            context.resolveColor(R.attr.colorSecondaryContainer)
        } else {
            // An alpha of 66 out of 255 makes the orange background about a quarter opaque, behind
            // full-strength orange text.
            ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.timr_orange), 66)
        }

    setTextColor(buttonColor)
    setBackgroundColor(buttonBackgroundColor)
    iconTint = ColorStateList.valueOf(buttonColor)
}

fun MaterialButton.setSwitchButtonLocationRequirementFulfilled(locationRequirementFulfilled: Boolean) {
    val buttonColor =
        if (locationRequirementFulfilled) {
            // Unlike the tonal variant, the met state uses colorControlNormal rather than
            // colorPrimary for the text and icon.
            context.resolveColor(R.attr.colorControlNormal)
        } else {
            ContextCompat.getColor(context, R.color.timr_orange)
        }

    val buttonBackgroundColor =
        if (locationRequirementFulfilled) {
            context.resolveColor(R.attr.colorSecondaryContainer)
        } else {
            ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.timr_orange), 66)
        }

    setTextColor(buttonColor)
    iconTint = ColorStateList.valueOf(buttonColor)
    setBackgroundColor(buttonBackgroundColor)
}

fun MaterialButton.setTextButtonLocationRequirementFulfilled(locationRequirementFulfilled: Boolean) {
    val buttonColor =
        if (locationRequirementFulfilled) {
            context.resolveColor(R.attr.colorPrimary)
        } else {
            ContextCompat.getColor(context, R.color.timr_orange)
        }

    // Only the text and icon change; the background stays as the style set it.
    setTextColor(buttonColor)
    iconTint = ColorStateList.valueOf(buttonColor)
}

fun MaterialButton.showProgressbar(loading: Boolean) {
    if (loading) {
        // Blocks taps while loading and shows the spinner at the start of the text in place of the
        // icon.
        isClickable = false
        val indicatorDrawable =
            IndeterminateDrawable.createCircularDrawable(
                context,
                CircularProgressIndicatorSpec(
                    context,
                    null, 0,
                    R.style.Widget_CircularProgressIndicator
                )
            )
        icon = indicatorDrawable
        iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
    } else {
        isClickable = true
        // The icon is set to null rather than restored, so any icon the button had before loading
        // is gone afterwards, and the gravity stays at text start.
        icon = null
    }
}
