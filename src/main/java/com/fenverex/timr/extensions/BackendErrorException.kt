/*
 * Wraps a backend error in an exception so that it can be thrown.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.api.BackendError

class BackendErrorException(val backendError: BackendError) : Exception()
