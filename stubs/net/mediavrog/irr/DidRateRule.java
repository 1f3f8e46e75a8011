// Stand-in for integrated-rating-request's net.mediavrog.irr.DidRateRule (not served): here only
// the tracking that the user went on to rate the app, which keeps the prompt hidden from then on, and
// the rule that is true while the user has not rated.
package net.mediavrog.irr;

import android.content.Context;

import net.mediavrog.ruli.Rule;

public class DidRateRule extends Rule {

    static final String PREF_KEY_DID_RATE = "didRate";

    private final PreferenceValue.PreferenceProvider preferenceProvider;

    public DidRateRule(PreferenceValue.PreferenceProvider preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public boolean evaluate() {
        return !preferenceProvider.getPreferences().getBoolean(PREF_KEY_DID_RATE, false);
    }

    public static void trackRated(Context context) {
        new DefaultPreferenceProvider(context).getPreferences().edit()
                .putBoolean(PREF_KEY_DID_RATE, true)
                .apply();
    }

    static boolean didRate(Context context) {
        return new DefaultPreferenceProvider(context).getPreferences().getBoolean(PREF_KEY_DID_RATE, false);
    }
}
