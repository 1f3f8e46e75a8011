// Stand-in for Fabric's com.crashlytics.android.answers.Answers (not served): with no analytics
// server, custom events go to the Android log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "logCustom: " + event);
    }
}
