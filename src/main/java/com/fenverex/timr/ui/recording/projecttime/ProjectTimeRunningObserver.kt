package com.fenverex.timr.ui.recording.projecttime

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class ProjectTimeRunningObserver<T>(private val function: Function1<T, Unit>) : E_2<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
    /**
     * Any adapter wrapping the same function matches; hashCode delegates too, so equal objects
     * hash alike.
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
