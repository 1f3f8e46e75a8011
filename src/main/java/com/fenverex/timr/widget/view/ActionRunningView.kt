/*
 * Renders a Glance app-widget card for an action that is running or paused. The card shows a
 * tinted icon with a bold title and an optional gray subtitle, then a "since" label followed by a
 * recording-or-pause indicator and the start time. Tapping anywhere on the card launches the given
 * activity. The composable only reads its parameters and LocalContext and keeps no state of its
 * own, so the card changes only when it is rendered again with new values.
 */
package com.fenverex.timr.widget.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.fenverex.timr.R
import com.fenverex.timr.widget.RecordingsInfoWidget

import org.slf4j.LoggerFactory

/**
 * The logger is named after RecordingsInfoWidget rather than this view, so these messages appear
 * under that widget's logger name.
 */
private val logger = LoggerFactory.getLogger(RecordingsInfoWidget::class.java)

@SuppressLint("RestrictedApi")
@Composable
fun ActionRunningView(
    modifier: GlanceModifier,
    @DrawableRes icon: Int,
    title: String,
    subtitle: String?,
    startTime: String,
    isPaused: Boolean,
    @ColorInt colorInt: Int,
    activityClass: Class<out Activity>,
) {
    logger.info("render Running View")
    // SLF4J formats the placeholders only when debug logging is enabled; subtitle, isPaused and
    // colorInt are not logged.
    logger.debug(
        "render Running View with parameters: title='{}', activityClass='{}', startTime='{}'",
        title,
        activityClass,
        startTime
    )
    // When isPaused is true the pause-circle drawable is used, otherwise the recording-circle
    // drawable; the chosen drawable sits beside the start time.
    val recordingOrPausedIcon =
        if (isPaused)
            R.drawable.ic_round_pause_circle_24
        else R.drawable.ic_recording_circle_24
    // FLAG_ACTIVITY_NEW_TASK is added because the launch comes from a widget host, not from an
    // existing activity task.
    Column(
        modifier = modifier
            .background(Color.White)
            .cornerRadius(8.dp).padding(8.dp)
            .clickable(
                actionStartActivity(
                    Intent(LocalContext.current, activityClass)
                        .addFlags(FLAG_ACTIVITY_NEW_TASK)
                )
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = GlanceModifier.padding(start = Constants.ELEMENT_SPACING),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                ImageProvider(icon),
                null,
                modifier = GlanceModifier.size(Constants.IMAGE_SIZE),
                colorFilter = ColorFilter.tint(ColorProvider(Color(colorInt)))
            )
            // defaultWeight gives this column the row width left after the icon, so one-line texts
            // are clipped there instead of overflowing the card.
            Column(modifier = GlanceModifier.defaultWeight().padding(start = Constants.ELEMENT_SPACING)) {

                Text(
                    text = title, modifier = GlanceModifier.fillMaxWidth(),
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    maxLines = 1
                )
                // Only show subtitle if it exists (not null/empty)
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = TextStyle(
                            color = ColorProvider(Color.Gray)
                        ),
                        maxLines = 1
                    )
                }
            }
        }

        Spacer(GlanceModifier.height(Constants.ELEMENT_SPACING))

        Row(
            modifier = GlanceModifier.padding(start = Constants.ELEMENT_SPACING),
        ) {
            // The label is resolved from the widget_since string resource through the current
            // context each time the card renders.
            Text(
                LocalContext.current.getString(R.string.widget_since),
                style = TextStyle(color = ColorProvider(Color.Gray)),
            )
            Spacer(GlanceModifier.width(Constants.ELEMENT_SPACING))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    ImageProvider(recordingOrPausedIcon),
                    contentDescription = null,
                    modifier = GlanceModifier.padding(Constants.RECORDING_IMAGE_PADDING)
                        .size(16.dp)
                )
                // startTime is displayed exactly as passed in, with no formatting here, and
                // limited to one line.
                Text(startTime, maxLines = 1)
            }
        }
    }
}
