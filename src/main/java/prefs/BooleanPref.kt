/*
 * Property delegate for one boolean preference key; writes go through putBoolean, and reads return
 * the Boolean default while the key is unset.
 */
package prefs

import android.content.SharedPreferences

class BooleanPref(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Boolean
) : PrefProperty(sharedPreferences, propertyName, defaultValue) {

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
