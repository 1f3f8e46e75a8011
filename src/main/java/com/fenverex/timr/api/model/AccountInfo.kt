/*
 * Serializable data class that implements AccountInfoish; each field overrides one interface
 * property, so code typed against the interface can read it, while this class adds value equality
 * and copy.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if every non-null nested value is itself
 * Serializable.
 */
data class AccountInfo(
    override val admin: Boolean,
    override val owner: Boolean,
    override val planExpired: Boolean,
    override val freeUntil: Long,
    override val accountClosed: Boolean,
    override val analyticsEnabled: Boolean,
    override val workingTimeAllowed: Boolean,
    override val projectTimeAllowed: Boolean,
    override val driveLogAllowed: Boolean,
    override val tourSyncAllowed: Boolean,
    override val plan: Plan,
    override val subscription: Subscription?,
    override val activeUsers: Int,
    override val deviceUUID: String?,
    override val currentUser: User,
    override val setupWizardStatus: SetupWizardStatus,
    override val identifier: String?
): Serializable, AccountInfoish
