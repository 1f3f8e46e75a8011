// Stand-in for integrated-rating-request's net.mediavrog.irr.AppUsageRule (not served): the rules
// on how much the app is used, and the tracking of app starts and of the distinct days it was used.
package net.mediavrog.irr;

import android.content.Context;
import android.content.SharedPreferences;

import net.mediavrog.ruli.Rule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class AppUsageRule extends Rule {

    static final String PREF_KEY_APP_STARTS = "appStarts";
    static final String PREF_KEY_LAST_APP_START = "lastAppStart";
    static final String PREF_KEY_DAYS_USED = "daysUsedApp";
    static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Counts an app start; a start on a day other than the last start's counts one more day of use. */
    public static void trackAppStart(Context context) {
        SharedPreferences preferences = new DefaultPreferenceProvider(context).getPreferences();
        String today = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
        int appStarts = preferences.getInt(PREF_KEY_APP_STARTS, 0) + 1;
        int daysUsed = preferences.getInt(PREF_KEY_DAYS_USED, 1);
        if (!today.equals(preferences.getString(PREF_KEY_LAST_APP_START, today))) {
            daysUsed++;
        }
        preferences.edit()
                .putInt(PREF_KEY_APP_STARTS, appStarts)
                .putString(PREF_KEY_LAST_APP_START, today)
                .putInt(PREF_KEY_DAYS_USED, daysUsed)
                .apply();
    }
}
