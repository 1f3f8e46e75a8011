/*
 * Holds one task as an immutable value whose subtasks list nests further Task objects, so a single
 * instance can carry a whole task tree.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Serializing a Task also serializes every nested subtask, so the list passed in must itself be
 * serializable.
 */
data class Task(
    val taskId: String,
    val id: Long,
    val name: String,
    val description: String?,
    val subtasks: List<Task>,
    val breadCrumbs: String,
    val bookable: Boolean,
    val billable: Boolean,
    val budgetSpecified: Boolean,
    val descriptionRequired: Boolean,
    val version: Int,
    val start: String?,
    val end: String?,
    val lockDate: String?,
    val earliestStartTime: String?,
    val latestEndTime: String?,
    val latitude: Float?,
    val longitude: Float?,
    val geohash: String?,
    val address: String?,
    val city: String?,
    val zipCode: String?,
    val state: String?,
    val country: String?,
    val locationRestrictionRadius: Int?,
    val customField1: String?,
    val customField2: String?,
    val customField3: String?
) : Serializable
