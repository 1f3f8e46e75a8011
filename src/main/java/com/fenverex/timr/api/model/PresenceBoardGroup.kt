/*
 * A group identified by id and name; presence board users reference these.
 */
package com.fenverex.timr.api.model

data class PresenceBoardGroup(
    val groupId: String,
    val name: String
)
