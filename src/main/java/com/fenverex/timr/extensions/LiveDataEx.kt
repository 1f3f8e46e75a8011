package com.fenverex.timr.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// emits only non-null values that differ from the current one
@JvmName("distinctUntilChangedNotNull")
fun <X : Any> LiveData<X?>.distinctUntilChangedNotNull(): LiveData<X?> {
    val result = MediatorLiveData<X?>()
    var isFirstEmission = true
    // An already set source value, even null, is copied at once so a later equal value is not
    // re-emitted.
    if (this.isInitialized) {
        result.value = this.value
        isFirstEmission = false
    }
    result.addSource(this) { t ->
        val currentValue = result.value
        // Null never emits; the first non-null value always does.
        if (t != null && (isFirstEmission || currentValue != t)) {
            isFirstEmission = false
            result.value = t
        }
    }
    return result
}
