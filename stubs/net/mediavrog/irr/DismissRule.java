// Stand-in for integrated-rating-request's net.mediavrog.irr.DismissRule (not served): the rules
// on how often and when the rating prompt was dismissed, and the tracking of dismissals.
package net.mediavrog.irr;

import android.content.Context;
import android.content.SharedPreferences;

import net.mediavrog.ruli.Rule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DismissRule extends Rule {

    static final String PREF_KEY_DISMISSAL_COUNT = "dismissCount";
    static final String PREF_KEY_LAST_DISMISSED_AT = "lastDismissedAt";
    static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Counts a dismissal and records today as the day of the last one. */
    public static void trackDismissal(Context context) {
        SharedPreferences preferences = new DefaultPreferenceProvider(context).getPreferences();
        preferences.edit()
                .putInt(PREF_KEY_DISMISSAL_COUNT, preferences.getInt(PREF_KEY_DISMISSAL_COUNT, 0) + 1)
                .putString(PREF_KEY_LAST_DISMISSED_AT, new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()))
                .apply();
    }

    public static int getDismissalCount(PreferenceValue.PreferenceProvider preferenceProvider) {
        return preferenceProvider.getPreferences().getInt(PREF_KEY_DISMISSAL_COUNT, 0);
    }
}
