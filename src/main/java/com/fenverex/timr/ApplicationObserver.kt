/*
 * Ties app-wide behavior to the stop and start events of the lifecycle this observer is registered
 * with. On stop it ends location updates. On start it may enqueue a background sync, and it always
 * turns location updates back on afterward.
 */
package com.fenverex.timr

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenverex.timr.modules.location.LocationListener
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.util.TimrSettings
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(ApplicationObserver::class.java)

class ApplicationObserver(private val context: Context, private val locationListener: LocationListener) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        locationListener.unregisterLocationUpdates()
        logger.info("=== APPLICATION BACKGROUND ===")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        logger.info("=== APPLICATION FOREGROUND ===")

        // The sync is queued only if the user is logged in, no legacy migration is pending, the
        // database is at version 26 or later and the setup wizard is done. If any check fails,
        // only the sync is skipped.
        if (TimrSettings.getLoginState(context) == TimrSettings.LoginState.LOGGED_IN &&
            !TimrSettings.isMigrationFromLegacyTimr(context) &&
            TimrSettings.getDatabaseVersion(context) >= 26 &&
            TimrSettings.isSetupWizardCompleted(context)
        ) {
            val forceFullRefresh = TimrSettings.isForceFullRefresh(context)
            val syncOptions = if (forceFullRefresh) SyncOptions.FULL_REFRESH else SyncOptions.REFRESH_NEEDED
            SyncWorker.enqueueSync(context, syncOptions, SyncWorker.EnqueueReason.APP_FOREGROUND)
            // The flag is cleared after enqueueing, so one forced full refresh serves one
            // foreground. If enqueueSync throws, the flag stays set for the next start.
            if (forceFullRefresh) {
                TimrSettings.setForceFullRefresh(context, false)
            }
        }

        locationListener.registerLocationUpdates()
    }
}
