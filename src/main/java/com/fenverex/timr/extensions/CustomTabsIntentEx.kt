/*
 * Opens a URL in a custom tab, and shows an error dialog instead when no activity can handle the
 * intent.
 */
package com.fenverex.timr.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R

fun CustomTabsIntent.launchUrlWithFallbackDialog(context: Context, url: Uri) {
    try {
        launchUrl(context, url)
    } catch (e: ActivityNotFoundException) {
        // Tells the user with a single OK button that only dismisses the dialog.
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_title_error)
            .setMessage(R.string.error_message_no_browser_available)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        
        alertDialog.show()
    }
}
