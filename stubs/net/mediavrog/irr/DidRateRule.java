// Stand-in for integrated-rating-request's net.mediavrog.irr.DidRateRule (not served): here only
// the tracking that the user went on to rate the app, which keeps the prompt hidden from then on.
package net.mediavrog.irr;

import android.content.Context;

public class DidRateRule {

    static final String PREF_KEY_DID_RATE = "didRate";

    public static void trackRated(Context context) {
        new DefaultPreferenceProvider(context).getPreferences().edit()
                .putBoolean(PREF_KEY_DID_RATE, true)
                .apply();
    }

    static boolean didRate(Context context) {
        return new DefaultPreferenceProvider(context).getPreferences().getBoolean(PREF_KEY_DID_RATE, false);
    }
}
