/*
 * Handles Firebase Cloud Messaging events. Each incoming message only triggers a SyncWorker
 * refresh marked as push-caused, and only while the user is logged in; otherwise it is just
 * logged. A new token is handed to RegisterDeviceForPushIntentService so it can be registered with
 * the backend.
 */
package com.fenverex.timr.push

import dagger.android.AndroidInjection
import com.google.firebase.messaging.RemoteMessage
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.util.Preferences
import javax.inject.Inject

class FcmListenerService : com.google.firebase.messaging.FirebaseMessagingService() {

    @Inject lateinit var preferences: Preferences

    override fun onCreate() {
        // Injection must run before super.onCreate so preferences is set before any message
        // callback reads it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The message content is ignored; the push only serves as a signal to refresh.
        if (preferences.loginState == Preferences.LoginState.LOGGED_IN) {
            SyncWorker.enqueueSync(
                applicationContext,
                options = SyncOptions.REFRESH_NEEDED,
                reason = SyncWorker.EnqueueReason.PUSH_RECEIVED
            )
        } else {
            fcmLog.info("failed to schedule sync -- not logged in")
        }
    }

    override fun onNewToken(newToken: String) {
        fcmLog.debug("onNewToken(newToken=***)")
        RegisterDeviceForPushIntentService.enqueueRegisterDeviceForPush(applicationContext, newToken)
    }
}
