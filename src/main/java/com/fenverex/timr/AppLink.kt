package com.fenverex.timr

import android.net.Uri

sealed class AppLink {
    /**
     * Responsible for handling links in the form timrauth://connect/{token} and timr://connect
     *
     * @param token A passed authentication token.
     * @param onPremiseURL A passed on-premise url.
     */
    data class Connect(val token: String, val onPremiseURL: String?) : AppLink()

    /**
     * Responsible for handling links in the form timr://check.diagnose.mode
     *
     */
    data object CheckDiagnoseMode : AppLink()

    /**
     * Responsible for handling links in the form timr://share.diagnose
     *
     */
    data object DiagnoseShare : AppLink()

    /**
     * Responsible for handling links in the form timr://enable.diagnose.mode
     *
     */
    data object DiagnoseEnable : AppLink()

    /**
     * Responsible for handling links in the form timr://disable.diagnose.mode
     *
     */
    data object DiagnoseDisable : AppLink()

    /**
     * Responsible for handling links in the form timr://send.diagnose
     *
     */
    data object DiagnoseSend : AppLink()

    /**
     * Responsible for handling deep links in the form timr://force.crash
     *
     */
    data object ForceCrash : AppLink()

    data class Task(val taskId: String, val sluggifiedBreadCrumbs: String?) : AppLink()

    companion object {
        fun getAppLink(uri: Uri): AppLink? {
            return when {
                uri.scheme == "timrauth" -> AuthLinkWebURL.getAppLink(uri)
                uri.scheme == "timr" -> CustomSchemeURL.getAppLink(uri)
                uri.scheme == "https" && uri.host == "app.service.example" -> WebURL.getAppLink(uri)
                uri.scheme == "https" && UniversalLinkURL.validateHost(uri.host) -> UniversalLinkURL.getAppLink(uri)
                else -> null
            }
        }
    }
}
