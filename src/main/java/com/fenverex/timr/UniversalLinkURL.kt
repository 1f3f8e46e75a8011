/*
 * Turns task links into URLs and back, and checks whether a host is one of the accepted link
 * hosts.
 */
package com.fenverex.timr

import android.net.Uri

object UniversalLinkURL {
    fun getAppLink(uri: Uri): AppLink? {
        return when (val uriPath = uri.path ?: return null) {
            else -> Regex("/timr/tasks/(.+)").find(uriPath)?.let {
                val taskId = it.groupValues[1]
                AppLink.Task(taskId, uri.fragment)
            }
        }
    }

    fun getUrl(appLink: AppLink.Task, onPremiseUrl: String?, identifier: String?) =
        "${onPremiseUrl ?: "https://$identifier.tracker.example/timr/"}tasks/${appLink.taskId}${appLink.sluggifiedBreadCrumbs?.let { "#$it" } ?: ""}"

    fun validateHost(host: String?): Boolean {
        return host != null && (host.matches(Regex(".*\\.tracker\\.example")) ||
            host.matches(Regex(".*\\.mobile\\.vendor-dev\\.example")) ||
            host == "tracker.vendor.example")
    }
}
