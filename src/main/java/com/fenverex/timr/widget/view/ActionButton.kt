/*
 * Draws a tappable image for a Glance app widget. When tapped, it runs RecordingActionCallback
 * with the given action string passed under the callback's recordingAction parameter key. The
 * caller supplies the base modifier and the drawable resource, and this code adds a transparent
 * background, 8dp padding and the click action on top.
 */
package com.fenverex.timr.widget.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider

import com.fenverex.timr.widget.RecordingActionCallback
import com.fenverex.timr.widget.RecordingsActionWidget

import org.slf4j.LoggerFactory

/**
 * The logger is named after RecordingsActionWidget, so these lines show under that class.
 */
private val logger = LoggerFactory.getLogger(RecordingsActionWidget::class.java)

@Composable
fun ActionButton(
    modifier: GlanceModifier,
    recordingAction: String,
    imageRes: Int,
) {
    // This logs once each time the composable runs, meaning once per button render.
    logger.info("render Action Button with action {}", recordingAction)
    // The white tint overrides the drawable's own colors. With contentDescription null, the image
    // has no accessibility label.
    Image(
        provider = ImageProvider(imageRes),
        contentDescription = null,
        modifier = modifier
            .background(Color.Transparent)
            .padding(8.dp)
            .clickable(
                actionRunCallback<RecordingActionCallback>(
                    actionParametersOf(RecordingActionCallback.recordingAction to recordingAction)
                )
            ),
        colorFilter = ColorFilter.tint(ColorProvider(color = Color.White))
    )
}
