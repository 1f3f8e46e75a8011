/*
 * Holds a system time value and an elapsed time value, both Long.
 */
package com.fenverex.timr.service

class TimeTuple(val systemTime: Long, val elapsedTime: Long)
