/*
 * Runs one permission onboarding step, for either location or notifications, chosen by the
 * PermissionType extra that getIntent sets. onCreate fills the screen for that type. Ask me starts
 * the system request; for notifications below Android 13 it acts as if permission was granted. Not
 * now skips. Each button's path ends in finishOnboarding, which sets that type's done flag, logs
 * the outcome to analytics and closes the screen.
 */
package com.fenverex.timr.ui.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityPermissionOnboardingBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Preferences
import javax.inject.Inject

/**
 * Shown once per permission from the home screen: explains the permission and asks for it, or lets
 * the user skip. Either way the onboarding of that permission counts as done.
 */
class PermissionOnboardingActivity : DaggerTimrBaseActivity() {
    /**
     * Selects the screen content, the preference flag and the analytics type. It travels as a
     * Serializable intent extra.
     */
    enum class PermissionType {
        LOCATION, NOTIFICATION
    }

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var locationListener: LocationListener

    private lateinit var binding: ActivityPermissionOnboardingBinding

    /**
     * Set in onCreate before any button or result callback can run; all later code relies on it.
     */
    private lateinit var permissionType: PermissionType

    /**
     * Registered as a field so that registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val granted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
            // Only fine location counts as granted. If the user allows just coarse location, the
            // result is logged as denied and no location updates start.
            if (granted) {
                locationListener.registerLocationUpdates()
            }
            finishOnboarding(
                if (granted) AnalyticsService.PermissionRequestResult.GRANTED else AnalyticsService.PermissionRequestResult.DENIED
            )
        }

    /**
     * The reminder preference is only ever set to true here, so unticking the box never turns
     * reminders off that were already on.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // The reminders are only switched on when notifications can be shown.
            if (granted && binding.checkBoxStartStopReminder.isChecked) {
                preferences.startStopRemindersEnabled = true
            }
            finishOnboarding(
                if (granted) AnalyticsService.PermissionRequestResult.GRANTED else AnalyticsService.PermissionRequestResult.DENIED
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionOnboardingBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        // A missing extra stops the activity at once. getIntent supplies the extra under the same
        // key.
        permissionType =
            IntentCompat.getSerializableExtra(intent, "permissionType", PermissionType::class.java)
                ?: throw RuntimeException("No PermissionType passed to Activity")

        when (permissionType) {
            PermissionType.LOCATION -> {
                binding.image.setImageResource(R.drawable.img_location_permission)
                binding.text.text = getString(R.string.location_permission_text)
                binding.detailText.text = getString(R.string.dialog_message_location_permission_rationale)
                // The reminder option applies only to notifications.
                binding.layoutStartStopReminder.visibility = View.GONE
            }

            PermissionType.NOTIFICATION -> {
                binding.image.setImageResource(R.drawable.img_notification_permission)
                binding.text.text = getString(R.string.notification_permission_text)
                binding.detailText.text = getString(R.string.dialog_message_notification_permission_rationale)
                binding.checkBoxStartStopReminder.text = getString(R.string.pref_summary_startstop_reminder)
                // The box starts from the current preference, so a user who already has reminders
                // on sees it ticked.
                binding.checkBoxStartStopReminder.isChecked = preferences.startStopRemindersEnabled
                binding.layoutStartStopReminder.visibility = View.VISIBLE
            }
        }

        binding.buttonAskMe.setOnClickListener { onAskMeClick() }
        binding.buttonNotNow.setOnClickListener {
            finishOnboarding(AnalyticsService.PermissionRequestResult.SKIPPED)
        }
    }

    fun onAskMeClick() {
        when (permissionType) {
            // Fine and coarse location are requested together; the callback then checks only fine.
            PermissionType.LOCATION -> locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            )

            PermissionType.NOTIFICATION ->
                // Below Android 13 notifications need no runtime permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Follows the same reminder rule as the permission callback. With no
                    // permission to ask for, the step is logged as granted.
                    if (binding.checkBoxStartStopReminder.isChecked) {
                        preferences.startStopRemindersEnabled = true
                    }
                    finishOnboarding(AnalyticsService.PermissionRequestResult.GRANTED)
                }
        }
    }

    private fun finishOnboarding(result: AnalyticsService.PermissionRequestResult) {
        // Sets the done flag before logging and closing, so the step counts as done whatever the
        // result was.
        when (permissionType) {
            PermissionType.LOCATION -> preferences.locationPermissionOnboardingDone = true
            PermissionType.NOTIFICATION -> preferences.notificationPermissionOnboardingDone = true
        }
        analyticsService.logPermissionRequest(
            when (permissionType) {
                PermissionType.LOCATION -> AnalyticsService.PermissionType.LOCATION
                PermissionType.NOTIFICATION -> AnalyticsService.PermissionType.NOTIFICATION
            },
            AnalyticsService.PermissionRequestContext.ONBOARDING,
            result,
        )
        finish()
    }

    companion object {
        fun getIntent(context: Context, permissionType: PermissionType): Intent {
            return Intent(context, PermissionOnboardingActivity::class.java).apply {
                // This key must match the one that onCreate reads.
                putExtra("permissionType", permissionType)
            }
        }
    }
}
