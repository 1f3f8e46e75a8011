package com.fenverex.timr.receiver

import android.content.Context
import android.content.Intent

import com.fenverex.timr.service.TimrMessageService

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(BootCompletedReceiver::class.java)

/**
 * Alarms do not survive a reboot, so after a boot the stored [com.fenverex.timr.data.model.TimrMessage]
 * reminders are scheduled again.
 */
class BootCompletedReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var notificationSchedulerService: TimrMessageService

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            logger.info("Boot completed: rescheduling TimrMessages")
            notificationSchedulerService.rescheduleTimrMessages()
        }
    }
}
