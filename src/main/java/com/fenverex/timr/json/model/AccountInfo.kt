/*
 * Mutable account snapshot holding permission flags, plan, current user and setup status; booleans
 * start false and references null until assigned.
 */
package com.fenverex.timr.json.model

import java.util.Date

class AccountInfo {

    var owner: Boolean = false
    var workingTimeAllowed: Boolean = false
    var projectTimeAllowed: Boolean = false
    var tourSyncAllowed: Boolean = false
    var driveLogAllowed: Boolean = false
    var freeUntil: Date? = null

    var planExpired: Boolean = false

    var deviceUUID: String? = null

    var currentUser: User? = null

    var activeUsers: Int? = null

    var plan: Plan? = null

    var accountClosed: Boolean = false

    var setupWizardStatus: SetupWizardStatus? = null
}
