/*
 * Exposes a PrefLiveData through Kotlin's by delegation as a MutableLiveData of the caller's type,
 * returning the same instance on every access.
 */
package prefs

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LiveDataProperty<T>(
    private val liveData: PrefLiveData
) : ReadOnlyProperty<Any?, MutableLiveData<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T> {
        return liveData as MutableLiveData<T>
    }
}
