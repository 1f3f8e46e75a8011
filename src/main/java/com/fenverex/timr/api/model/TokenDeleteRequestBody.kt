package com.fenverex.timr.api.model

/**
 * Request to delete an existing auth token
 *
 * @param token Token to delete
 */
data class TokenDeleteRequestBody(val token: String)
