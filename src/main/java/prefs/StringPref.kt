/*
 * Property delegate for one string preference key; writes go through putString, and reads return
 * the nullable default while the key is unset.
 */
package prefs

import android.content.SharedPreferences

class StringPref(
    preferences: SharedPreferences,
    propertyName: String,
    defaultValue: String?
) : PrefProperty(preferences, propertyName, defaultValue) {

    fun writeString(editor: SharedPreferences.Editor, v: String?) {
        editor.putString(propertyName, v)
    }

    override fun writeValue(editor: SharedPreferences.Editor, newValue: Any?) {
        // Null passes this cast, but any non-String value fails.
        writeString(editor, newValue as String?)
    }

    override fun readValue(): String? {
        return preferences.getString(propertyName, defaultValue as String?)
    }
}
