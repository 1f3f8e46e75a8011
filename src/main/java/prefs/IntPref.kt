/*
 * Property delegate for one int preference key, read with getInt and written with putInt.
 */
package prefs

import android.content.SharedPreferences

class IntPref(
    sharedPreferences: SharedPreferences,
    propertyName: String,
    defaultValue: Int
) : PrefProperty(sharedPreferences, propertyName, defaultValue) {

    fun writeInt(editor: SharedPreferences.Editor, v: Int) {
        editor.putInt(propertyName, v)
    }

    override fun writeValue(editor: SharedPreferences.Editor, newValue: Any?) {
        // Casting to Number and then calling toInt accepts any numeric type, so a Double 3.9 is
        // stored as 3.
        writeInt(editor, (newValue as Number).toInt())
    }

    override fun readValue(): Int {
        // The default is converted the same way.
        return preferences.getInt(propertyName, (defaultValue as Number).toInt())
    }
}
