/*
 * Serializable result of an authentication call, carrying the authenticated flag, software update
 * details and a uuid.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class AuthenticationResponse(
    val authenticated: Boolean,
    val softwareUpdateAvailable: String,
    val obligatoryUpdate: Boolean,
    val uuid: String
) : Serializable
