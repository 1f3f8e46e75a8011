/*
 * Unwraps a Result, returning the success response or throwing BackendErrorException with the
 * error.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.Result

@Throws(BackendErrorException::class)
fun <T> Result<T>.getResultOrThrowException(): T {
    return when(this) {
        is Result.Success -> this.response
        is Result.Error -> throw BackendErrorException(this.error)
    }
}
