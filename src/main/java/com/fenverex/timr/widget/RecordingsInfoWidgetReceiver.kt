/*
 * Receives the broadcasts for the info widget. Dependencies are injected before the Glance base
 * receiver handles each broadcast, and on onUpdate WidgetService is asked to refresh the info
 * widget for the given ids.
 */
package com.fenverex.timr.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(RecordingsInfoWidgetReceiver::class.java)

class RecordingsInfoWidgetReceiver : GlanceAppWidgetReceiver() {

    @Inject
    lateinit var widgetService: WidgetService

    override fun onReceive(context: Context, intent: Intent) {
        // This must run before super.onReceive, whose dispatch to onUpdate reads the lateinit
        // widgetService. Reading it uninitialized would throw.
        AndroidInjection.inject(this, context)
        super.onReceive(context, intent)
    }


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        logger.info("Update InfoWidget from widgetUpdateContext: WidgetUpdateContext.PROVIDE_WIDGET")
        // Passes the system's ids unchanged, with the context label the log line names.
        widgetService.updateInfoWidget(context, "provide_widget", appWidgetIds)
    }

    // Each access of this getter builds a new RecordingsInfoWidget.
    override val glanceAppWidget: RecordingsInfoWidget
        get() = RecordingsInfoWidget()
}
