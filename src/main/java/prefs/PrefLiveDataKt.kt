/*
 * Builds preference-backed LiveData delegates: each wraps a typed PrefLiveData in a
 * LiveDataProperty, so a class can declare its MutableLiveData with by.
 */
package prefs

import android.content.SharedPreferences

fun booleanLiveData(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Boolean
): LiveDataProperty<Boolean> {
    return LiveDataProperty(BooleanLiveData(preferences, key, defaultValue))
}

fun stringLiveData(
    preferences: SharedPreferences,
    key: String,
    defaultValue: String? = null
): LiveDataProperty<String?> {
    return LiveDataProperty(StringLiveData(preferences, key, defaultValue))
}
