package com.fenverex.timr

import android.net.Uri

object WebURL {
    fun getAppLink(uri: Uri): AppLink? {
        // "/connect/" takes the rest of the path as the phone number. Every other path must match
        // one of the listed paths exactly, or the result is null.
        return when (val uriPath = uri.path ?: return null) {
            else -> Regex("/connect/(.+)").find(uriPath)?.let {
                val phoneNumber = it.groupValues[1]
                AppLink.Connect(phoneNumber = phoneNumber, onPremiseUrlString = getValidatedOnPremiseURL(uri))
            } ?: when (uriPath) {
                "/diagnose/send" -> AppLink.DiagnoseSend
                "/diagnose/enable" -> AppLink.DiagnoseEnable
                "/diagnose/disable" -> AppLink.DiagnoseDisable
                "/control/forcecrash" -> AppLink.ForceCrash
                else -> null
            }
        }
    }
}
