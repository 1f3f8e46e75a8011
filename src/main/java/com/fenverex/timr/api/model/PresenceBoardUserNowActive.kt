/*
 * Data record implementing PresenceBoardUser, adding working-time type, pause state and task
 * details.
 */
package com.fenverex.timr.api.model

/**
 * Among the added fields, only paused is non-null.
 */
data class PresenceBoardUserNowActive(
    override val fullName: String,
    override val groups: List<PresenceBoardGroup>?,
    val workingTimeTypeName: String?,
    val workingTimeTypeSubCategory: WorkingTimeTypeSubCategory?,
    val paused: Boolean,
    val taskName: String?,
    val taskBreadcrumbs: String?,
    val projectTimeBillable: Boolean?
) : PresenceBoardUser
