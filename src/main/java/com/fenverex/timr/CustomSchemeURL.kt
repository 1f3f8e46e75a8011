/*
 * Maps timr-scheme URIs to AppLink values by their host alone. Paths are ignored, and query
 * parameters are read only for connect. An unrecognised or missing host yields null.
 */
package com.fenverex.timr

import android.net.Uri

object CustomSchemeURL {
    fun getAppLink(uri: Uri): AppLink? {
        /**
         * Custom scheme for app
         * Example: timr://check.diagnose.mode
         */
        when (uri.host) {
            "check.diagnose.mode" -> return AppLink.CheckDiagnoseMode
            "disable.diagnose.mode" -> return AppLink.DiagnoseDisable
            "enable.diagnose.mode" -> return AppLink.DiagnoseEnable
            "send.diagnose" -> return AppLink.DiagnoseSend
            "share.diagnose" -> return AppLink.DiagnoseShare
            "force.crash" -> return AppLink.ForceCrash

            /**
             * Custom scheme for app
             * Example: timr://connect?auth={token}&url={onPremiseUrl}
             */
            "connect" -> {
                val token = uri.getQueryParameter("auth")
                if (token != null) {
                    return AppLink.Connect(token, onPremiseURL = uri.getValidatedOnPremiseURL())
                }
            }
        }
        // This is reached for unmatched hosts and for connect links that lack an auth parameter.
        return null
    }
}
