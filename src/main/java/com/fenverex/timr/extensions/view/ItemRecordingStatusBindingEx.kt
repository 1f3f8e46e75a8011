package com.fenverex.timr.extensions.view

import android.content.Context
import android.graphics.PorterDuff
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.fenverex.timr.R
import com.fenverex.timr.databinding.ItemRecordingStatusBinding

/**
 * Starts each pulse only on a view with no animation attached, so calling this again while
 * recording keeps the pulse going instead of restarting it from the first frame.
 */
private fun pulseAnimation(
    context: Context,
    innerCircle: ImageView,
    outerCircle: ImageView,
) {
    if (innerCircle.animation == null) {
        innerCircle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pulse))
    }
    if (outerCircle.animation == null) {
        outerCircle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pulse_fadeout))
    }
}

/**
 * Paused state: a static pause icon and no background circle. The text, duration and type color
 * are set the same way as in the running state.
 */
fun ItemRecordingStatusBinding.updateContainerAsPaused(
    title: String,
    subtitle: String,
    startedAt: String,
    duration: String,
    typeColor: Int,
    isBreakTimeRecording: Boolean,
) {
    // Set the correct icon for break time pause or time recording pause.
    imageRecordingStatus.setImageResource(if (isBreakTimeRecording) R.drawable.ic_pause_running_24 else R.drawable.ic_pause_24)

    // Remove animation (in case it was running before)
    imageRecordingStatus.clearAnimation()

    // Remove background circles
    imageRecordingStatusBackground.clearAnimation()
    // Clearing the animation alone would leave the circle image that the running state set on this
    // view.
    imageRecordingStatusBackground.setImageDrawable(null)

    // Display time recording information
    textTypeTitle.isVisible = true
    textTypeTitle.text = title

    // A reused row may have hidden this view before, so a non-empty subtitle has to show it again,
    // not just set the text.
    if (subtitle.isEmpty()) {
        textTypeSubtitle.isVisible = false
    } else {
        textTypeSubtitle.isVisible = true
        textTypeSubtitle.text = subtitle
    }

    startTime.isVisible = true
    startTime.text = startedAt

    hourSymbol.isVisible = true

    // Display duration, and remove "record" button
    recordAction.isVisible = false
    recordDuration.isVisible = true
    recordDuration.text = duration

    typeIndicatorView.setBackgroundColor(typeColor)
    imageRecordingType.setColorFilter(typeColor, PorterDuff.Mode.SRC_IN)
}

fun ItemRecordingStatusBinding.updateContainerAsRunning(
    context: Context,
    title: String,
    subtitle: String,
    startedAt: String,
    duration: String,
    typeColor: Int,
) {
    // A running time recording has an animated circle.
    imageRecordingStatus.setImageResource(R.drawable.ic_recording_circle_24)
    // Clears any tint on this view so the recording circle keeps the drawable's own colors.
    imageRecordingStatus.imageTintList = null
    imageRecordingStatusBackground.setImageResource(R.drawable.ic_recording_circle_24)

    // Start pulse animation for both inner and outer circle.
    pulseAnimation(
        context,
        imageRecordingStatus,
        imageRecordingStatusBackground,
    )

    // Show time recording information
    textTypeTitle.isVisible = true
    textTypeTitle.text = title

    if (subtitle.isEmpty()) {
        textTypeSubtitle.isVisible = false
    } else {
        textTypeSubtitle.isVisible = true
        textTypeSubtitle.text = subtitle
    }

    startTime.isVisible = true
    startTime.text = startedAt

    hourSymbol.isVisible = true

    // Display duration, and remove "record" button
    recordAction.isVisible = false
    recordDuration.isVisible = true
    recordDuration.text = duration

    typeIndicatorView.setBackgroundColor(typeColor)
    imageRecordingType.setColorFilter(typeColor, PorterDuff.Mode.SRC_IN)
}

/**
 * Resets everything the running and paused states set, so one binding can switch freely between
 * the three states. Title and time texts are only hidden, not cleared.
 */
fun ItemRecordingStatusBinding.updateContainerAsStopped(
    context: Context,
    startString: String,
) {
    // Remove animation (in case it was running before).
    imageRecordingStatus.clearAnimation()
    // Removes the paused or recording icon, since clearing the animation does not change the
    // image.
    imageRecordingStatus.setImageDrawable(null)
    // Remove background circles
    imageRecordingStatusBackground.clearAnimation()
    imageRecordingStatusBackground.setImageDrawable(null)

    // Remove time recording information
    textTypeTitle.isVisible = false
    textTypeSubtitle.isVisible = false
    startTime.isVisible = false
    hourSymbol.isVisible = false
    recordDuration.isVisible = false

    // Display "Record" button
    recordAction.isVisible = true
    recordAction.text = startString

    // Use default colors.
    typeIndicatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    imageRecordingType.setColorFilter(ContextCompat.getColor(context, R.color.metalgrey), PorterDuff.Mode.SRC_IN)
}
