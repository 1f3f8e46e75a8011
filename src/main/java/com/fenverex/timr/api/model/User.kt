/*
 * Serializable user record with a numeric id, a string userId, a login and name fields.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class User(
    val id: Long,
    val userId: String,
    val login: String,
    val firstname: String,
    val lastname: String,
    val fullname: String
): Serializable
