/*
 * Renders a widget card for a running break: a tinted icon beside a bold title and an optional
 * grey subtitle, then a row with the widget_since label, a pause icon and the start time. Tapping
 * anywhere on the card launches the caller's activity in a new task through a Glance
 * start-activity action. The caller supplies the modifier, strings, tint colour and target
 * activity. Spacing and icon size come from Constants. Nothing is kept between renders.
 */
package com.fenverex.timr.widget.view

import android.app.Activity
import android.content.Intent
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
 * Log lines from this view are filed under the RecordingsInfoWidget logger name, not under a name
 * of their own.
 */
private val logger = LoggerFactory.getLogger(RecordingsInfoWidget::class.java)

@Composable
fun BreakTimeRunningView(
    modifier: GlanceModifier,
    @DrawableRes icon: Int,
    title: String,
    subtitle: String?,
    startTime: String,
    colorInt: Int,
    activityClass: Class<out Activity>,
) {
    // Each render writes one info line, and the debug line adds the arguments when debug logging
    // is on.
    logger.info("render Running View")
    logger.debug(
        "render Running View with parameters: title='{}', activityClass='{}', startTime='{}'",
        title,
        activityClass,
        startTime,
    )

    // The widget host's context is needed to build the Intent below.
    val context = LocalContext.current

    // Create an Intent to open the given activity in a new task
    val intent = Intent(context, activityClass).apply {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, and a widget tap is such a case.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // Wrapping the Intent in a Glance action lets the host fire it later, when the user taps.
    val action = actionStartActivity(intent)
    // The clickable modifier sits on the outermost column, so a tap on the icon, the text or the
    // padding all start the same activity.
    Column(
        modifier = modifier
            .background(Color.White)
            .cornerRadius(8.dp)
            .padding(8.dp)
            .clickable(action),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = GlanceModifier.padding(start = Constants.ELEMENT_SPACING),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.Start,
        ) {
            // Color(colorInt) reads the Int as ARGB, so the alpha byte counts: an alpha of 0 would
            // tint the icon fully transparent.
            Image(
                provider = ImageProvider(icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    ColorProvider(
                        Color(colorInt),
                    ),
                ),
                modifier = GlanceModifier.size(Constants.IMAGE_SIZE),
            )
            // defaultWeight gives this column whatever width the icon leaves, so the one-line
            // texts are cut off at the card's edge.
            Column(
                modifier = GlanceModifier.defaultWeight().padding(start = Constants.ELEMENT_SPACING),
            ) {
                Text(
                    text = title,
                    maxLines = 1,
                    modifier = GlanceModifier.fillMaxWidth(),
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                )

                // isNullOrEmpty skips both null and "", so no blank grey line is drawn, and it
                // smart-casts subtitle to non-null inside the block.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        maxLines = 1,
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = TextStyle(
                            color = ColorProvider(
                                Color.Gray,
                            ),
                        ),
                    )
                }
            }
        }

        Spacer(modifier = GlanceModifier.height(Constants.ELEMENT_SPACING))

        Row(
            modifier = GlanceModifier.padding(start = Constants.ELEMENT_SPACING),
        ) {
            Text(
                text = LocalContext.current.getString(R.string.widget_since),
                style = TextStyle(
                    color = ColorProvider(
                        Color.Gray,
                    ),
                ),
            )

            Spacer(modifier = GlanceModifier.width(Constants.ELEMENT_SPACING))

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This pause icon has no colour filter, so it keeps the drawable's own colours,
                // unlike the tinted header icon.
                Image(
                    provider = ImageProvider(R.drawable.ic_pause_running_24),
                    contentDescription = null,
                    modifier = GlanceModifier.padding(Constants.RECORDING_IMAGE_PADDING).size(16.dp),
                )

                // startTime is shown exactly as passed in, because this view does no formatting or
                // parsing.
                Text(
                    text = startTime,
                    maxLines = 1,
                )
            }
        }
    }
}
