/*
 * Models a plan as an immutable value: nullable count limits for users, tasks, working-time types
 * and cars, a required category, and nullable per-feature permission flags.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * As a data class it compares by value and supports copy; Java serialization of an instance also
 * needs PlanCategory to be serializable. Every limit and flag may be null, so callers must choose
 * a default before testing one.
 */
data class Plan(
    val id: Long,
    val planName: String,
    val users: Int?,
    val activeTasks: Int?,
    val workingTimeTypes: Int?,
    val cars: Int?,
    val category: PlanCategory,
    val workingTimeRecordingAllowed: Boolean?,
    val projectTimeRecordingAllowed: Boolean?,
    val driveLogRecordingAllowed: Boolean?,
    val tourSyncAllowed: Boolean?,
    val taskLocationsAllowed: Boolean?,
    val geofenceAllowed: Boolean?,
    val workingTimeRequestsAllowed: Boolean?,
    val timeAccountAllowed: Boolean?,
    val livePositionTrackingAllowed: Boolean?,
    val overtimeAllowancesAllowed: Boolean?,
    val trustBasedWorkingTimeAllowed: Boolean?,
    val presenceBoardAllowed: Boolean?,
    val corporateFeaturesAllowed: Boolean?,
    val substitutesAllowed: Boolean?
) : Serializable
