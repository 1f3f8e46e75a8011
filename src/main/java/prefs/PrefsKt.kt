/*
 * Typed factories for preference delegates. Each one builds the matching PrefProperty subclass and
 * casts it to a ReadWriteProperty of the concrete value type. These casts are unchecked, which is
 * why the suppression is file-wide. A class can then declare, for example, an Int property with by
 * intPref(prefs, key, 0).
 */
@file:Suppress("UNCHECKED_CAST")

package prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun stringPref(
    preferences: SharedPreferences,
    key: String,
    defaultValue: String? = null,
): ReadWriteProperty<Any?, String?> = StringPref(preferences, key, defaultValue) as ReadWriteProperty<Any?, String?>

fun intPref(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Int,
): ReadWriteProperty<Any?, Int> = IntPref(preferences, key, defaultValue) as ReadWriteProperty<Any?, Int>

fun longPref(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Long,
): ReadWriteProperty<Any?, Long> = LongPref(preferences, key, defaultValue) as ReadWriteProperty<Any?, Long>

fun booleanPref(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Boolean,
): ReadWriteProperty<Any?, Boolean> = BooleanPref(preferences, key, defaultValue) as ReadWriteProperty<Any?, Boolean>
