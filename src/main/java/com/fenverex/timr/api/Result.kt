/*
 * Outcome of a call: Success holds the parsed response, and Error holds a BackendError.
 */
package com.fenverex.timr.api

sealed class Result<T> {
    class Success<T>(val response: T): Result<T>()
    class Error<T>(val error: BackendError): Result<T>()
}
