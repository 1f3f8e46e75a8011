/*
 * Request payload for adding a task; parent, custom fields, externalId, start and end may be null,
 * and billable defaults to false when omitted.
 */
package com.fenverex.timr.api.model

data class AddTaskRequest(
    val name: String,
    val parentTaskId: Long?,
    val billable: Boolean = false,
    val bookable: Boolean,
    val description: String,
    val descriptionRequired: Boolean,
    val customField1: String?,
    val customField2: String?,
    val customField3: String?,
    val externalId: String?,
    val start: String?,
    val end: String?
)
