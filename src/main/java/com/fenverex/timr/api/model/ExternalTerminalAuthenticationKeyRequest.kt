/*
 * Wraps one key string, and the generated data class toString prints that key's value.
 */
package com.fenverex.timr.api.model

data class ExternalTerminalAuthenticationKeyRequest(
    val externalTerminalAuthenticationKey: String
)
