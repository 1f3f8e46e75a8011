/*
 * Sets up process-wide services once the app starts and reacts to the whole process moving between
 * foreground and background. onCreate first calls the DaggerApplication super, which injects the
 * fields. It then registers the time-tick receiver, the network callback and local broadcast
 * receivers. Coming to the foreground enqueues a sync when logged in and set up, starts location
 * updates and listens for "RefreshPerformed". Going to the background undoes that location and
 * receiver registration. The time-tick receiver created in onCreate is shared with other code
 * through registerForTimeTick and unregisterFromTimeTick.
 */
package com.fenverex.timr

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.crashlytics
import com.fenverex.timr.data.model.isSetupWizardCompleted
import com.fenverex.timr.dependencyinjection.DaggerAppComponent
import com.fenverex.timr.extensions.deviceAlias
import com.fenverex.timr.extensions.logAppExitReasons
import com.fenverex.timr.listener.TimeTickListener
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.receiver.NetworkChangedCallback
import com.fenverex.timr.receiver.TimeTickReceiver
import com.fenverex.timr.receiver.UIUpdateReceiver
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DiagnosticService
import com.fenverex.timr.service.InstallReferrerService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.UserService
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.Preferences.LoginState
import com.fenverex.timr.widget.WidgetService

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TimrApplication : DaggerApplication(), DefaultLifecycleObserver {
    private lateinit var logger: Logger
    private lateinit var timeTickReceiver: TimeTickReceiver
    /**
     * These fields are set by setter injection during super.onCreate(), so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var taskService: TaskService
        @Inject set
    lateinit var userService: UserService
        @Inject set
    lateinit var installReferrerService: InstallReferrerService
        @Inject set
    lateinit var analyticsService: AnalyticsService
        @Inject set
    lateinit var locationListener: LocationListener
        @Inject set

    lateinit var localBroadcastManager: LocalBroadcastManager
        @Inject set

    lateinit var timeValidationService: TimeValidationService
        @Inject set

    lateinit var diagnosticService: DiagnosticService
        @Inject set

    lateinit var preferences: Preferences
        @Inject set
    lateinit var widgetService: WidgetService
        @Inject set

    var isIgnoreGpsWarning: Boolean = false

    override fun onCreate() {
        // The logger is assigned before super.onCreate() so that it already exists while the rest
        // of startup runs.
        logger = LoggerFactory.getLogger(TimrApplication::class.java)
        // Injection happens inside this call, so preferences and every injected service below can
        // be used only after it.
        super<DaggerApplication>.onCreate()

        // With readAgain true this runs on every launch, but it writes defaults only for keys that
        // have no value yet, so the user's settings are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, true)
        PreferenceManager.setDefaultValues(this, R.xml.diagnosemode_preferences, true)

        FirebaseApp.initializeApp(this)
        // Set once per launch, so a later change to connectionInfo is not seen in crash reports
        // until the next start.
        Firebase.crashlytics.setCustomKey("connectionInfo", preferences.connectionInfo)

        // The process lifecycle, not any single activity, drives onCreate(owner), onStart and
        // onStop below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(ActivityLogger(logger))

        diagnosticService.configureLogLevel()

        logger.info("=== APPLICATION LAUNCH ===\n${preferences.getDeviceInformation()}")

        // It must exist before registerForTimeTick or unregisterFromTimeTick is called, because
        // those use it through a lateinit field.
        timeTickReceiver = TimeTickReceiver()

        // Android fires ACTION_TIME_TICK once every minute
        ContextCompat.registerReceiver(
            this,
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            RECEIVER_EXPORTED
        )
        analyticsService.setAnalyticsState()
        installReferrerService.queryInstallReferrerAndStoreInPreferences()

        registerConnectivityActionCallback()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            logAppExitReasons(true)
        }

        // It stays registered for the life of the process, and uiUpdateReceiver is already set
        // here because property initializers run at construction time.
        localBroadcastManager.registerReceiver(uiUpdateReceiver, IntentFilter("UiUpdate"))
        timeValidationService.checkRebooted()
    }

    private fun registerConnectivityActionCallback() {
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder().build(),
            NetworkChangedCallback(this)
        )
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.factory().create(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        logger.info("=== APPLICATION FOREGROUND ===")

        // A sync needs all three conditions; for example, a user who is logged in and not
        // migrating but on database version 46 gets no sync.
        if (preferences.loginState == LoginState.LOGGED_IN &&
            !preferences.isMigrationFromLegacyTimr &&
            preferences.databaseVersion >= 47
        ) {

            val timrOptions = preferences.timrOptions
            // Options that are null count the same as a finished setup wizard, so the sync still
            // runs.
            if (timrOptions == null || timrOptions.isSetupWizardCompleted()) {
                val forceFullRefresh = preferences.forceFullRefresh
                SyncWorker.enqueueSync(
                    this,
                    if (forceFullRefresh) SyncOptions.FULL_REFRESH else SyncOptions.REFRESH_NEEDED,
                    SyncWorker.EnqueueReason.APP_FOREGROUND
                )
                // The flag is cleared only after enqueuing, so a forced full refresh happens once;
                // for example, true gives FULL_REFRESH now and REFRESH_NEEDED on the next
                // foreground.
                if (forceFullRefresh) preferences.forceFullRefresh = false
            }
        }

        // These coroutines are not tied to any lifecycle, so they keep running even if the app
        // goes to the background first.
        GlobalScope.launch {
            val deviceAlias = applicationContext.deviceAlias
            userService.migrateUsernamePasswordLogin(deviceAlias)
        }

        GlobalScope.launch {
            widgetService.logInstalledWidgets(applicationContext)
            widgetService.setActionWidgetPreview(applicationContext)
            widgetService.setInfoWidgetPreview(applicationContext)
        }

        // Updates start only when logged in, while onStop unregisters them every time.
        if (preferences.loginState == LoginState.LOGGED_IN) locationListener.registerLocationUpdates()

        analyticsService.updateUserPropertyRecordingMode(preferences.recordingMode)
        analyticsService.updateUserPropertyClientSegmentation(preferences.clientSegmentation)

        taskService.showNewlyAssignedTasksNotification()

        // This is registered on every foreground and unregistered in onStop, so each registration
        // has a matching removal.
        localBroadcastManager.registerReceiver(registerLocationUpdatesReceiver, IntentFilter("RefreshPerformed"))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The process lifecycle sends ON_CREATE once, before the first onStart, so old queued work
        // is cleared before the first foreground sync is enqueued.
        SyncWorker.clearWorkQueue(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        locationListener.unregisterLocationUpdates()
        localBroadcastManager.unregisterReceiver(registerLocationUpdatesReceiver)
        logger.info("=== APPLICATION BACKGROUND ===")
        widgetService.updateWidgets(applicationContext, "app_background")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        logger.debug("=== APPLICATION TRIM MEMORY ===")
    }

    private val uiUpdateReceiver: UIUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val jsonExceptionMessage = intent.getStringExtra("jsonExceptionMessageExtra")
            if (jsonExceptionMessage != null) Toast.makeText(context, jsonExceptionMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * It is active only between onStart and onStop, and it checks the login state again when the
     * broadcast arrives.
     */
    private val registerLocationUpdatesReceiver: UIUpdateReceiver = object : UIUpdateReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (preferences.loginState == LoginState.LOGGED_IN) locationListener.registerLocationUpdates()
        }
    }

    /**
     * Listeners are kept by the shared receiver that onCreate registered for the minute tick.
     */
    fun registerForTimeTick(listener: TimeTickListener) = timeTickReceiver.addTimeTickReceiver(listener)
    fun unregisterFromTimeTick(listener: TimeTickListener) =
        timeTickReceiver.removeTimeTickReceiver(listener)

    /**
     * Created and destroyed events are logged at debug level, while resume and pause are logged at
     * info level as foreground and background; the other callbacks do nothing.
     */
    class ActivityLogger(private val logger: Logger) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            logger.debug("Activity created: {}", activity.localClassName)
        }

        override fun onActivityDestroyed(activity: Activity) {
            logger.debug("Activity destroyed: {}", activity.localClassName)
        }

        override fun onActivityPaused(activity: Activity) {
            logger.info("Activity background: {}", activity.localClassName)
        }

        override fun onActivityResumed(activity: Activity) {
            logger.info("Activity foreground: {}", activity.localClassName)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
    }
}
