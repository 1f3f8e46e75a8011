/*
 * Serializable value pairing a password-login flag with the available mobile authentication
 * providers.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class AuthMethods(
    val passwordEnabled: Boolean,
    val mobileAuthProviders: List<MobileAuthProvider>
) : Serializable
