/*
 * Builds the single-row Glance card for a stopped recording. The context from LocalContext is read
 * once and used for the launch Intent, the grey tint and the label. The row holds a fixed-size
 * icon, the weighted text, and, only for a non-null total, a small column with a label above the
 * formatted total.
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
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.fenverex.timr.R
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.widget.RecordingsInfoWidget
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(RecordingsInfoWidget::class.java)

/**
 * Card of the info widget for a stopped recording: its grey icon and text and, when a total is
 * given, the day's total beside them. A tap opens activityToStart.
 */
@Composable
fun InfoStoppedView(
    modifier: GlanceModifier,
    @DrawableRes stoppedElementIcon: Int,
    stoppedElementText: String,
    totalTimeDuration: Long?,
    activityToStart: Class<out Activity>,
) {
    logger.info("render Info Stopped View")
    logger.debug(
        "render Info Stopped View with parameters: text='{}', totalTimeDuration='{}', activityToStart='{}'",
        stoppedElementText,
        totalTimeDuration,
        activityToStart
    )
    // The context is captured once because the Intent, the tint lookup and the total label all
    // need it.
    val context = LocalContext.current
    val intent = Intent(context, activityToStart).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A tap anywhere on the card opens activityToStart in a new task, as in InfoRunningView.
    Row(
        modifier = modifier
            .background(Color.White)
            .cornerRadius(8.dp)
            .padding(Constants.ELEMENT_SPACING)
            .clickable(actionStartActivity(intent)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint always comes from the grey_600 resource, so a stopped card never shows the
        // recording's own colour.
        Image(
            provider = ImageProvider(stoppedElementIcon),
            contentDescription = null,
            modifier = GlanceModifier.size(Constants.IMAGE_SIZE),
            colorFilter = ColorFilter.tint(ColorProvider(Color(context.getColor(R.color.grey_600))))
        )
        // defaultWeight lets the text take the width left over, which pushes the total column to
        // the right end of the row.
        Text(
            text = stoppedElementText,
            modifier = GlanceModifier.defaultWeight().padding(start = Constants.ELEMENT_SPACING),
            style = TextStyle(fontWeight = FontWeight.Bold),
            maxLines = 1
        )
        // Only null hides the total; a duration of 0 still shows the column with whatever
        // formatDuration returns for it.
        if (totalTimeDuration != null) {
            Column(
                modifier = GlanceModifier.padding(end = Constants.ELEMENT_SPACING),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = context.getString(R.string.widget_total_hours),
                    style = TextStyle(color = ColorProvider(Color.Gray)),
                    maxLines = 1,
                )
                // The raw Long goes to TimeHelper.formatDuration unchanged, so its unit must be
                // the one that method expects.
                Text(
                    text = TimeHelper.formatDuration(totalTimeDuration),
                    maxLines = 1,
                )
            }
        }
    }
}
