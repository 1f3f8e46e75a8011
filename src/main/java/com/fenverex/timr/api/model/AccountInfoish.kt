/*
 * Read-only account contract covering permission and plan flags, subscription, active user count,
 * device and current user; AccountInfo implements it, and subscription, deviceUUID and identifier
 * are nullable.
 */
package com.fenverex.timr.api.model

interface AccountInfoish {
    val admin: Boolean
    val owner: Boolean
    val planExpired: Boolean
    val freeUntil: Long
    val accountClosed: Boolean
    val analyticsEnabled: Boolean
    val workingTimeAllowed: Boolean
    val projectTimeAllowed: Boolean
    val driveLogAllowed: Boolean
    val tourSyncAllowed: Boolean
    val plan: Plan
    val subscription: Subscription?
    val activeUsers: Int
    val deviceUUID: String?
    val currentUser: User
    val setupWizardStatus: SetupWizardStatus
    val identifier: String?
}
