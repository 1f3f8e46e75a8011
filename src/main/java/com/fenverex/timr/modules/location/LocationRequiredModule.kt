/*
 * Decides when a location dialog must come before a recording action, shows either the accuracy
 * dialog or the permission-denied dialog, and feeds each new location fix to both the open dialog
 * and the callback fragment's button. The caller sets the shared state first: locationRequirement,
 * callbackFragment and the dismissal flag, which isDialogNecessary and setLocation then read.
 * Accuracy counts as valid when locationRequirement.accuracyIsValid returns null. The accuracy
 * dialog is found again by its tag on each update, so it only gets updates while it is attached
 * under the tag that showDialog gives it.
 */
package com.fenverex.timr.modules.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fenverex.timr.json.model.LocationRequirement

class LocationRequiredModule(private val locationListener: LocationListener) {

    /**
     * Of these callbacks, this class only calls updateButtonTextColor, through the cast in
     * updateButtonColor.
     */
    interface RecordingActionCallback {
        fun updateButtonTextColor(isAccuracyValid: Boolean)
    }

    interface StartRecordingActionCallback: RecordingActionCallback {
        fun startRecording()
    }

    interface StopRecordingActionCallback: RecordingActionCallback {
        fun stopRecording()
    }

    interface SwitchRecordingActionCallback: RecordingActionCallback {
        fun switchRecording()
    }

    /**
     * Once this is true, the rationale branch of isDialogNecessary can no longer return true.
     */
    var hasPermissionDialogBeenDismissed = false

    var locationRequirement = LocationRequirement.IF_AVAILABLE
    var callbackFragment: Fragment? = null

    /**
     * This is null when there is no callback fragment, no fragment manager, or no fragment with
     * that tag.
     */
    private val locationRequiredDialog: LocationRequiredDialogFragment?
    get() {
        val dialog = callbackFragment?.fragmentManager?.findFragmentByTag("locationDialog")
        return dialog as? LocationRequiredDialogFragment
    }

    private fun permissionDenied() = !locationListener.checkLocationPermission()

    /**
     * A denied permission with a non-optional requirement gives true. With IF_AVAILABLE, the
     * result is also true while Android can still show a rationale and the flag is unset. Location
     * accuracy is not checked here.
     */
    fun isDialogNecessary(): Boolean {
        return (permissionDenied() && !locationRequirement.isOptional())
                || (!hasPermissionDialogBeenDismissed
                && callbackFragment?.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) == true
                && locationRequirement == LocationRequirement.IF_AVAILABLE)
    }

    fun setLocation(location: Location) {
        updateDialogView(location, location.isFromMockProvider)
        updateButtonColor(location)
    }

    /**
     * The dialog is told whether accuracy is valid and whether the fix is mocked, and gets the raw
     * accuracy value.
     */
    private fun updateDialogView(location: Location, isMock: Boolean) {
        locationRequiredDialog?.updateLayout(
            locationRequirement.accuracyIsValid(location) == null,
            isMock,
            location.accuracy
        )
    }

    /**
     * The tag must match the lookup in locationRequiredDialog, or setLocation will not reach this
     * dialog. Nothing is shown if the fragment has no fragment manager.
     */
    fun showDialog(recordingAction: RecordingAction, fragment: Fragment) {
        val dialog = LocationRequiredDialogFragment.newInstance(recordingAction)
        dialog.setTargetFragment(fragment, 0)
        fragment.fragmentManager?.let { fragmentManager ->
            fragmentManager.beginTransaction().let {
                it.add(dialog, "locationDialog")
                it.commit()
            }
        }
    }

    /**
     * Nothing happens when the fragment has no context or the permission is already granted. The
     * result of the request comes back to the fragment's permission callback with request code
     * 100.
     */
    fun showPermissionDeniedDialog(fragment: Fragment) {
        fragment.context?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (fragment
                        .shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    // Request the fine location permission again if a rationale can still be shown
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        100
                    )
                } else {
                    // Show dialog that navigates to the app settings if permission is disabled
                    val dialog = PermissionDeniedDialogFragment.newInstance(locationRequirement)
                    fragment.fragmentManager?.let {fragmentManager ->
                        fragmentManager.beginTransaction().let {
                            it.add(dialog, "permissionDeniedDialog")
                            it.commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * The location may be null and goes straight to accuracyIsValid. The call does nothing if
     * callbackFragment does not implement RecordingActionCallback.
     */
    fun updateButtonColor(location: Location?) {
        (callbackFragment as? RecordingActionCallback)?.updateButtonTextColor(
            locationRequirement.accuracyIsValid(location) == null)
    }
}
