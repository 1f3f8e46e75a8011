// Stand-in for integrated-rating-request's net.mediavrog.irr.DaysUsedRule (not served): true once
// the app was used on at least the given number of distinct days.
package net.mediavrog.irr;

public class DaysUsedRule extends AppUsageRule {

    private final PreferenceValue.PreferenceProvider preferenceProvider;
    private final int distinctDays;

    public DaysUsedRule(PreferenceValue.PreferenceProvider preferenceProvider, int distinctDays) {
        this.preferenceProvider = preferenceProvider;
        this.distinctDays = distinctDays;
    }

    @Override
    public boolean evaluate() {
        return preferenceProvider.getPreferences().getInt(PREF_KEY_DAYS_USED, 0) >= distinctDays;
    }
}
