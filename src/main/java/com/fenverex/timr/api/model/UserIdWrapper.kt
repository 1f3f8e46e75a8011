/*
 * Serializable wrapper that carries a single numeric id as one value.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class UserIdWrapper(
    val id: Long
): Serializable
