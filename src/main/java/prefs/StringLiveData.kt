/*
 * Backs one string preference key with PrefLiveData; values are stored with putString, and reads
 * fall back to the given default, which may be null.
 */
package prefs

import android.content.SharedPreferences

class StringLiveData(
    preferences: SharedPreferences,
    propertyName: String,
    defaultValue: String?
) : PrefLiveData(preferences, propertyName, defaultValue) {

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
