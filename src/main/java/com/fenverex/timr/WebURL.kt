package com.fenverex.timr

import android.net.Uri

object WebURL {
    fun getAppLink(uri: Uri): AppLink? {
        // "/connect/" takes the rest of the path as the connect token. Every other path must match
        // one of the listed paths exactly, or the result is null.
        return when (val uriPath = uri.path ?: return null) {
            else -> Regex("/connect/(.+)").find(uriPath)?.let {
                val token = it.groupValues[1]
                AppLink.Connect(token = token, onPremiseURL = uri.getValidatedOnPremiseURL())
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
