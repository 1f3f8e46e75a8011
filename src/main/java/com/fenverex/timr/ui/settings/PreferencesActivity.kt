/*
 * Shows the app's settings screen and keeps each row in step with the stored Preferences, the
 * administrator options in timrOptions and the permissions the app currently holds. onCreate
 * inflates the layout, shows each switch's saved state and attaches the listeners, while onResume
 * recomputes which rows are enabled, their summaries and whether each row's permission
 * precondition holds. Turning on something that needs a permission starts a request through one of
 * two launchers. Each request carries a callback that runs only when the needed permission
 * arrives, and that callback re-enters the matching setter. The setters write the new value to
 * Preferences and then start the related work: notification updates, syncs, or reminder
 * scheduling.
 */
package com.fenverex.timr.ui.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.databinding.ActivityPreferencesBinding
import com.fenverex.timr.extensions.getDisplayText
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.location.LocationBasedReminderService
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.notifications.NotificationPermissionRequestHelper
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.service.TimrMessageService
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.ui.CallbackContract
import com.fenverex.timr.ui.CallbackRequest
import com.fenverex.timr.util.Preferences
import javax.inject.Inject

class PreferencesActivity : DaggerTimrBaseActivity() {
    /**
     * Assigned in onCreate and read by onResume and by every setter below, so none of them may run
     * before onCreate has inflated the layout.
     */
    lateinit var binding: ActivityPreferencesBinding

    /**
     * Becomes true once a location request comes back with neither the foreground pair nor
     * background granted, and it is never reset. It is an ordinary field and is not saved to the
     * Bundle, so it lasts only as long as this activity instance.
     */
    private var permissionWasDenied = false

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var taskService: TaskService

    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var locationBasedReminderService: LocationBasedReminderService

    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var timrMessageService: TimrMessageService

