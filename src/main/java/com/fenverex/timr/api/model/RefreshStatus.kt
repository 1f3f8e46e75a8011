/*
 * Holds one refresh result decoded by Gson: custom field definitions, current working time,
 * project time and drive log records, lookup lists, users, options and holidays. It implements
 * AccountInfoish by reading account details straight from options and deriving each recording
 * permission from the plan first, then options, then false.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key workTimeCustomFieldDefinitions fills workingTimeCustomFieldDefinitions. Gson fills
 * fields by reflection, so non-null types such as reportUsers are not checked when a key is
 * missing.
 */
data class RefreshStatus(
    @SerializedName("workTimeCustomFieldDefinitions")
    val workingTimeCustomFieldDefinitions: List<CustomFieldDefinition>?,

    val projectTimeCustomFieldDefinitions: List<CustomFieldDefinition>?,

    val driveLogCustomFieldDefinitions: List<CustomFieldDefinition>?,

    val workingTime: WorkingTime?,

    val projectTime: ProjectTime?,

    val driveLog: DriveLog?,

    val driveLogCategories: List<DriveLogCategory>?,

    val workingTimeTypes: List<WorkingTimeType>?,

    val tasks: List<Task>?,

    val cars: List<Car>?,

    val groups: List<com.fenverex.timr.api.model.Group>?,

    val reportUsers: List<User>,

    val teamMembers: List<User>,

    override val currentUser: User,

    override val deviceUUID: String?,

    override val analyticsEnabled: Boolean,

    val lastUsedInfo: LastUsedInfo,

    val options: TimrOptions,

    val holidays: List<Holiday>,

    val terminalToken: String?
) : AccountInfoish, Serializable {

    /**
     * This and the following overrides only forward to options, so they carry no state of their
     * own.
     */
    override val activeUsers: Int
        get() = options.activeUsers

    override val plan: Plan
        get() = options.plan

    override val planExpired: Boolean
        get() = options.planExpired

    override val freeUntil: Long
        get() = options.freeUntil

    override val subscription: Subscription?
        get() = options.subscription

    override val owner: Boolean
        get() = options.owner

    override val admin: Boolean
        get() = options.admin

    override val accountClosed: Boolean
        get() = options.accountClosed

    override val setupWizardStatus: SetupWizardStatus
        get() = options.setupWizardStatus

    override val identifier: String
        get() = options.identifier

    // The plan's setting takes precedence over the account option
    override val workingTimeAllowed: Boolean
        get() = options.plan.workingTimeRecordingAllowed ?: options.workingTimeAllowed ?: false

    /**
     * Same chain as working time: a plan value of false with an option of true gives false; null
     * and true give true; null and null give false.
     */
    override val projectTimeAllowed: Boolean
        get() = options.plan.projectTimeRecordingAllowed ?: options.projectTimeAllowed ?: false

    override val driveLogAllowed: Boolean
        get() = options.plan.driveLogRecordingAllowed ?: options.driveLogAllowed ?: false

    /**
     * Tour sync follows the same plan, then option, then false order.
     */
    override val tourSyncAllowed: Boolean
        get() = options.plan.tourSyncAllowed ?: options.tourSyncAllowed ?: false
}
