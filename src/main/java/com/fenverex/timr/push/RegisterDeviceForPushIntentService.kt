/*
 * Registers a push token with the backend in the background. enqueueRegisterDeviceForPush puts the
 * token into an intent extra and queues it as JobIntentService work. onHandleWork reads it back
 * and builds a PushRegistrationInfo from the token, the device type "ANDROID" and the Firebase
 * project id. It sends this through the offline API. Any failure is only logged, and no retry is
 * made here.
 */
package com.fenverex.timr.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.firebase.FirebaseApp
import com.fenverex.timr.api.model.PushRegistrationInfo
import com.fenverex.timr.service.TimrApiProvider
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class RegisterDeviceForPushIntentService : JobIntentService() {

    @Inject
    lateinit var timrApiProvider: TimrApiProvider

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        val api = timrApiProvider.getTimrOfflineApi()
        val token = intent.getStringExtra(EXTRA_TOKEN)
        // A missing token extra makes the work a no-op.
        token?.let {
            try {
                val firebaseProjectId = FirebaseApp.getInstance().options.projectId
                registerDeviceLog.debug("firebaseProjectId=$firebaseProjectId")
                if (firebaseProjectId != null) {
                    // onHandleWork already runs on a background thread, so blocking until the
                    // suspend call finishes is what keeps the work alive until the request
                    // completes.
                    runBlocking {
                        val info = PushRegistrationInfo(pushToken = token, deviceType = "ANDROID", pushAppName = firebaseProjectId)
                        api.registerDeviceForPush(info)
                    }
                    registerDeviceLog.debug("registerDeviceForPush with id=***")
                } else {
                    registerDeviceLog.warn("Firebase ProjectId could not be retrieved")
                }
            } catch (e: Exception) {
                // Logs only the exception message, at debug level, and swallows it.
                registerDeviceLog.debug("push registration error: ${e.message}")
            }
        }
    }

    companion object {
        @JvmStatic
        fun enqueueRegisterDeviceForPush(context: Context, token: String) {
            // JobIntentService requires the same job id, here 10, for every enqueue of this
            // service class.
            enqueueWork(
                context,
                RegisterDeviceForPushIntentService::class.java,
                10,
                Intent().apply {
                    putExtra(EXTRA_TOKEN, token)
                },
            )
        }

        private const val EXTRA_TOKEN = "token"
    }
}
