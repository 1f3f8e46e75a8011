package com.fenverex.timr.ui.reporting.filter

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/*
 Observer that forwards every change to the wrapped function; adapters wrapping the same
 function are equal.
 */
internal class ReportFilterObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(x: Any?) {
        function.invoke(x)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any observer that is a FunctionAdapter wrapping the same function is equal, so a fresh
     * adapter matches an already registered one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
