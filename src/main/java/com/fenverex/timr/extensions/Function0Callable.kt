/*
 * Adapts a no-argument Kotlin lambda into a Java Callable returning its result.
 */
package com.fenverex.timr.extensions

import java.util.concurrent.Callable

class Function0Callable<T>(private val function: () -> T) : Callable<T> {
    override fun call(): T {
        return function.invoke()
    }
}
