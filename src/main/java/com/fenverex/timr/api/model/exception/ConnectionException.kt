package com.fenverex.timr.api.model.exception

/**
 * The API layer's name for the one ConnectionException class, which lives in the exceptions
 * package so that the Java code can throw and catch the same type.
 */
typealias ConnectionException = com.fenverex.timr.exceptions.ConnectionException
