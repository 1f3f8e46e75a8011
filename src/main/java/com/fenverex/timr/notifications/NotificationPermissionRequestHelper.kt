/*
 * Drives the Android 13+ notification permission flow. requestNotificationPermission bundles the
 * permission name and the caller's callback into one CallbackRequest. It then either launches that
 * request at once or first shows a rationale dialog whose positive button launches the same
 * request. checkNotificationPermission treats every device below Android 13 as already granted.
 * showNotificationPermissionDeniedDialog is the fallback once the user has refused: it can open
 * the app's system settings page.
 */
package com.fenverex.timr.notifications

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.fenverex.timr.R
import androidx.activity.result.ActivityResultLauncher
import com.fenverex.timr.ui.CallbackRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Helper class to request notification permission on Android 13
 */
object NotificationPermissionRequestHelper {
    private fun showNotificationPermissionRationale(
        context: Context,
        requestNotificationPermissionLauncher: ActivityResultLauncher<CallbackRequest<String>>,
        request: CallbackRequest<String>
    ) {
        // "Ignore" only closes the dialog: the request is not launched, so the launcher never
        // receives it.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_title_notification_permission)
            .setNegativeButton(R.string.ignore) { _, _ -> }
            .setMessage(R.string.dialog_message_notification_permission_rationale)
            .setPositiveButton(R.string.onboarding_ask_me) { _, _ ->
                requestNotificationPermissionLauncher.launch(request)
            }
            .create()
        // Only the buttons or back can close the dialog, so a stray tap outside cannot silently
        // drop the prompt.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Check if the POST_NOTIFICATIONS permission is granted (since Android 13) or not
     * */
    @SuppressLint("InlinedApi")
    fun checkNotificationPermission(context: Context): Boolean {
        // Returns true below API 33, where no runtime grant exists. Example: API 32 gives true
        // whatever the state. On API 33 and up it is true only if the permission is granted.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Request POST_NOTIFICATIONS permission (since Android 13) using the provided
     * launcher. A callback will be executed once the user made a decision.
     */
    @SuppressLint("InlinedApi")
    fun requestNotificationPermission(
        activity: Activity,
        requestNotificationPermissionLauncher: ActivityResultLauncher<CallbackRequest<String>>,
        callback: () -> Unit
    ) {
        val request = CallbackRequest(Manifest.permission.POST_NOTIFICATIONS, callback)
        // The system reports true here after the user has denied once without blocking further
        // prompts, so the reason is explained before asking again.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            showNotificationPermissionRationale(activity, requestNotificationPermissionLauncher, request)
        } else {
            requestNotificationPermissionLauncher.launch(request)
        }
    }

    fun showNotificationPermissionDeniedDialog(context: Context) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_title_notification_permission)
            .setNegativeButton(R.string.ignore) { _, _ -> }
            .setMessage(R.string.dialog_message_notification_permission_denied)
            .setPositiveButton(R.string.settings) { _, _ ->
                val intent = Intent().apply {
                    // Targets this app's own details page, identified by a "package:" URI built
                    // from its package name, where notifications can be enabled by hand.
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
