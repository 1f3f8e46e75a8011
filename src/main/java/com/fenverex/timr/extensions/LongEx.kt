/*
 * Whole seconds between two millisecond timestamps, truncated toward zero.
 */
package com.fenverex.timr.extensions

fun Long.secondsSince(referenceTimestamp: Long): Long = (this - referenceTimestamp) / 1000
