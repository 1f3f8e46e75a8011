/*
 * Backs one boolean preference key with PrefLiveData; values set on it are stored with putBoolean,
 * and reads return the Boolean default when the key is absent.
 */
package prefs

import android.content.SharedPreferences

class BooleanLiveData(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Boolean
) : PrefLiveData(sharedPreferences, propertyName, defaultValue) {

    fun writeBoolean(editor: SharedPreferences.Editor, v: Boolean) {
        editor.putBoolean(propertyName, v)
    }

    override fun writeValue(editor: SharedPreferences.Editor, newValue: Any?) {
        // The cast fails on null or any non-Boolean value.
        writeBoolean(editor, newValue as Boolean)
    }

    override fun readValue(): Boolean {
        return preferences.getBoolean(propertyName, defaultValue as Boolean)
    }
}
