/*
 * Absent entry; its end and substitute name are both optional strings.
 */
package com.fenverex.timr.api.model

data class PresenceBoardUserAbsent(
    override val fullName: String,
    override val groups: List<PresenceBoardGroup>?,
    val end: String?,
    val substituteFullName: String?,
) : PresenceBoardUser