    /**
     * Registered in a field initializer because AndroidX requires launchers to be registered
     * before the activity is started. The result lambda receives the permission map and the
     * callback that belongs to the request. Only the branches that grant access call that
     * callback, so a denied request leaves the stored preference unchanged.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(CallbackContract(ActivityResultContracts.RequestMultiplePermissions())) { (permissions, callback) ->
            if (permissions.getOrDefault(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    false,
                ) &&
                permissions.getOrDefault(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    false,
                )
            ) {
                // Foreground access was granted, but on API 29 and later the feature also needs
                // background access. Unless an earlier request was denied, the code asks again,
                // which on API 30 and later becomes the background-only request. If there was an
                // earlier denial, it skips straight to the callback. The callback then checks the
                // permissions again through setLocationBasedReminderPreference and can end in the
                // denial dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissions.getOrDefault(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        false,
                    ) && !permissionWasDenied
                ) {
                    // background location is still missing -> ask for it
                    requestLocationPermission {
                        // Passes the original callback down the chain, so the caller's
                        // continuation runs only once the second request also succeeds.
                        callback()
                    }
                } else {
                    // we already have the permission needed to use the feature
                    // -> we can trigger the permission callback
                    callback()
                }
            } else if (permissions.getOrDefault(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    false,
                )
            ) {
                // only background permission granted, still allowed
                callback()
            } else {
                // Nothing was granted. The flag makes the next requestLocationPermission call
                // check for a rationale before it asks again.
                permissionWasDenied = true
            }
        }
    /**
     * On denial the user sees the helper's explanation dialog instead of the callback, so the row
     * that asked for the permission keeps its old value.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(CallbackContract(ActivityResultContracts.RequestPermission())) { (isGranted, callback) ->
            if (!isGranted) {
                NotificationPermissionRequestHelper.showNotificationPermissionDeniedDialog(this)
            } else {
                callback()
            }
        }

    /**
     * Re-read on every access instead of cached, so a change made in system settings is picked up
     * by the next check.
     */
    private val backgroundLocationPermissionGranted
        get() = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        ) ==
            PackageManager.PERMISSION_GRANTED
    /**
     * Both fine and coarse access must be granted. If only one of them is held, this reports
     * false.
     */
    private val foregroundLocationPermissionGranted
        get() = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
    /**
     * On API 29 and later the reminder feature needs background access as well. Below that API
     * level the foreground pair is enough.
     */
    private val locationPermissionGranted
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            foregroundLocationPermissionGranted && backgroundLocationPermissionGranted
        } else {
            foregroundLocationPermissionGranted
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        // Called before setContentView, on the window's decor view.
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs only from the notification launcher's granted path, and it always turns the row on,
        // whatever value the switch was moved to when the request started.
        fun onNotificationPermissionGranted() {
            setNotificationPreference(true)
            binding.notificationPreference.preconditionSatisfied = true // per definition at this composition of the preference, the precondition is satisfied
            binding.notificationPreference.setSwitchChecked(true)
        }

        // The switch starts from the stored value. onResume then decides whether the row's
        // permission precondition holds.
        binding.notificationPreference.setSwitchChecked(preferences.notificationsEnabled)
        // The listener receives the requested state and whether the row's permission precondition
        // is missing. In that case no value is stored until the permission callback fires.
        binding.notificationPreference.setOnPreferenceChangeListener { enableNotification, permissionRequired ->
            if (permissionRequired) {
                logger.info("missing notification permission for notification preference, requesting permission")
                NotificationPermissionRequestHelper.requestNotificationPermission(
                    this,
                    notificationPermissionLauncher,
                ) {
                    onNotificationPermissionGranted()
                }
            } else {
                setNotificationPreference(enableNotification)
            }
        }
        // Tapping the row's error indicator starts the same permission request as toggling the
        // switch without permission.
        binding.notificationPreference.setErrorClickListener {
            logger.info("missing notification permission for notification preference, requesting permission")
            NotificationPermissionRequestHelper.requestNotificationPermission(
                this,
                notificationPermissionLauncher,
            ) {
                onNotificationPermissionGranted()
            }
        }

        // Mirrors onNotificationPermissionGranted for the task notification row, which uses the
        // same notification permission.
        fun onTaskNotificationPermissionGranted() {
            setTaskNotificationPreference(true)
            binding.taskNotificationPreference.preconditionSatisfied = true // per definition at this composition of the preference, the precondition is satisfied
            binding.taskNotificationPreference.setSwitchChecked(true)
        }

        // The initial switch state comes from the stored value. Whether the row can be edited is
        // decided in onResume from the administrator option.
        binding.taskNotificationPreference.setSwitchChecked(preferences.taskNotificationsEnabled)
        binding.taskNotificationPreference.setOnPreferenceChangeListener { enableNotification, permissionRequired ->
            if (permissionRequired) {
                logger.info("missing notification permission for task notification preference, requesting permission")
                NotificationPermissionRequestHelper.requestNotificationPermission(
                    this,
                    notificationPermissionLauncher,
                ) {
                    onTaskNotificationPermissionGranted()
                }
            } else {
                setTaskNotificationPreference(enableNotification)
            }
        }
        binding.taskNotificationPreference.setErrorClickListener {
            logger.info("missing notification permission for task notification preference, requesting permission")
            NotificationPermissionRequestHelper.requestNotificationPermission(
                this,
                notificationPermissionLauncher,
            ) {
                onTaskNotificationPermissionGranted()
            }
        }

        // The list of chosen task sources is edited in a separate screen. Its summary here is
        // refreshed in onResume when the user comes back.
        binding.taskSelectionPreference.setOnPreferenceClickListener {
            startActivity(Intent(this, TaskSelectionSettingsActivity::class.java))
        }

        // The dialog's checked item is the stored mode's ordinal, and the tapped index is mapped
        // back through RecordingMode.entries. For example, a tap on index 1 stores entries[1]. The
        // label array must therefore list the modes in enum order.
        binding.recordingModePreference.setOnPreferenceClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.recording_mode)
                .setSingleChoiceItems(
                    R.array.recording_mode_label,
                    preferences.recordingMode.ordinal,
                ) { dialog, which ->
                    val mode = RecordingMode.entries[which]
                    logger.info("recording_mode preference changed to: $mode")
                    preferences.recordingMode = mode
                    // Updates the summary at once, so the row is correct before onResume runs
                    // again.
                    binding.recordingModePreference.setSummary(mode.getDisplayText(this))
                    analyticsService.updateUserPropertyRecordingMode(mode)
                    // Closes the dialog after one choice, so there is no separate confirm button.
                    dialog.cancel()
                }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                .create()
                .show()
        }

        // Uses the same ordinal mapping as the recording mode dialog: the label array must follow
        // the order of LocationBasedReminderStatus. The choice goes through
        // setLocationBasedReminderPreference, which may first ask for permissions.
        binding.locationBasedReminderPreference.setOnPreferenceClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.location_based_reminder_preference_title)
                .setSingleChoiceItems(
                    R.array.location_based_reminder_label,
                    preferences.locationBasedReminder.ordinal,
                ) { dialog, which ->
                    setLocationBasedReminderPreference(LocationBasedReminderStatus.entries[which])
                    // The dialog closes right away, even when the choice still waits for a
                    // permission result.
                    dialog.cancel()
                }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                .create()
                .show()
        }

        // Re-submits the stored value. For any status other than OFF, this re-runs the location
        // and notification permission checks and requests whatever is still missing.
        binding.locationBasedReminderPreference.setErrorClickListener {
            setLocationBasedReminderPreference(
                preferences.locationBasedReminder,
            )
        } // preference will be brought to current state again

        // The reporting timeline row is hidden unless at least one of working time, project time
        // or drive log is shown. It is only wired up when it is visible.
        if (!permissionService.showWorkingTime &&
            !permissionService.showProjectTime && !permissionService.showDriveLog
        ) {
            binding.reportingTimelinePreference.setVisibility(View.GONE)
        } else {
            binding.reportingTimelinePreference.setVisibility(View.VISIBLE)
            binding.reportingTimelinePreference.setSwitchChecked(preferences.reportingTimelineEnabled)
            binding.reportingTimelinePreference.setOnPreferenceChangeListener { isReportingTimelineEnabled, _ ->
                logger.info("reporting_timeline preference changed to: $isReportingTimelineEnabled")
                // Stored without any permission step. The second listener argument is ignored for
                // this row.
                preferences.reportingTimelineEnabled = isReportingTimelineEnabled
            }
        }

        // Granted path for the start/stop reminder row. It always enables the reminders and marks
        // the row's precondition as met.
        fun onStartStopReminderPermissionGranted() {
            setStartStopReminderPreference(true)
            binding.startStopReminderPreference.preconditionSatisfied = true // per definition at this composition of the preference, the precondition is satisfied
            binding.startStopReminderPreference.setSwitchChecked(true)
        }

        // The initial switch state comes from the stored value. Whether the row can be edited is
        // decided in onResume.
        binding.startStopReminderPreference.setSwitchChecked(preferences.startStopRemindersEnabled)
        binding.startStopReminderPreference.setOnPreferenceChangeListener { enableReminder, permissionRequired ->
            if (permissionRequired) {
                logger.info("missing notification permission for start stop reminder preference, requesting permission")
                NotificationPermissionRequestHelper.requestNotificationPermission(
                    this,
                    notificationPermissionLauncher,
                ) {
                    onStartStopReminderPermissionGranted()
                }
            } else {
                setStartStopReminderPreference(enableReminder)
            }
        }
        binding.startStopReminderPreference.setErrorClickListener {
            logger.info("missing notification permission for start stop reminder preference, requesting permission")
            NotificationPermissionRequestHelper.requestNotificationPermission(
                this,
                notificationPermissionLauncher,
            ) {
                onStartStopReminderPermissionGranted()
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Everything here is recomputed on each resume. Permissions or administrator options may have
     * changed while the activity was in the background, including after the user returns from the
     * app details settings screen opened below.
     */
    override fun onResume() {
        super.onResume()

        // The notification, task notification and start/stop rows all depend on the same
        // notification permission.
        binding.notificationPreference.preconditionSatisfied = NotificationPermissionRequestHelper.checkNotificationPermission(this)

        binding.taskNotificationPreference.preconditionSatisfied = NotificationPermissionRequestHelper.checkNotificationPermission(this)
        // A non-null administrator value locks the row. A null timrOptions also yields null, so
        // the row stays editable.
        binding.taskNotificationPreference.setPreferenceEnabled(preferences.timrOptions?.newTaskNotification == null)
        // Lists the selected entries one per line. If nothing is selected, the summary is an empty
        // string.
        binding.taskSelectionPreference.setSummary(
            preferences.taskSelectionSettings.filter { it.selected }
                .joinToString("\n") { it.getDisplayText(this) },
        )
        // The mode can be changed only when no administrator value is set and both working time
        // and project time are explicitly true. A null timrOptions makes the last two checks
        // false, so the row is disabled.
        val isRecordingModeAllowedNow = preferences.timrOptions?.recordingMode == null &&
            (preferences.timrOptions?.workingTimeEnabled == true) &&
            (preferences.timrOptions?.projectTimeEnabled == true)
        // The first matching reason wins: classic-mode fallback, then an administrator setting,
        // then the general "not available" note. When the mode can be changed, the info text is
        // null.
        binding.recordingModePreference.setInfoText(
            if (permissionService.fallbackToClassicMode) {
                getString(R.string.recording_mode_fallback_to_classic_mode)
            } else if (preferences.timrOptions?.recordingMode != null) {
                getString(R.string.configuration_set_by_administrator)
            } else if (!isRecordingModeAllowedNow) {
                getString(R.string.info_recording_mode_setting_not_available)
            } else {
                null
            },
        )
        binding.recordingModePreference.setPreferenceEnabled(isRecordingModeAllowedNow)
        // The summary shows permissionService's recording mode instead of the raw stored
        // preference.
        binding.recordingModePreference.setSummary(permissionService.recordingMode.getDisplayText(this))
        // Read once and used for both the summary and the precondition, so the two cannot
        // disagree.
        val locationBasedReminderPreference = preferences.locationBasedReminder
        binding.locationBasedReminderPreference.setPreferenceEnabled(
            preferences.timrOptions?.locationBasedStartStopReminder == null,
        )
        binding.locationBasedReminderPreference.setSummary(
            locationBasedReminderPreference.getTitle(this) + "\n\n" +
                getString(R.string.location_based_reminder_preference_message),
        )
        // OFF needs no permissions. Any other status needs location permission, as defined by
        // locationPermissionGranted for the running API level, plus notification permission.
        binding.locationBasedReminderPreference.preconditionSatisfied = locationBasedReminderPreference == LocationBasedReminderStatus.OFF ||
                (
                    locationPermissionGranted &&
                        NotificationPermissionRequestHelper.checkNotificationPermission(this)
                    )
        binding.startStopReminderPreference.preconditionSatisfied = NotificationPermissionRequestHelper.checkNotificationPermission(this)
        // The row is editable only when no administrator value is set for start/stop reminders.
        binding.startStopReminderPreference.setPreferenceEnabled(preferences.timrOptions?.startStopReminders == null)
    }

    /**
     * Chooses which permissions to ask for and shows the explanation dialog, or the dialog that
     * points to app settings. grantedCallback is passed through to the launcher result.
     */
    private fun requestLocationPermission(grantedCallback: () -> Unit) {
        // determine the set of permission to request, depending on OS version and fulfilled permissions
        val permissionsToRequest =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and later the two kinds are requested in separate steps: first the
                // foreground pair, and once that is held, background alone.
                if (!foregroundLocationPermissionGranted) {
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                } else {
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // On API 29 all three permissions go into a single request.
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }
        // Offered instead of a new request when an earlier request was denied and no permission in
        // the set calls for a rationale. In that case the system may not prompt again, so this
        // dialog sends the user to the app's details screen in system settings.
        fun denyDialog() {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_title_location_permission_denied)
                .setMessage(
                    getString(R.string.background_location_permission_info_location_based_reminder) +
                        "\n\n" +
                        getString(R.string.location_permission_denied_location_based_reminder),
                )
                .setNegativeButton(R.string.decline) { dialog, _ ->
                    dialog.cancel()
                }.setPositiveButton(
                    R.string.settings,
                ) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" scheme with this app's package name opens this app's own
                    // details page.
                    val uri =
                        Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }.show()
        }

        // if permission has been denied before, do not show the dialog again
        if (permissionWasDenied) {
            // check if rationale dialog should be shown
            var showRationale = false
            // If even one permission still calls for a rationale, the normal dialog and request
            // are used.
            for (permission in permissionsToRequest) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    showRationale = true
                    break
                }
            }
            if (!showRationale) {
                denyDialog()
                return
            }
        }
        // This is the path taken when nothing was denied before or a rationale applies. The
        // request itself is launched only if the user accepts the dialog.
        showLocationPermissionDialog(permissionsToRequest, grantedCallback)
    }

    /**
     * Handles every status change. For any value other than OFF it first makes sure location and
     * then notification permission are held. Each missing permission starts a request whose
     * callback calls this method again with the same value, so the value is applied only after
     * every check passes.
     */
    private fun setLocationBasedReminderPreference(locationBasedReminderPreference: LocationBasedReminderStatus) {
        if (locationBasedReminderPreference != LocationBasedReminderStatus.OFF) {
            if (!locationPermissionGranted) {
                logger.info("missing location permission for location based reminder preference, requesting permission")
                requestLocationPermission {
                    setLocationBasedReminderPreference(locationBasedReminderPreference)
                }
                // Returns without applying. On a grant the callback re-enters, and then the
                // notification check runs next.
                return
            }
            if (!NotificationPermissionRequestHelper.checkNotificationPermission(this)) {
                logger.info("missing notification permission for location based reminder preference, requesting permission")
                NotificationPermissionRequestHelper.requestNotificationPermission(
                    this,
                    notificationPermissionLauncher,
                ) {
                    setLocationBasedReminderPreference(locationBasedReminderPreference)
                }
                return
            }
        }
        // Reached for OFF right away, or for other values once both permissions are held. The
        // precondition can then be marked as met.
        applyLocationBasedReminderPreference(locationBasedReminderPreference)
        binding.locationBasedReminderPreference.preconditionSatisfied = true
        binding.locationBasedReminderPreference.setSummary(
            locationBasedReminderPreference.getTitle(this) + "\n\n" +
                getString(R.string.location_based_reminder_preference_message),
        )
    }

    /**
     * Stores the status first, then starts the matching work. OFF removes all location reminders.
     * Any other value reschedules them all and registers for location updates.
     */
    private fun applyLocationBasedReminderPreference(locationBasedReminder: LocationBasedReminderStatus) {
        logger.info("location based reminders preference changed to: $locationBasedReminder")
        preferences.locationBasedReminder = locationBasedReminder
        if (locationBasedReminder == LocationBasedReminderStatus.OFF) {
            locationBasedReminderService.removeAllLocationBasedReminders()
        } else {
            locationBasedReminderService.rescheduleAllLocationBasedReminders()
            locationListener.registerLocationUpdates()
        }
    }

    /**
     * After storing the value, the recording notification is refreshed so it matches the new
     * setting.
     */
    private fun setNotificationPreference(isNotificationEnabled: Boolean) {
        logger.info("notifications preference changed to: $isNotificationEnabled")
        preferences.notificationsEnabled = isNotificationEnabled
        notificationController.updateRecordingNotification()
    }

    /**
     * Enabling triggers a full-refresh sync, tagged with the reason it was queued. Disabling
     * deletes the stored start/stop messages.
     */
    private fun setStartStopReminderPreference(isStartStopReminderEnabled: Boolean) {
        logger.info("startstop_reminder preference changed to: $isStartStopReminderEnabled")
        preferences.startStopRemindersEnabled = isStartStopReminderEnabled
        if (isStartStopReminderEnabled) {
            SyncWorker.enqueueSync(
                this,
                SyncOptions.FULL_REFRESH,
                SyncWorker.EnqueueReason.START_STOP_REMINDER_PREFERENCE_CHANGED,
            )
        } else {
            timrMessageService.deleteStartStopMessages()
        }
    }

    /**
     * The unused task count is refreshed on every change, whether the setting is turned on or off.
     */
    private fun setTaskNotificationPreference(isTaskNotificationEnabled: Boolean) {
        logger.info("task notifications preference changed to: $isTaskNotificationEnabled")
        taskService.refreshUnusedTaskCount()
        // Task selection mode is set to recommended-and-recent only when notifications are being
        // enabled and no administrator value exists for task selection.
        if (isTaskNotificationEnabled && preferences.timrOptions?.taskSelection == null) {
            preferences.enableTaskSelectionMode(TaskSelectionMode.RECOMMENDED_AND_RECENT)
        }
        preferences.taskNotificationsEnabled = isTaskNotificationEnabled
    }

    /**
     * Explains why location is needed and offers a button that continues the flow. What that
     * button does depends on the API level and on the permissions already held.
     */
    private fun showLocationPermissionDialog(
        permissions: Array<String>,
        grantedCallback: () -> Unit,
    ) {
        val builder = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_title_location_permission_denied)
            .setNegativeButton(R.string.decline) { dialog, _ ->
                dialog.cancel()
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later, an array of exactly the background permission means the
            // foreground pair is already held. The message names the background option through
            // getBackgroundPermissionOptionLabel.
            if (permissions.contentEquals(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
                builder.setMessage(
                    getString(R.string.background_location_permission_info_location_based_reminder) +
                        "\n\n" +
                        getString(
                            R.string.location_permission_required_location_based_reminder_API30,
                            packageManager.getBackgroundPermissionOptionLabel(),
                        ),
                )
                builder.setPositiveButton(R.string.settings) { _, _ ->
                    locationPermissionLauncher.launch(
                        CallbackRequest(
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            grantedCallback,
                        ),
                    )
                }
            } else {
                // requestLocationPermission asked for the foreground pair, so the positive button
                // requests it. A grant then leads to the background step through the launcher's
                // result handling.
                if (!foregroundLocationPermissionGranted) {
                    builder.setMessage(
                        getString(R.string.background_location_permission_info_location_based_reminder) +
                            "\n\n" +
                            getString(R.string.location_permission_required_location_based_reminder),
                    )
                    builder.setPositiveButton(R.string.onboarding_ask_me) { _, _ ->
                        locationPermissionLauncher.launch(
                            CallbackRequest(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                ),
                                grantedCallback,
                            ),
                        )
                    }
                } else {
                    // Foreground is held even though the array is not the background-only one. The
                    // dialog asks for background access in the same way as above.
                    builder.setMessage(
                        getString(R.string.background_location_permission_info_location_based_reminder) +
                            "\n\n" +
                            getString(
                                R.string.location_permission_required_location_based_reminder_API30,
                                packageManager.getBackgroundPermissionOptionLabel(),
                            ),
                    )
                    builder.setPositiveButton(R.string.settings) { _, _ ->
                        locationPermissionLauncher.launch(
                            CallbackRequest(
                                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                grantedCallback,
                            ),
                        )
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // On API 29 every case shows the same message. Only the positive button changes with
            // the foreground state.
            builder.setMessage(
                getString(R.string.background_location_permission_info_location_based_reminder) +
                    "\n\n" +
                    getString(R.string.location_permission_required_location_based_reminder_background_location),
            )
            // While foreground access is missing, the button launches the full three-permission
            // request. Once foreground access is held, the button opens app settings instead, and
            // the callback does not run there.
            if (!foregroundLocationPermissionGranted) {
                builder.setPositiveButton(R.string.onboarding_ask_me) { _, _ ->
                    locationPermissionLauncher.launch(
                        CallbackRequest(
                            permissions,
                            grantedCallback,
                        ),
                    )
                }
            } else {
                builder.setPositiveButton(R.string.settings) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        } else {
            // Below API 29 only the foreground pair is requested, which also satisfies
            // locationPermissionGranted on those versions.
            builder.setMessage(
                getString(R.string.background_location_permission_info_location_based_reminder) +
                    "\n\n" +
                    getString(R.string.location_permission_required_location_based_reminder),
            )
            builder.setPositiveButton(R.string.onboarding_ask_me) { _, _ ->
                locationPermissionLauncher.launch(CallbackRequest(permissions, grantedCallback))
            }
        }
        // Nothing is requested until the user taps the positive button. Choosing decline just
        // closes the dialog, and the callback never runs.
        builder.create().show()
    }
}
