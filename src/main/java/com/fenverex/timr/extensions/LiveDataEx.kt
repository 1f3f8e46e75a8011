package com.fenverex.timr.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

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

/**
 * Emits combine(latest of source1, latest of source2) each time either source emits; a source
 * that has not emitted yet gives null.
 */
fun <A, B, R> combineLatest(source1: LiveData<A>, source2: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> {
    val latestPair = MediatorLiveData<Any?>()
    latestPair.addSource(source1, CombineLatestSource1Observer(latestPair, source2))
    latestPair.addSource(source2, CombineLatestSource2Observer(latestPair, source1))
    @Suppress("UNCHECKED_CAST")
    return latestPair.map { (it as Pair<A?, B?>).let { (value1, value2) -> combine(value1, value2) } }
}
