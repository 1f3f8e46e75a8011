package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Response holding an access token
 *
 *  @param uuid ID of the access token
 */
data class TokenResponse(val uuid: String) : Serializable
