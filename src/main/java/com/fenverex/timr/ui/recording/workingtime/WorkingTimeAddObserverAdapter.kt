/*
 * Adapts a plain one-argument function into a LiveData Observer, calling it on each change.
 */
package com.fenverex.timr.ui.recording.workingtime

import androidx.lifecycle.Observer

internal class WorkingTimeAddObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T> {
    override fun onChanged(value: T) = function.invoke(value)
}
