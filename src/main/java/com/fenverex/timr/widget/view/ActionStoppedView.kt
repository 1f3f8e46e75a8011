/*
 * Draws the stopped-state card of a Glance app widget as one black, rounded, clickable row. Its
 * weighted left column stacks a white-tinted icon and title above a "last used" label, name and
 * optional smaller subtitle; a right column shows a total-hours caption and formatted duration
 * only when a duration is passed. Tapping anywhere on the card opens the given activity in a new
 * task. The layout depends only on the parameters, and every render is logged, with parameter
 * values at debug level.
 */
package com.fenverex.timr.widget.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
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
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.fenverex.timr.R
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.widget.RecordingsInfoWidget
import org.slf4j.LoggerFactory

/**
 * Named after RecordingsInfoWidget, so this view's messages appear under that widget's logger name
 * rather than this file's.
 */
private val logger = LoggerFactory.getLogger(RecordingsInfoWidget::class.java)

/**
 * Silences lint's restricted-API check for the Glance calls made inside this composable.
 */
@SuppressLint("RestrictedApi")
@Composable
fun ActionStoppedView(
    modifier: GlanceModifier,
    @DrawableRes icon: Int,
    title: String,
    lastUsedName: String,
    lastUsedSubtitle: String? = null,
    duration: Long?,
    activityClass: Class<out Activity>,
) {
    logger.info("render Stopped View")
    // SLF4J fills the five {} placeholders in argument order and builds the message only when
    // debug logging is enabled.
    logger.debug(
        "render Stopped View with parameters: title='{}', " +
            "lastUsedName: '{}, lastUsedSubtitle: '{}', duration='{}', activityClass='{}'",
        title, lastUsedName, lastUsedSubtitle, duration, activityClass,
    )

    val context = LocalContext.current
    val intent =
        Intent(
            context,
            activityClass,
        ).apply {
            // Android requires this flag when starting an activity from a context that is not an
            // Activity, as happens when the widget host handles the tap.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    // Wraps the intent so that a click on the widget launches that activity.
    val startActivityAction: Action = actionStartActivity(intent)

    // The background and corner radius apply to the whole card before the padding insets the
    // content, and clickable makes the entire row, padding included, a single tap target.
    Row(
        modifier =
            modifier
                .background(Color.Black)
                .cornerRadius(8.dp)
                .padding(Constants.ELEMENT_SPACING)
                .clickable(startActivityAction),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighting takes all the width the duration column leaves free, so long titles are cut
        // off at one line instead of pushing the duration column out of view.
        Column(
            modifier =
                GlanceModifier
                    .defaultWeight(),
        ) {
            Row(
                GlanceModifier
                    .defaultWeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    provider = ImageProvider(icon),
                    contentDescription = null,
                    modifier = GlanceModifier.size(Constants.IMAGE_SIZE),
                    colorFilter =
                        ColorFilter.tint(
                            ColorProvider(Color.White),
                        ),
                )

                Text(
                    text = title,
                    modifier =
                        GlanceModifier
                            .defaultWeight()
                            .padding(start = Constants.ELEMENT_SPACING),
                    maxLines = 1,
                    style = TextStyle(color = ColorProvider(Color.White)),
                )
            }

            Spacer(
                modifier = GlanceModifier.height(Constants.ELEMENT_SPACING),
            )

            Row(
                GlanceModifier
                    .defaultWeight(),
            ) {
                // Appends ": " to the localized resource text, so a resource reading X gives the
                // label "X: ".
                val lastUsedLabel =
                    buildString {
                        append(context.getString(R.string.last_used))
                        append(": ")
                    }

                Text(
                    text = lastUsedLabel,
                    style = TextStyle(color = ColorProvider(Color.White)),
                    maxLines = 1,
                )

                // Stacks the name and subtitle so both start at the same position after the label.
                Column {
                    Text(
                        text = lastUsedName,
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = TextStyle(color = ColorProvider(Color.White)),
                        maxLines = 1,
                    )

                    // Skips both null and "", so no blank line takes up height. The check also
                    // smart-casts the subtitle to a non-null String.
                    if (!lastUsedSubtitle.isNullOrEmpty()) {
                        Text(
                            text = lastUsedSubtitle,
                            modifier = GlanceModifier.fillMaxWidth(),
                            style =
                                TextStyle(
                                    color = ColorProvider(Color.White),
                                    fontSize = 12.sp,
                                ),
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        // When duration is null, this column is left out entirely and the weighted left column
        // fills the whole card.
        if (duration != null) {
            Column(
                modifier =
                    GlanceModifier
                        .padding(end = Constants.ELEMENT_SPACING),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val total = context.getString(R.string.widget_total_hours)
                Text(
                    text = total,
                    style = TextStyle(color = ColorProvider(Color.White)),
                    maxLines = 1,
                )
                // The millisecond or second meaning of duration is decided by
                // TimeHelper.formatDuration, not here.
                Text(
                    text = TimeHelper.formatDuration(duration),
                    style = TextStyle(color = ColorProvider(Color.White)),
                    maxLines = 1,
                )
            }
        }
    }
}
