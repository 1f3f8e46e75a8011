/*
 * Presence board query filter whose single findAllUsers flag may be left null.
 */
package com.fenverex.timr.api.model

data class PresenceBoardInfoCriteria(
    val findAllUsers: Boolean?
)
