/*
 * Fires when an alarm set by TimrMessageSchedulerService goes off, reads the message id from the
 * intent and asks TimrMessageService to show that stored message as a notification.
 */
package com.fenverex.timr.messages

import android.content.Context
import android.content.Intent
import com.fenverex.timr.diagnostics.Log
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

class TimrMessageAlarmReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var timrMessageService: TimrMessageService

    override fun onReceive(context: Context, intent: Intent) {
        // The Dagger superclass performs the field injection here, so this call must run before
        // timrMessageService is used.
        super.onReceive(context, intent)
        Log.getLogger().debug("received TimrMessage AlarmIntent")

        val timrMessageId = intent.getIntExtra("timrMessageId", -1)
        Log.getLogger().debug("messageId: $timrMessageId")
        if (timrMessageId != -1) {
            timrMessageService.showNotification(timrMessageId)
        } else {
            Log.getLogger().debug("no messageId passed to the Intent")
        }
    }
}
