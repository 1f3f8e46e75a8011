/*
 * Prepends a non-null element the list lacks; otherwise returns this list unchanged.
 */
package com.fenverex.timr.extensions

fun <T> List<T>.withFirstIfNotPresent(element: T?): List<T> {
    return if (element == null || this.contains(element)) {
        this
    } else {
        listOf(element) + this
    }
}
