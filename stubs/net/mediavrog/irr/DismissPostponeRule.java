// Stand-in for integrated-rating-request's net.mediavrog.irr.DismissPostponeRule (not served): true
// when the rating prompt was never dismissed, or last dismissed at least the given number of days ago.
package net.mediavrog.irr;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DismissPostponeRule extends DismissRule {

    private final PreferenceValue.PreferenceProvider preferenceProvider;
    private final int postponeDays;

    public DismissPostponeRule(PreferenceValue.PreferenceProvider preferenceProvider, int postponeDays) {
        this.preferenceProvider = preferenceProvider;
        this.postponeDays = postponeDays;
    }

    @Override
    public boolean evaluate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -postponeDays);
        String latestAllowed = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
        // The dates are yyyy-MM-dd, so they compare as text; never dismissed is "".
        String lastDismissedAt = preferenceProvider.getPreferences().getString(PREF_KEY_LAST_DISMISSED_AT, "");
        return lastDismissedAt.compareTo(latestAllowed) <= 0;
    }
}
