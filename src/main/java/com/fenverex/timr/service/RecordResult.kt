/*
 * Carries either a record of type R or a serializable error T, and callers branch on Success or
 * Error.
 */
package com.fenverex.timr.service

import java.io.Serializable

sealed class RecordResult<R, T : Serializable> {
    class Success<R, T : Serializable>(val record: R) : RecordResult<R, T>()
    class Error<R, T : Serializable>(val error: T) : RecordResult<R, T>()
}
