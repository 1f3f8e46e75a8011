// Stand-in for integrated-rating-request's net.mediavrog.irr.DismissalCountRule (not served): true
// while the rating prompt was dismissed fewer times than the given maximum.
package net.mediavrog.irr;

public class DismissalCountRule extends DismissRule {

    private final PreferenceValue.PreferenceProvider preferenceProvider;
    private final int maxDismissCount;

    public DismissalCountRule(PreferenceValue.PreferenceProvider preferenceProvider, int maxDismissCount) {
        this.preferenceProvider = preferenceProvider;
        this.maxDismissCount = maxDismissCount;
    }

    @Override
    public boolean evaluate() {
        return getDismissalCount(preferenceProvider) < maxDismissCount;
    }
}
