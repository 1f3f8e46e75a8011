/*
 * Shows a Glance app widget whose content is the fixed composable from
 * ComposableSingletonsRecordingsActionWidget inside GlanceTheme. performUpdate writes an
 * ActionWidgetState into each given instance's preferences and then redraws that instance.
 */
package com.fenverex.timr.widget

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState

class RecordingsActionWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme {
                ComposableSingletonsRecordingsActionWidget.content()
            }
        }
    }

    // Stores the given state for every widget instance and redraws it
    suspend fun performUpdate(context: Context, widgetState: ActionWidgetState, glanceIds: List<GlanceId>) {
        glanceIds.forEach { glanceId: GlanceId ->
            updateAppWidgetState(context, glanceId) { preferences: MutablePreferences ->
                widgetState.save(preferences)
            }
            // The redraw comes after the state write, so the new content reads the preferences
            // just saved. An empty id list writes and redraws nothing.
            update(context, glanceId)
        }
    }
}
