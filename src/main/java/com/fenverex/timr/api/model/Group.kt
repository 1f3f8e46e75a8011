/*
 * Describes a group by numeric and string ids, an optional parent id, a name and breadcrumbs.
 */
package com.fenverex.timr.api.model

data class Group(
    val id: Int,
    val groupId: String,
    val parentGroupId: String?,
    val name: String,
    val description: String?,
    val breadCrumbs: String
)
