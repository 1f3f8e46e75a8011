// Stand-in for integrated-rating-request's net.mediavrog.irr.PreferenceValue (not served): here
// only its PreferenceProvider, the source of the SharedPreferences that the rating rules read and
// the track* methods write.
package net.mediavrog.irr;

import android.content.SharedPreferences;

public abstract class PreferenceValue<T> {

    public interface PreferenceProvider {
        SharedPreferences getPreferences();
    }
}
