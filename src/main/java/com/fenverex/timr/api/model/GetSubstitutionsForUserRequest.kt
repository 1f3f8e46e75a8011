/*
 * Carries a user's id and a from/to range, all as plain strings.
 */
package com.fenverex.timr.api.model

data class GetSubstitutionsForUserRequest(
    val userId: String,
    val from: String,
    val to: String
)
