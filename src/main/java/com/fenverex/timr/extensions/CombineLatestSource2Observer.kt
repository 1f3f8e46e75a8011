/*
 * On each second-source emission, sets the mediator to Pair(first source's current value, possibly
 * null, emitted value), keeping slot order.
 */
package com.fenverex.timr.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombineLatestSource2Observer<T>(private val thisApply: MediatorLiveData<Any?>, private val source1: LiveData<*>) : Observer<T> {
    override fun onChanged(t: T) = with(source1.value) { thisApply.value = Pair(this, t) }
}
