/*
 * Immutable, Java-serializable pairing of a provider name with its URL string.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class MobileAuthProvider(val name: String, val url: String) : Serializable
