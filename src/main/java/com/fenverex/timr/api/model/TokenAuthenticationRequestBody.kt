package com.fenverex.timr.api.model

/**
 * Request to obtain new user auth token
 *
 * @param token        auth token
 * @param alias        user alias
 * @param login        user login
 * @param password     user password
 * @param identifier   identifier
 */
data class TokenAuthenticationRequestBody(
    val token: String? = null,
    val alias: String? = null,
    val login: String? = null,
    val password: String? = null,
    val identifier: String? = null
)
