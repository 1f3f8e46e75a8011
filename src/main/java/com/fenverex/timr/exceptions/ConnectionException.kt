package com.fenverex.timr.exceptions

import java.io.IOException

/**
 * Custom exception carrying an error code
 */
class ConnectionException(
        message: String? = null,
        val errorCode: Int) : IOException(message) {

    constructor(errorCode: Int) : this(null, errorCode)
}
