package prefs

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.D_2

abstract class PrefLiveData(
    protected val preferences: SharedPreferences,
    protected val propertyName: String,
    protected val defaultValue: Any?
) : D_2(), SharedPreferences.OnSharedPreferenceChangeListener {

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
    override fun l() {
        super.l()
        super.q(readValue())
        registerListener()
    }

    /**
     * Undoes the registration made in l().
     */
    override fun m() {
        super.m()
        unregisterListener()
    }

    // The listener is detached while writing so the own change is not reported back
    final override fun q(value: Any?) {
        unregisterListener()
        Log.i("PreferenceLiveData", "$this: $propertyName set: $value")
        val editor = preferences.edit()
        writeValue(editor, value)
        editor.apply()
        super.q(value)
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
            // This calls super.q directly because this class's q would write the value back to
            // preferences.
            super.q(r)
        }
    }


}
