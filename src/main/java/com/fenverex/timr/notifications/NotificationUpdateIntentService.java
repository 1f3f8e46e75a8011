/*
 * Refreshes the app's notifications through the shared controller each time an intent arrives, on
 * the IntentService worker thread; the constants hold an alarm id and a 60,000 ms interval.
 */
package com.fenverex.timr.notifications;

import android.app.IntentService;
import android.content.Intent;

public class NotificationUpdateIntentService extends IntentService {

    public static final int ALARM_ID = 0;
    public static final int INTERVAL = 60_000; // Every minute

    public NotificationUpdateIntentService() {
        super("NotificationUpdateIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        TimrNotificationsController.getInstance(this).update();
    }
}
