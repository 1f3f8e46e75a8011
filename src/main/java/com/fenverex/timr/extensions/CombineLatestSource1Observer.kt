/*
 * On each first-source emission, sets the mediator to Pair(emitted value, second source's current
 * value, possibly null).
 */
package com.fenverex.timr.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombineLatestSource1Observer<T>(private val thisApply: MediatorLiveData<Any?>, private val source2: LiveData<*>) : Observer<T> {
    override fun onChanged(t: T) = with(source2.value) { thisApply.value = Pair(t, this) }
}
