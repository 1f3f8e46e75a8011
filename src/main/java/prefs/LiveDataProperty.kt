package prefs

import androidx.lifecycle.D_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LiveDataProperty(
    private val liveData: PrefLiveData
) : ReadOnlyProperty<Any?, D_2> {
    /**
     * Returns the same instance on every access; receiver and property are ignored.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): D_2 {
        return liveData
    }
}
