/*
 * Plain class grouping a terminal's settings, users and optional defaults; as it is not a data
 * class, instances compare by reference.
 */
package com.fenverex.timr.api.model

class TerminalConfig(
    val identifier: String,
    val qrCodeAuthentication: Boolean,
    val timeoutDuration: Long,
    val users: List<User>,
    val name: String,
    val defaultWorkingTimeType: WorkingTimeType?,
    val defaultTask: Task?,
    val taskSelection: TaskSelection?,
    val useDefaultLocationRequirements: Boolean?,
    val geofenceEnabled: Boolean?,
    val externalQRCodeAuthenticationAllowed: Boolean? = false,
)
