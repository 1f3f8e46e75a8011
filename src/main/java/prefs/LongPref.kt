/*
 * Property delegate for one long preference key, read with getLong and written with putLong.
 */
package prefs

import android.content.SharedPreferences

class LongPref(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Long
) : PrefProperty(sharedPreferences, propertyName, defaultValue) {

    fun writeLong(editor: SharedPreferences.Editor, v: Long) {
        editor.putLong(propertyName, v)
    }

    override fun writeValue(editor: SharedPreferences.Editor, newValue: Any?) {
        // Going through Number lets an Int value such as 5 be stored as 5L instead of failing the
        // cast.
        writeLong(editor, (newValue as Number).toLong())
    }

    override fun readValue(): Long {
        return preferences.getLong(propertyName, (defaultValue as Number).toLong())
    }
}
