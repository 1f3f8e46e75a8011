/*
 * Builds a settings screen from an XML preferences resource and attaches listeners. Each listener
 * copies a changed value into the injected Preferences store, then triggers the side effect that
 * value needs: refreshing notifications, enqueuing a full sync, deleting start/stop messages, or
 * opening the task selection screen. Dependencies are injected before super.onCreate so the
 * listeners and onResume can use them. onResume recomputes the task selection and recording mode
 * summaries each time the screen returns, so choices made in the task selection activity show up
 * on return.
 */
package com.fenverex.timr.ui.settings

import android.content.Intent
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment

import com.fenverex.timr.R
import com.fenverex.timr.diagnostics.Log
import com.fenverex.timr.extensions.getDisplayText
import com.fenverex.timr.messages.TimrMessageService
import com.fenverex.timr.notifications.TimrNotificationsController
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncWorker
import com.fenverex.timr.util.Preferences

import dagger.android.AndroidInjection

import javax.inject.Inject

class PreferencesFragment : PreferenceFragment() {
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var timrNotificationsController: TimrNotificationsController

    @Inject
    lateinit var timrMessageService: TimrMessageService

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before any injected field is read; a lateinit field throws if
        // accessed while still unset.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        // Each key looked up below is dereferenced without a null check, so it must be declared in
        // this resource.
        addPreferencesFromResource(R.xml.preferences)

        val notificationsPreference = findPreference("notifications")
        notificationsPreference.onPreferenceChangeListener =
                object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                        Log.getLogger().info("notifications preference changed to: " + newValue)
                        // The cast requires the preference to deliver a Boolean, as a switch or
                        // checkbox does; returning true lets the framework store the new value.
                        preferences.notificationsEnabled = newValue as Boolean
                        // The store is written first so the controller sees the new setting when
                        // it refreshes.
                        timrNotificationsController.update()
                        return true
                    }
                }

        val extendedNotificationPref = findPreference("extended_notifications")
        extendedNotificationPref.onPreferenceChangeListener =
                object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                        Log.getLogger().info("extended_notifications preference changed to: " + newValue)
                        // This handler follows the same order as the one above: store the flag,
                        // then refresh the notifications.
                        preferences.setExpandedNotificationsEnabled(newValue as Boolean)
                        timrNotificationsController.update()
                        return true
                    }
                }

        val taskSelectionPref = findPreference("task_selection")
        taskSelectionPref.setOnPreferenceClickListener(
                object : Preference.OnPreferenceClickListener {
                    override fun onPreferenceClick(preference: Preference): Boolean {
                        // Returning true marks the click as handled, so the preference takes no
                        // default action.
                        activity.startActivity(
                                Intent(
                                        activity,
                                        TaskSelectionSettingsActivity::class.java
                                )
                        )
                        return true
                    }
                })

        val startStopRemindersPreference = findPreference("startstop_reminder")
        startStopRemindersPreference.onPreferenceChangeListener =
                object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                        Log.getLogger().info("startstop_reminder preference changed to: " + newValue)
                        val isEnabled = newValue as Boolean
                        preferences.startStopRemindersEnabled = isEnabled
                        // Enabling requests a full refresh sync tagged with this preference change
                        // as its reason, while disabling deletes the existing start/stop messages
                        // instead of syncing.
                        if (isEnabled) {
                            SyncWorker.enqueueSync(activity.applicationContext, SyncOptions.FULL_REFRESH,
                                    SyncWorker.EnqueueReason.START_STOP_REMINDER_PREFERENCE_CHANGED)
                        } else {
                            timrMessageService.deleteStartStopMessages()
                        }
                        return true
                    }
                }

        val recordingModePref = findPreference("recording_mode")
        recordingModePref.onPreferenceChangeListener =
                object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                        Log.getLogger().info("recording_mode preference changed to: " + newValue)
                        // The list preference stores the constant's index as a string, so "1"
                        // selects the second RecordingMode value; text that is not a number, or an
                        // index outside the constant count, throws.
                        val recordingMode = Preferences.RecordingMode.values()[(newValue as String).toInt()]
                        preferences.recordingMode = recordingMode
                        // The summary is read back from the store, so it shows the mode that was
                        // actually saved.
                        preference.summary = preferences.recordingMode.getDisplayText(activity)
                        return true
                    }
                }
    }

    override fun onResume() {
        findPreference("task_selection").summary =
                preferences.taskSelectionSettings.filter { it.selected }.joinToString("\n") {
                    it.getDisplayText(activity)
                }

        findPreference("recording_mode").summary = preferences.recordingMode.getDisplayText(activity)

        super.onResume()
    }
}
