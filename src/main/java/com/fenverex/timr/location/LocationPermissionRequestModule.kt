/*
 * Decides how to ask for fine location permission. If the system wants a rationale, that dialog
 * comes first; otherwise, if no denial has been recorded, the system prompt is launched directly,
 * and after a denial a dialog offers the app settings screen. permissionWasDenied is set from
 * outside through setPermissionWasDenied and cleared when the user opens the settings. For a
 * non-null requirement that is not optional, dismissing any dialog finishes the activity.
 */
package com.fenverex.timr.location

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.fenverex.timr.R
import com.fenverex.timr.data.model.LocationRequirement
import androidx.activity.result.ActivityResultLauncher

class LocationPermissionRequestModule(private val locationListener: LocationListener) {

    /**
     * Stays false until a caller reports a denial; it blocks direct launches of the system prompt.
     */
    private var permissionWasDenied = false

    /**
     * JvmOverloads lets Java callers omit the settings callback.
     */
    @JvmOverloads
    fun requestLocationPermission(
        activity: Activity,
        requestLocationPermissionLauncher: ActivityResultLauncher<String>,
        locationRequirement: LocationRequirement?,
        launchSettingsCallback: (() -> Any)? = null,
    ) {
        // The rationale check is made first, so it wins even when a denial has been recorded.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationPermissionRationale(activity, requestLocationPermissionLauncher, locationRequirement)
        } else if (!permissionWasDenied) {
            requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            showLocationPermissionDeniedDialog(activity, locationRequirement, launchSettingsCallback)
        }
    }

    /**
     * True whenever fine location is not currently granted, whatever the recorded denial flag
     * says.
     */
    private fun permissionDenied() = !locationListener.checkLocationPermission()

    private fun showLocationPermissionDeniedDialog(
        activity: Activity,
        locationRequirement: LocationRequirement?,
        launchSettingsCallback: (() -> Any)?,
    ) {
        // A null requirement is treated as optional, so declining never finishes the activity in
        // that case.
        val dialog =
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.dialog_title_location_permission_denied)
                .setNegativeButton(R.string.ignore) { _, _ ->
                    if (locationRequirement != null && !locationRequirement.isOptional()) {
                        activity.finish()
                    }
                }
                .setMessage(R.string.dialog_message_location_permission_denied)
                .setPositiveButton(R.string.settings) { _, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                    launchSettingsCallback?.invoke()
                    // Cleared so the next request launches the system prompt directly again, after
                    // the user may have changed the permission.
                    permissionWasDenied = false
                }
                .setOnCancelListener {
                    if (locationRequirement != null && !locationRequirement.isOptional()) {
                        activity.finish()
                    }
                }
                .create()
        // Touching outside does not dismiss the dialog, but back still cancels it, and the cancel
        // listener applies the same finish rule as the ignore button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showLocationPermissionRationale(
        activity: Activity,
        requestLocationPermissionLauncher: ActivityResultLauncher<String>,
        locationRequirement: LocationRequirement?,
    ) {
        val dialog =
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.dialog_title_location_permission_denied)
                .setNegativeButton(R.string.ignore) { _, _ ->
                    if (locationRequirement != null && !locationRequirement.isOptional()) {
                        activity.finish()
                    }
                }
                .setMessage(R.string.dialog_message_location_permission_rationale)
                .setPositiveButton(R.string.onboarding_ask_me) { _, _ ->
                    requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
                .setOnCancelListener {
                    if (locationRequirement != null && !locationRequirement.isOptional()) {
                        activity.finish()
                    }
                }
                .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Example: with permission granted, IF_AVAILABLE and no recorded denial, this returns true.
     * With permission missing and an optional requirement other than IF_AVAILABLE, it returns
     * false.
     */
    fun isRequestLocationPermissionNecessary(locationRequirement: LocationRequirement) =
        (permissionDenied() && !locationRequirement.isOptional()) ||
            (locationRequirement == LocationRequirement.IF_AVAILABLE && !permissionWasDenied)

    fun setPermissionWasDenied(permissionWasDenied: Boolean) {
        this.permissionWasDenied = permissionWasDenied
    }

    /**
     * After a denial this does nothing and shows no dialog.
     */
    fun requestLocationPermissionWithoutRationale(requestLocationPermissionLauncher: ActivityResultLauncher<String>) {
        if (!permissionWasDenied) {
            requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
