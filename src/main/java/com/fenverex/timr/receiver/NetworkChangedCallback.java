/*
 * Starts a sync and a time validation when the network returns after an outage, but only for a
 * logged-in user. A static flag shared by all instances remembers whether the network was lost. It
 * is set at construction from current availability and on every onLost, and it is cleared only
 * after a sync was started.
 */
package com.fenverex.timr.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.syncservice.SyncOptions;
import com.fenverex.timr.syncservice.SyncWorker;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.TimrUtils;

import javax.inject.Inject;

import dagger.android.HasAndroidInjector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkChangedCallback extends ConnectivityManager.NetworkCallback {

    private static final Logger logger = LoggerFactory.getLogger(NetworkChangedCallback.class);

    /**
     * Static, so every instance reads and writes the same flag.
     */
    private static boolean wasDisconnected = false;

    private final Context context;

    @Inject
    protected Preferences preferences;

    @Inject
    protected TimeValidationService timeValidationService;

    public NetworkChangedCallback(Context context) {
        super();
        this.context = context;
        wasDisconnected = !TimrUtils.isNetworkAvailable(context);
        // The application context must implement HasAndroidInjector, or the cast throws. Injection
        // fills both injected fields before any callback uses them.
        HasAndroidInjector application = (HasAndroidInjector) context.getApplicationContext();
        application.androidInjector().inject(this);
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        if (wasDisconnected && preferences.getLoginState() == Preferences.LoginState.LOGGED_IN) {
            Bundle bundle = new Bundle();
            bundle.putString("Source", "ConnectivityManager.NetworkCallback");
            FirebaseAnalytics.getInstance(context).logEvent("network_state_changed_to_available", bundle);
            SyncWorker.enqueueSync(context, SyncOptions.REFRESH_NEEDED,
                    SyncWorker.EnqueueReason.NETWORK_CHANGED);

            timeValidationService.sync();
            wasDisconnected = false;
        } else {
            // The flag stays set here, so a later onAvailable after login still starts the sync.
            if (preferences.getLoginState() != Preferences.LoginState.LOGGED_IN) {
                logger.info("failed to schedule sync -- not logged in");
            }
        }
    }

    @Override
    public void onLost(@NonNull Network network) {
        logger.debug("NetworkCallback detected network lost");
        wasDisconnected = true;
    }

}
