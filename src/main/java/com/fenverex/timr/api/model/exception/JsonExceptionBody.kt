package com.fenverex.timr.api.model.exception

/**
 * Class representing JSON body that comes from the backend in case errors occur while requesting, used in JsonException
 */
class JsonExceptionBody(
    val message: String?,
    val refreshNecessary: Boolean
)
