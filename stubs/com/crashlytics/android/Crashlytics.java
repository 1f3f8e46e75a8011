// Stand-in for Fabric's com.crashlytics.android.Crashlytics (not served): with no crash-report
// server, log lines go to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    /** Writes the message to the Android log with the given priority (Log.DEBUG, Log.ERROR ...) and tag. */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, msg == null ? "" : msg);
    }
}
