package com.fenverex.timr.util

/**
 * Wraps a value that LiveData hands out once, e.g. a navigation or a message. Observers take it
 * with getContentIfNotHandled(); peekContent() reads it without using it up.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * The content on the first call, null on every later one.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
