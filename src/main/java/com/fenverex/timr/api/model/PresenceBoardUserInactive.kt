/*
 * Inactive entry that carries a required wasActiveToday boolean.
 */
package com.fenverex.timr.api.model

data class PresenceBoardUserInactive(
    override val fullName: String,
    override val groups: List<PresenceBoardGroup>?,
    val wasActiveToday: Boolean
) : PresenceBoardUser
