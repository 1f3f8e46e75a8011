/*
 * Pairs a validity flag with an optional message that may be null.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class IdentifierRegistrationResponse(
    val valid: Boolean,
    val message: String?
) : Serializable
