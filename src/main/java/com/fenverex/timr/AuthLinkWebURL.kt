/*
 * Turns timrauth links into AppLink.Connect and returns null as soon as the scheme, host or path
 * shape fails to match.
 */
package com.fenverex.timr

import android.net.Uri

object AuthLinkWebURL {
    /**
     * Format: timrauth://connect/{TOKEN}?url={ON-PREMISE-URL}
     */
    fun getAppLink(uri: Uri): AppLink? {
        if (uri.scheme != "timrauth") {
            return null
        }

        if (uri.host != "connect") {
            return null
        }

        val pathSegments = uri.pathSegments
        if (pathSegments == null || pathSegments.size != 1) {
            return null
        }

        val token = pathSegments[0]
        // A bad url parameter leaves this null without rejecting the link.
        val onPremiseURL = uri.getValidatedOnPremiseURL()


        return AppLink.Connect(token = token, onPremiseURL = onPremiseURL)
    }
}
