/*
 * Glance composable lambdas for the info widget. content decodes InfoWidgetState from the widget's
 * preferences and passes the working-time, project-time and drive-log parts to WidgetContent, or
 * shows an ErrorView when the user is logged out or no state is stored. plusIcon draws a 24dp plus
 * drawable tinted grey.
 */
package com.fenverex.timr.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.currentState
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider

import com.fenverex.timr.R
import com.fenverex.timr.widget.view.ErrorView

internal object ComposableSingletonsRecordingsInfoWidget {
    val content: @Composable () -> Unit = {
        val prefs = currentState<MutablePreferences>()
        when (val recordingWidgetState = InfoWidgetState.fromPreferences(prefs)) {
            is InfoWidgetState.RecordingState -> {
                WidgetContent(recordingWidgetState.workingTimeState, recordingWidgetState.projectTimeState, recordingWidgetState.driveLogState)
            }
            // Logged-out and missing state both use ErrorView but with different string resources,
            // so the two cases read differently to the user.
            InfoWidgetState.LoggedOut -> {
                ErrorView(LocalContext.current.getString(R.string.widget_user_logged_out))
            }
            // nothing stored yet
            null -> {
                ErrorView(LocalContext.current.getString(R.string.widget_invalid_stored_state))
            }
        }
    }

    /**
     * The grey is resolved from resources through LocalContext when this is composed and then
     * wrapped in a fixed ColorProvider, so the tint only follows configuration changes when the
     * widget is composed again.
     */
    val plusIcon: @Composable () -> Unit = {
        val grey600 = LocalContext.current.getColor(R.color.grey_600)
        Image(
            provider = ImageProvider(R.drawable.ic_plus_widget),
            contentDescription = null,
            modifier = GlanceModifier.size(24.dp),
            colorFilter = ColorFilter.tint(ColorProvider(Color(grey600))),
        )
    }
}
