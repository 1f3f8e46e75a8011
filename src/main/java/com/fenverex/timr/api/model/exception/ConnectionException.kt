package com.fenverex.timr.api.model.exception

import java.io.IOException

/**
 * Custom exception carrying an error code
 */
class ConnectionException(
        message: String? = null,
        val errorCode: Int) : IOException(message)
