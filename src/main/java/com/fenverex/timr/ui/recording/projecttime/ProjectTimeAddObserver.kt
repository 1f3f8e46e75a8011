package com.fenverex.timr.ui.recording.projecttime

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class ProjectTimeAddObserver<T>(private val function: Function1<T, Unit>) : E_2<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
    /**
     * Equality follows the wrapped function, so two adapters around one lambda are equal; hashCode
     * below agrees.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is E_2<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
    override val functionDelegate: Function<*> get() = function
}
