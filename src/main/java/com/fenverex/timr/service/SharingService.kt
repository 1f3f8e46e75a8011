/*
 * Builds a shareable link to a task from its id, optional slugified breadcrumbs, and the
 * on-premise URL and identifier held in preferences, then hands the link to the system share sheet
 * as plain text.
 */
package com.fenverex.timr.service

import android.content.Context
import android.content.Intent
import com.fenverex.timr.AppLink
import com.fenverex.timr.R
import com.fenverex.timr.UniversalLinkURL
import com.fenverex.timr.extensions.slugify
import com.fenverex.timr.util.Preferences
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(SharingService::class.java)

class SharingService(private val preferences: Preferences) {
    // breadCrumbs may be null, in which case no slug is passed into the task link.
    fun shareTaskLink(context: Context, taskId: String, breadCrumbs: String?) {
        val url = UniversalLinkURL.getUrl(
            appLink = AppLink.Task(
                taskId = taskId,
                sluggifiedBreadCrumbs = breadCrumbs?.slugify()
            ),
            onPremiseUrl = preferences.onPremiseUrl,
            identifier = preferences.identifier
        )

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        // Wrapping the intent in a chooser shows the app picker each time rather than using a
        // remembered default.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
        logger.info("Shared task link: $url")
    }
}
