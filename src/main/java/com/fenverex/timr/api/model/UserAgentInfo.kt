/*
 * Holds client device and app version details; a null deviceInfoModel or versionCode appears as
 * the text null in the toString output.
 */
package com.fenverex.timr.api.model

data class UserAgentInfo(
    val deviceInfoName: String,
    val versionName: String,
    val deviceInfoModel: String?,
    val deviceInfoPlatform: String,
    val versionCode: String?
) {
    // Semicolon-separated form of all fields
    override fun toString(): String =
        "$deviceInfoName;$versionName;$deviceInfoModel;$deviceInfoPlatform;$versionCode"
}
