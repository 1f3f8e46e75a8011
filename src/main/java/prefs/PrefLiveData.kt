package prefs

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData

abstract class PrefLiveData(
    protected val preferences: SharedPreferences,
    protected val propertyName: String,
    protected val defaultValue: Any?
) : MutableLiveData<Any?>(), SharedPreferences.OnSharedPreferenceChangeListener {

    private fun registerListener() {
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    private fun unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    abstract fun readValue(): Any?
    abstract fun writeValue(editor: SharedPreferences.Editor, newValue: Any?)

    /**
     * The stored value is pushed before the listener is attached, so later changes arrive after
     * this initial value.
     */
    override fun onActive() {
        super.onActive()
        super.setValue(readValue())
        registerListener()
    }

    /**
     * Undoes the registration made in onActive().
     */
    override fun onInactive() {
        super.onInactive()
        unregisterListener()
    }

    // The listener is detached while writing so the own change is not reported back
    final override fun setValue(value: Any?) {
        unregisterListener()
        Log.i("PreferenceLiveData", "$this: $propertyName set: $value")
        val editor = preferences.edit()
        writeValue(editor, value)
        editor.apply()
        super.setValue(value)
        registerListener()
    }

    /**
     * Other keys in the same preferences are ignored. A matching key is re-read from storage
     * rather than taken from the callback.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == propertyName) {
            val r = readValue()
            val logName = "PreferenceLiveData"
            Log.d(
                logName,
                "$this: $propertyName changed: $r"
            )
            // This calls super.setValue directly because this class's setValue would write the value back to
            // preferences.
            super.setValue(r)
        }
    }


}
