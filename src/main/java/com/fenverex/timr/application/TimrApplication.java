/*
 * Sets up process-wide services when the app process starts: preference defaults, crash reporting,
 * the log level, a lifecycle observer, a once-a-minute tick receiver, a network callback and a
 * local receiver that shows JSON error messages as toasts. Dagger builds the injector from
 * applicationInjector, and DaggerApplication's onCreate runs that injection. This is why
 * super.onCreate must come first: applicationObserver, databaseManager and localBroadcastManager
 * are filled before the rest of onCreate uses them. The static logger is assigned in onCreate and
 * read by configureLogLevel and the memory callbacks, so those must run after it. Screens reach
 * the shared tick receiver through registerForTimeTick and unregisterFromTimeTick.
 */
package com.fenverex.timr.application;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.qos.logback.classic.Level;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenverex.timr.ApplicationObserver;
import com.fenverex.timr.R;
import com.fenverex.timr.dependencyinjection.DaggerAppComponent;
import com.fenverex.timr.json.model.User;
import com.fenverex.timr.listener.TimeTickListener;
import com.fenverex.timr.receiver.NetworkChangedCallback;
import com.fenverex.timr.receiver.TimeTickReceiver;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.TimrSettings;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimrApplication extends DaggerApplication {

    /**
     * Null until onCreate assigns it, so any logging path here that runs before onCreate would
     * throw NullPointerException.
     */
    private static Logger logger = null;
    ApplicationObserver applicationObserver;
    private TimeTickReceiver timeTickReceiver;

    protected DatabaseManager databaseManager;

    protected LocalBroadcastManager localBroadcastManager;

    /**
     * Registered in onCreate for the "UiUpdate" action on the local broadcast bus; only intents
     * that carry a "JsonException" string extra produce a toast, and all others are ignored.
     */
    private UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle JsonExceptions globally
            String messageToast = intent.getStringExtra("JsonException");
            if (messageToast != null) {
                Toast.makeText(context, messageToast, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void setIgnoreGpsWarning(boolean dontShowAgain) {
    }

    private void configureLogLevel() {
        // The SLF4J root logger is cast to the Logback type so its level can be set, which holds
        // only while Logback is the bound SLF4J backend. Diagnose mode lowers the threshold to
        // DEBUG; otherwise it is INFO, which hides the debug lines logged elsewhere in this class.
        ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger)LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        if (TimrSettings.isDiagnoseMode(this)) {
            root.setLevel(Level.DEBUG);
        } else {
            root.setLevel(Level.INFO);
        }
        logger.info("LogLevel configured to: " + root.getLevel());
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Dagger's factory builds the component from this application instance, and
        // DaggerApplication uses it to inject the fields above.
        return DaggerAppComponent.factory().create(this);
    }

    public String getDeviceInformation() {
        // Builds the multi-line report written to the launch log. Fixed build values come first,
        // then device fingerprint, display, SDK level, release and codename, connection info, and
        // three notification or reminder flags read from TimrSettings.
        return String.format(
                "BuildConfig: [version: %s, debug: %s, buildType: %s]\n" +
                        "Device Fingerprint: %s\n" +
                        "Device Display: %s\n" +
                        "API Level: %s/%s/%s\n" +
                        "Connection Info: %s\n" +
                        "Notifications enabled/expanded: %s/%s\n" +
                        "Start/Stop-Reminders enabled: %s",
                "7.3.3", Boolean.FALSE, "release",
                Build.FINGERPRINT, Build.DISPLAY,
                Build.VERSION.SDK_INT, Build.VERSION.RELEASE, Build.VERSION.CODENAME,
                TimrSettings.getConnectionInfo(this),
                TimrSettings.notificationsEnabled(this), TimrSettings.expandedNotificationsEnabled(this),
                TimrSettings.startStopReminderEnabled(this)
        );
    }

    public User getUser() {
        // Looks up the user whose id is stored as the current user in settings; what comes back
        // when no such row exists depends on DatabaseManager.
        return databaseManager.getUserById(TimrSettings.getCurrentUserId(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        logger = LoggerFactory.getLogger(TimrApplication.class);

        // Writes default values from both preference XML files; setDefaultValues leaves values
        // that are already stored unchanged, so this is safe to repeat on each launch.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
        PreferenceManager.setDefaultValues(this, R.xml.diagnosemode_preferences, true);

        FirebaseApp.initializeApp(this);
        // Firebase is initialized before Crashlytics is used, and the connection info string
        // becomes the crash report user id.
        FirebaseCrashlytics.getInstance().setUserId(TimrSettings.getConnectionInfo(this));

        // Runs after the preference defaults so the diagnose mode flag has a value, and after the
        // logger exists because it logs the chosen level.
        configureLogLevel();

        logger.info("=== APPLICATION LAUNCH ===\n" + getDeviceInformation());

        // Observes the foreground and background lifecycle of the whole process; the observer must
        // already have been injected by super.onCreate.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(applicationObserver);

        timeTickReceiver = new TimeTickReceiver();
        // Registered on the application context for the life of the process; ACTION_TIME_TICK
        // fires once a minute and reaches only receivers registered in code.
        getApplicationContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        // The network callback is registered only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerConnectivityActionCallbackForNougat();
        }

        localBroadcastManager.registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        logger.info("=== APPLICATION LOW MEMORY ===");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        logger.debug("=== APPLICATION TRIM MEMORY ===");
    }

    private void registerConnectivityActionCallbackForNougat() {
        logger.debug("Registering NetworkCallback");
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A NetworkRequest built with no added settings uses the builder's default capabilities.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        connectivityManager.registerNetworkCallback(builder.build(), new NetworkChangedCallback(this));
    }

    public void registerForTimeTick(final TimeTickListener timeTickListener) {
        // Requires onCreate to have run, since timeTickReceiver is created there; a listener stays
        // with that receiver until it is passed to unregisterFromTimeTick.
        timeTickReceiver.addTimeTickReceiver(timeTickListener);
    }

    public void unregisterFromTimeTick(final TimeTickListener timeTickListener) {
        timeTickReceiver.removeTimeTickReceiver(timeTickListener);
    }
}
