/*
 * Adapts a Kotlin function to an androidx Observer, passing each changed value straight to that
 * function.
 */
package com.fenverex.timr.ui.recording.projecttime

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class ProjectTimeAddObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
    /**
     * Equality and hash both come from the wrapped function, so two adapters around one function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun getFunctionDelegate(): Function<*> = function
}
