package prefs

import android.content.SharedPreferences

/**
 * Each factory returns a new delegate with its own cache and listener. stringPref uses null when
 * no default is given.
 */
fun stringPref(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: String? = null,
) = StringPref(sharedPreferences, propertyName, defaultValue)

fun intPref(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Int,
) = IntPref(sharedPreferences, propertyName, defaultValue)

fun longPref(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Long,
) = LongPref(sharedPreferences, propertyName, defaultValue)

fun booleanPref(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Boolean,
) = BooleanPref(sharedPreferences, propertyName, defaultValue)
