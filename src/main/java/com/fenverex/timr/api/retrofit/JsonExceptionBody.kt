package com.fenverex.timr.api.retrofit

/**
 * Keys of exception as JSON body
 */
internal class JsonExceptionBody(
    val message: String?,

    val class_: String?,
    val refreshNecessary: Boolean,
    val errorId: String?
)
