/*
 * Base delegate for preference-backed properties. getValue calls readValue only when nothing is
 * cached, then keeps the result until the key changes or setValue runs. setValue hands the
 * subclass an editor and applies it.
 */
package prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PrefProperty(
    protected val preferences: SharedPreferences,
    protected val propertyName: String,
    protected val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    /**
     * Starts as the default, but is only returned once cached is true.
     */
    private var cachedValue: Any? = defaultValue
    /**
     * False until the first read, and reset by the listener or by setValue.
     */
    private var cached = false

    // Invalidate the cached value when this key changes. SharedPreferences holds its listeners
    // weakly, so this property keeps the listener referenced.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
        if (k == propertyName) cached = false
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    abstract fun readValue(): Any?
    abstract fun writeValue(editor: SharedPreferences.Editor, newValue: Any?)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return if (cached) {
            cachedValue
        } else {
            val r = readValue()
            cachedValue = r
            cached = true
            r
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Clearing the flag makes the next getValue read from preferences again instead of
        // returning the previous value.
        cached = false
        val editor = preferences.edit()
        writeValue(editor, value)
        editor.apply()
    }
}
