/*
 * IOException carrying a server error message and its refreshNecessary flag.
 */
package com.fenverex.timr.api.model.exception

import java.io.IOException

class JsonException(message: String, val refreshNecessary: Boolean) : IOException(message)
