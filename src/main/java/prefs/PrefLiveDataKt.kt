package prefs

import android.content.SharedPreferences

fun booleanLiveData(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Boolean
): LiveDataProperty {
    // Each call builds a new BooleanLiveData, so separate delegates for one key keep separate
    // listeners.
    return LiveDataProperty(BooleanLiveData(sharedPreferences, propertyName, defaultValue))
}

fun stringLiveData(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: String? = null
): LiveDataProperty {
    return LiveDataProperty(StringLiveData(sharedPreferences, propertyName, defaultValue))
}
