/*
 * Turns app events and settings into Firebase Analytics calls through the injected
 * FirebaseAnalytics instance, the class's only state. Most methods build a fresh Bundle of string,
 * int or boolean parameters and log it under a fixed or caller-given event name. The update
 * methods set user properties instead, packing several settings into one string. Two private
 * helpers prepare values for this: one shortens location requirements to compact codes, and one
 * buckets the gap between recordings into an enum whose name is logged. No method depends on
 * another being called first.
 */
package com.fenverex.timr.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenverex.timr.json.model.LocationRequirement
import com.fenverex.timr.json.model.TimrMessageType
import com.fenverex.timr.json.model.TimrOptions
import com.fenverex.timr.json.model.WorkingTimeTypeCategory
import com.fenverex.timr.rating.RatingHandler
import com.fenverex.timr.syncservice.SyncOptions

class AnalyticsService
constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    // Short codes keep the three combined requirements of the location_tracking property compact.
    // The when has no else branch, so adding a requirement value stops compilation until it is
    // mapped here.
    private fun getFirebaseShortLogValue(requirement: LocationRequirement): String =
        when (requirement) {
            LocationRequirement.OFF -> "OFF"
            LocationRequirement.IF_AVAILABLE -> "IF"
            LocationRequirement.REQUIRED -> "REQ"
            LocationRequirement.REQUIRED_100 -> "REQ100"
            LocationRequirement.REQUIRED_250 -> "REQ250"
            LocationRequirement.REQUIRED_1000 -> "REQ1000"
        }

    // These are the buckets for the gap between the previous recording's end and a new start. They
    // are logged by name, so renaming a constant changes the reported values.
    enum class EndToStartTimeDifference{
        BELOW_1_MIN,
        BELOW_5_MIN,
        BELOW_15_MIN,
        BELOW_1_HOUR,
        BELOW_12_HOURS,
        OVER_12_HOURS,
        UNDEFINED
    }

    // The millisecond gap is reduced to whole minutes by integer division, which truncates. For
    // example, a start 450000 ms after the previous end gives 7 minutes, which is BELOW_15_MIN. A
    // 119-second gap gives 1, so it is BELOW_1_MIN, and 5 min 59 s gives 5, so it is BELOW_5_MIN.
    private fun getTimeDifference(startTime: Long, previousEndTime: Long?): EndToStartTimeDifference{
        return if (previousEndTime != null) {
            // difference in whole minutes; negative differences count as below one minute
            when (((startTime - previousEndTime) / 1000 / 60)) {
                    in Long.MIN_VALUE..1 -> EndToStartTimeDifference.BELOW_1_MIN
                    in 2..5 -> EndToStartTimeDifference.BELOW_5_MIN
                    in 6..15 -> EndToStartTimeDifference.BELOW_15_MIN
                    in 16..60 -> EndToStartTimeDifference.BELOW_1_HOUR
                    in 61..720 -> EndToStartTimeDifference.BELOW_12_HOURS
                    else -> EndToStartTimeDifference.OVER_12_HOURS
                }
        } else {
            // Without a previous end time no gap can be measured.
            EndToStartTimeDifference.UNDEFINED
        }
    }

    // Logs the event name alone, with no parameters.
    fun logEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }

    fun recentNotesSelected(eventSource: String) {
        val bundle = Bundle()
        bundle.putString("source", eventSource)
        firebaseAnalytics.logEvent("recent_notes_selected", bundle)
    }

    fun logTaskSelected(taskSource: String, taskIndex: Int) {
        val bundle = Bundle()
        bundle.putString("event_source", taskSource)
        // A negative index leaves task_index out of the bundle entirely, so the event then carries
        // only its source.
        if (taskIndex >= 0){
            bundle.putInt("task_index", taskIndex)
        }
        firebaseAnalytics.logEvent("task_selected", bundle)
    }

    fun logTaskCreated(eventSource: String) {
        val bundle = Bundle()
        bundle.putString("source", eventSource)
        firebaseAnalytics.logEvent("task_created", bundle)
    }

    fun logStartTrialClicked(screen: Int) {
        val bundle = Bundle()
        bundle.putInt("screen", screen)
        firebaseAnalytics.logEvent("start_trial_clicked", bundle)
    }

    fun logHelpIconClicked(source: String) {
        val bundle = Bundle()
        bundle.putString("source", source)
        firebaseAnalytics.logEvent("help_icon_clicked", bundle)
    }

    fun recordUpdatedInBackground(type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        firebaseAnalytics.logEvent("background_updated_record", bundle)
    }

    @SuppressLint("Range")
    fun updateAppConfigurationSettings(timrOptions: TimrOptions, ongoingNotificationEnabled: Boolean, ongoingNotificationExpanded: Boolean, startStopReminderEnabled: Boolean) {
        // The property is "disabled" whenever the notification is off, whatever the expanded flag
        // says. It is "expanded" only when both flags are true.
        firebaseAnalytics.setUserProperty("ongoing_notification", "${if (ongoingNotificationEnabled) { if (ongoingNotificationExpanded) "expanded" else "enabled" } else "disabled" }")
        firebaseAnalytics.setUserProperty("start_stop_reminder", "${if (startStopReminderEnabled) "enabled" else "disabled"}")
        // The value combines working time, project time and drive log, for example
        // "wt=OFF_pt=IF_dl=REQ250".
        firebaseAnalytics.setUserProperty("location_tracking", "wt=${getFirebaseShortLogValue(timrOptions.locationRequirementWorkingTime)}_pt=${getFirebaseShortLogValue(timrOptions.locationRequirementProjectTime)}_dl=${getFirebaseShortLogValue(timrOptions.locationRequirementDriveLog)}")
        // The booleans render as true/false, for example "wt=true_pt=false_dl=true".
        firebaseAnalytics.setUserProperty("recording_time_changeable", "wt=${timrOptions.editWorkTimeAllowed}_pt=${timrOptions.editProjectTimeAllowed}_dl=${timrOptions.editDriveLogAllowed}")
    }

    fun updateUserPropertyPlanCategory(category: String) {
        firebaseAnalytics.setUserProperty("plan_category", category)
    }

    fun updateUserPropertyFeatureConfig(workingTimeConfig: Boolean, projectTimeConfig: Boolean, driveLogConfig: Boolean) {
        // The same wt/pt/dl layout is used here, for example "wt=true_pt=false_dl=true".
        firebaseAnalytics.setUserProperty("feature_config", "wt=${workingTimeConfig}_pt=${projectTimeConfig}_dl=${driveLogConfig}")
    }

    fun updateUserPropertyUserStatus(status: String) {
        firebaseAnalytics.setUserProperty("user_status", status)
    }

    fun logReportPDFExportedEvent(recordType: String, grouping: String) {
        val bundle = Bundle()
        bundle.putString("record_type", recordType)
        bundle.putString("grouping", grouping)
        firebaseAnalytics.logEvent("report_pdf_exported", bundle)
    }

    fun logSyncEvent(successful: Boolean, enqueueReason: String?, syncOptions: SyncOptions) {
        val bundle = Bundle()
        // enqueueReason may be null. Bundle.putString stores a null value rather than failing.
        bundle.putString("enqueue_reason", enqueueReason)
        bundle.putBoolean("successful", successful)
        bundle.putString("options", syncOptions.name)
        firebaseAnalytics.logEvent("sync_performed", bundle)
    }

    fun logConnectEvent(reLoggedIn: Boolean) {
        // The login kind is carried only in the event name, with no parameters.
        logEvent(if (reLoggedIn) "user_re_logged_in" else "login")
    }

    fun foregroundTriggeredSync(recordSynced: Boolean, refreshChanged: Boolean) {
        val bundle = Bundle()
        // The two flags map to four labels. The else branch is reached only when both recordSynced
        // and refreshChanged are true.
        bundle.putString("sync_result", when {
            !recordSynced && !refreshChanged -> "nothing"
            recordSynced && !refreshChanged -> "record_synced"
            !recordSynced && refreshChanged -> "record_refresh_changed"
            else -> "record_synced_and_refresh_changed" })
        firebaseAnalytics.logEvent("foreground_triggered_sync", bundle)
    }

    // This overload has no recording_item_changed parameter. Kotlin calls with three arguments
    // resolve here instead of to the overload below.
    fun logRecordingEvent(event: String, recordType: String, eventSource: String) {
        val bundle = Bundle()
        bundle.putString("record_type", recordType)
        bundle.putString("event_source", eventSource)
        firebaseAnalytics.logEvent(event, bundle)
    }

    // @JvmOverloads also gives Java callers a four-argument version. The
    // working_time_type_category entry appears only when a category is passed.
    @JvmOverloads
    fun logRecordingEvent(event: String, recordType: String, eventSource: String, recordingItemChanged: Boolean, category: WorkingTimeTypeCategory? = null) {
        val bundle = Bundle()
        bundle.putString("record_type", recordType)
        bundle.putString("event_source", eventSource)
        bundle.putBoolean("recording_item_changed", recordingItemChanged)
        category?.let {
            bundle.putString("working_time_type_category", category.name)
        }
        firebaseAnalytics.logEvent(event, bundle)
    }

    fun logRecordingStartEvent(recordType: String, eventSource: String, recordingItemChanged: Boolean, startTime: Long, previousEndTime: Long?) {
        val bundle = Bundle()
        bundle.putString("record_type", recordType)
        bundle.putString("event_source", eventSource)
        // The bucket is stored by enum name, for example "BELOW_15_MIN", or "UNDEFINED" when
        // previousEndTime is null.
        bundle.putString("start_end_time_difference", getTimeDifference(startTime, previousEndTime).toString())
        bundle.putBoolean("recording_item_changed", recordingItemChanged)
        firebaseAnalytics.logEvent("recording_start", bundle)
    }

    fun logLocationSettingRemoved(trackingEnabled: Boolean, allLocOptional: Boolean) {
        val bundle = Bundle()
        // Both flags are packed into one string, for example
        // "tracking_enabled=true_all-loc-optional=false".
        bundle.putString("configuration", "tracking_enabled=${trackingEnabled}_all-loc-optional=${allLocOptional}")
        firebaseAnalytics.logEvent("location_setting_removed", bundle)
    }

    fun qrCodeTextScanned(screenName: String, target: String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("target", target)
        firebaseAnalytics.logEvent("qr_code_text_scanned", bundle)
    }

    // Both interactions are logged through their toString values, alongside the dismiss count.
    fun trackRatingEvent(firstInteraction: RatingHandler.FirstInteraction, secondInteraction: RatingHandler.SecondInteraction, dismissCount: Int) {
        val bundle = Bundle()
        bundle.putString("first_interaction", firstInteraction.toString())
        bundle.putString("second_interaction", secondInteraction.toString())
        bundle.putInt("dismiss_count", dismissCount)
        firebaseAnalytics.logEvent("app_rating_view", bundle)
    }

    // The caller chooses the event name. The message type is logged via toString under
    // notification_type.
    fun logTimrMessageEvent(eventName: String, timrMessageType: TimrMessageType, shownToUser: Boolean) {
        val bundle = Bundle()
        bundle.putString("notification_type", timrMessageType.toString())
        bundle.putBoolean("shown_to_user", shownToUser)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun setScreen(activity: Activity, screenName: String) {
        // The screen class override is passed as null, so only the activity and the given screen
        // name are reported.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

}
