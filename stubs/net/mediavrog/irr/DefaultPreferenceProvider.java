// Stand-in for integrated-rating-request's net.mediavrog.irr.DefaultPreferenceProvider (not
// served): the rating store, the app's SharedPreferences file "<package>.irr_default_rule_engine".
package net.mediavrog.irr;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultPreferenceProvider implements PreferenceValue.PreferenceProvider {

    private static final String PREF_FILE_NAME_SUFFIX = ".irr_default_rule_engine";

    private final Context context;

    public DefaultPreferenceProvider(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getPackageName() + PREF_FILE_NAME_SUFFIX, Context.MODE_PRIVATE);
    }
}
