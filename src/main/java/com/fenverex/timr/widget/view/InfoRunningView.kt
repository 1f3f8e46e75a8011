/*
 * Builds the Glance card for a running recording from caller-supplied values; it reads nothing
 * else itself. LocalContext supplies the context for the launch Intent and the label string. The
 * outer clickable Column holds two rows: the tinted element icon beside one or two lines of text,
 * then the label, a status mark and the start time.
 */
package com.fenverex.timr.widget.view

import android.app.Activity
import android.content.Intent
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
 * The logger is keyed by RecordingsInfoWidget's class, so messages from this card appear under the
 * widget's logger name, as do those from InfoStoppedView.
 */
private val logger = LoggerFactory.getLogger(RecordingsInfoWidget::class.java)

/**
 * Card of the info widget for a running recording: its icon in the recording's colour, its text
 * and sub text, and the start time behind a recording or pause mark. A tap opens activityToStart.
 */
@Composable
fun InfoRunningView(
    modifier: GlanceModifier,
    @DrawableRes runningElementIcon: Int,
    runningElementText: String,
    runningElementSubText: String?,
    startTime: String,
    isPaused: Boolean,
    @ColorInt color: Int,
    activityToStart: Class<out Activity>,
) {
    logger.info("render Info Running View")
    // The info line is written on every render, while the parameters go out only when debug
    // logging is enabled.
    logger.debug(
        "render Info Running View with parameters: text='{}', activityToStart='{}', startTime='{}'",
        runningElementText,
        activityToStart,
        startTime
    )
    // isPaused changes only the small mark before the start time; the element icon and its colour
    // stay the same in both states.
    val recordingOrPausedIcon =
        if (isPaused) R.drawable.ic_round_pause_circle_24 else R.drawable.ic_recording_circle_24
    // The widget's context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
    // start an activity from such a context.
    val intent = Intent(LocalContext.current, activityToStart).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The caller's modifier is applied first, so its size or weight governs the whole card before
    // the background, corners and padding are added; clickable on this outer Column makes the
    // entire card one tap target.
    Column(
        modifier = modifier
            .background(Color.White)
            .cornerRadius(8.dp)
            .padding(8.dp)
            .clickable(actionStartActivity(intent)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = GlanceModifier.padding(start = Constants.ELEMENT_SPACING),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color(Int) reads an ARGB value, so the colour needs its alpha byte, e.g. 0xFF2196F3
            // tints opaque blue while 0x002196F3 would be fully transparent.
            Image(
                provider = ImageProvider(runningElementIcon),
                contentDescription = null,
                modifier = GlanceModifier.size(Constants.IMAGE_SIZE),
                colorFilter = ColorFilter.tint(ColorProvider(Color(color)))
            )
            // defaultWeight gives this column the width left after the icon, and maxLines = 1
            // keeps a long text from growing the card.
            Column(modifier = GlanceModifier.defaultWeight().padding(start = Constants.ELEMENT_SPACING)) {
                Text(
                    text = runningElementText,
                    modifier = GlanceModifier.fillMaxWidth(),
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    maxLines = 1
                )
                // A null or empty sub text drops the second line, so the row is shorter; a text of
                // only spaces still draws a line.
                if (!runningElementSubText.isNullOrEmpty()) {
                    Text(
                        text = runningElementSubText,
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = TextStyle(color = ColorProvider(Color.Gray)),
                        maxLines = 1
                    )
                }
            }
        }

        Spacer(GlanceModifier.height(Constants.ELEMENT_SPACING))

        Row(
            modifier = GlanceModifier.padding(start = Constants.ELEMENT_SPACING),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                LocalContext.current.getString(R.string.widget_since),
                style = TextStyle(color = ColorProvider(Color.Gray)),
            )
            Spacer(GlanceModifier.width(Constants.ELEMENT_SPACING))
            Image(
                provider = ImageProvider(recordingOrPausedIcon),
                contentDescription = null,
                modifier = GlanceModifier.padding(Constants.RECORDING_IMAGE_PADDING).size(16.dp)
            )
            // startTime is shown exactly as passed, so any formatting must happen in the caller.
            Text(startTime, maxLines = 1)
        }
    }
}
