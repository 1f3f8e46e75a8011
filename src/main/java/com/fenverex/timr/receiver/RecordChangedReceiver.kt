/*
 * Fans out one record-changed broadcast in a fixed order. After injection it refreshes the ongoing
 * recording notification and updates the widgets, passing the reason label record_changed. It then
 * re-sends the event as a local RecordChanged broadcast for in-app listeners.
 */
package com.fenverex.timr.receiver

import dagger.android.DaggerBroadcastReceiver

import android.content.Context
import android.content.Intent

import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.widget.WidgetService

import javax.inject.Inject

import org.slf4j.LoggerFactory

import androidx.localbroadcastmanager.content.LocalBroadcastManager

private val logger = LoggerFactory.getLogger(RecordChangedReceiver::class.java)

/**
 * Receiver that updates the recording notification and the widgets when a record changed,
 * and broadcasts the change locally.
 */
class RecordChangedReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var widgetService: WidgetService

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive performs the Dagger member injection, so it must run before any of the
        // three injected fields is read.
        super.onReceive(context, intent)
        logger.info("Record changed: updating Notification and Widgets")
        notificationController.updateRecordingNotification()
        widgetService.updateWidgets(context, "record_changed")
        localBroadcastManager.sendBroadcast(Intent("RecordChanged"))
    }
}
