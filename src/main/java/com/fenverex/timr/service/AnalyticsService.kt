/*
 * Translates app-level facts into Firebase Analytics events and user properties. Each log method
 * builds a Bundle of string, int and boolean parameters and hands it to logEvent, while the
 * updateUserProperty methods set single string properties. Nested enums supply the fixed parameter
 * values, mostly through their value field. Preferences are read and written for the signup-based
 * activation flag and for the analytics switch, which setAndStoreAnalyticsCollectionEnabled,
 * resetAnalyticsState and setAnalyticsState push to the SDK. PermissionService is read only while
 * the app configuration properties are set.
 */
package com.fenverex.timr.service

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.TimrMessageType
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.rating.RatingHandler
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.fenverex.timr.ui.setupwizard.ClientSegmentation
import com.fenverex.timr.util.Preferences
import org.slf4j.LoggerFactory
import java.time.LocalDate

/**
 * File-level logger used for local diagnostics such as signup-date parse failures and changes to
 * the collection switch.
 */
private val logger = LoggerFactory.getLogger(AnalyticsService::class.java)

/**
 * Convenience and semantic layer for logging analytic events to Firebase. Typically this service
 * is a wrapper around the Firebase SDK, and only takes object instances from our codebase in order
 * to process them.
 */
class AnalyticsService(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val permissionService: PermissionService,
    private val preferences: Preferences
) {
    //
    // Logging events
    //

    fun logNotificationShown(messageType: String) {
        // The message type is passed through unchanged as notification_type;
        // logNotificationClicked uses the same key, so shown and clicked events share one type
        // value.
        firebaseAnalytics.logEvent("notification_shown", Bundle().apply {
            putString("notification_type", messageType)
        })
    }

    fun logNotificationClicked(messageType: String) {
        firebaseAnalytics.logEvent("notification_clicked", Bundle().apply {
            putString("notification_type", messageType)
        })
    }

    fun logSyncEvent(successful: Boolean, reason: String?, syncOptions: SyncOptions) {
        firebaseAnalytics.logEvent("sync_performed", Bundle().apply {
            // A null reason is stored as a null string value; the SyncOptions constant is logged
            // by its enum name, so renaming a constant changes the reported value.
            putString("enqueue_reason", reason)
            putBoolean("successful", successful)
            putString("options", syncOptions.name)
        })
    }

    fun logReportOpened(
        eventName: String,
        isTeamLeader: Boolean,
        isAdmin: Boolean,
        isSingleUserMode: Boolean
    ) {
        // The event name comes from the caller, so one parameter set can serve any number of
        // report event names.
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            putBoolean("team_leader", isTeamLeader)
            putBoolean("admin", isAdmin)
            putBoolean("report_single_mode_enabled", isSingleUserMode)
        })
    }

    fun logReportFilter(
        eventName: String,
        isTeamLeader: Boolean,
        isAdmin: Boolean,
        userCount: Int,
        isCurrentUserOnly: Boolean,
        timespan: TimeSpan
    ) {
        // report_period is the TimeSpan constant name, so renaming a constant changes what
        // analytics receives.
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            putBoolean("team_leader", isTeamLeader)
            putBoolean("admin", isAdmin)
            putInt("user_count", userCount)
            putBoolean("current_user_only", isCurrentUserOnly)
            putString("report_period", timespan.name)
        })
    }

    // revisions defaults to false, so callers that do not export revisions may omit it.
    fun logReportPDFExportedEvent(recordType: String, grouping: String, revisions: Boolean = false) {
        firebaseAnalytics.logEvent("report_pdf_exported", Bundle().apply {
            putString("record_type", recordType)
            putString("grouping", grouping)
            putBoolean("revisions", revisions)
        })
    }

    fun foregroundTriggeredSync(recordSynced: Boolean, refreshRunningRecordChanged: Boolean) {
        firebaseAnalytics.logEvent("foreground_triggered_sync", Bundle().apply {
            // Maps the two flags to one of four labels; for example recordSynced true and
            // refreshRunningRecordChanged false gives record_synced, and the else branch is
            // reached only when both are true.
            val result = when {
                (!recordSynced && !refreshRunningRecordChanged) -> "nothing"
                ( recordSynced && !refreshRunningRecordChanged) -> "record_synced"
                (!recordSynced &&  refreshRunningRecordChanged) -> "record_refresh_changed"
                else -> "record_synced_and_refresh_changed"
            }
            putString("sync_result", result)
        })
    }

    fun setScreen(activity: Activity, screenName: String) {
        // No screen class override is passed, only the given screen name.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    fun updateUserPropertyPlanCategory(category: String) {
        firebaseAnalytics.setUserProperty("plan_category", category)
    }

    fun updateUserPropertyRecordingMode(mode: RecordingMode) {
        firebaseAnalytics.setUserProperty("recording_mode", mode.name)
    }

    fun updateUserPropertyClientSegmentation(clientSegmentation: ClientSegmentation?) {
        // A null segmentation passes a null value, which Firebase Analytics treats as clearing the
        // property; logSetupWizardEvent instead substitutes undefined.
        firebaseAnalytics.setUserProperty("client_segmentation", clientSegmentation?.name)
    }

    fun updateUserPropertyFeatureConfig(
        workingTimeEnabled: Boolean, projectTimeEnabled: Boolean, driveLogEnabled: Boolean
    ) {
        // Booleans are rendered with toString, so true, false, true gives
        // wt=true_pt=false_dl=true.
        firebaseAnalytics.setUserProperty(
            "feature_config", "wt=${workingTimeEnabled}_pt=${projectTimeEnabled}_dl=$driveLogEnabled"
        )
    }

    @SuppressLint("Range")
    fun updateAppConfigurationSettings(
        timrOptions: TimrOptions,
        notificationsEnabled: Boolean,
        startStopReminderEnabled: Boolean,
        locationBasedStartStopReminder: LocationBasedReminderStatus
    ) {
        // Each user property is a single string, so the boolean switches become enabled or
        // disabled.
        firebaseAnalytics.setUserProperty("ongoing_notification", if (notificationsEnabled) "enabled" else "disabled")
        firebaseAnalytics.setUserProperty("start_stop_reminder", if (startStopReminderEnabled) "enabled" else "disabled")
        // Uses the short codes from getFirebaseShortLogValue; for example OFF, REQUIRED_250 and
        // IF_AVAILABLE produce wt=OFF_pt=REQ250_dl=IF.
        firebaseAnalytics.setUserProperty("location_tracking", "wt=${getFirebaseShortLogValue(timrOptions.locationRequirementWorkingTime)}" +
                "_pt=${getFirebaseShortLogValue(timrOptions.locationRequirementProjectTime)}" +
                "_dl=${getFirebaseShortLogValue((timrOptions.locationRequirementDriveLog))}"
        )
        // The three PermissionService values are interpolated as they render to strings, in the
        // same wt, pt, dl order as the other composite properties.
        firebaseAnalytics.setUserProperty("rec_time_changeable",
            "wt=${permissionService.workingTimeDateTimeChangeable}" +
                    "_pt=${permissionService.projectTimeDateTimeChangeable}" +
                    "_dl=${permissionService.driveLogDateTimeChangeable}"
        )
        // The status is logged as its toString in lower case.
        firebaseAnalytics.setUserProperty("location_based_reminder", locationBasedStartStopReminder.toString().lowercase())
        // With a null interaction date, a stored signup date always yields false here, while the
        // other two signup states still yield true or undetermined, so this call never newly marks
        // a user activated.
        updateUserPropertyActivated(null)
    }

    /**
     * Updates the user property activated based on the signup date and the interaction date.
     *
     * Semantics of the signup date:
     *  - null -> activation can't be determined
     *  - "" -> the user is considered activated
     *  - "YYYY-MM-DD" -> the user is considered activated if the relevant interaction is after the signup date
     *
     *  @param interactionDate the date of the relevant interaction (nullable)
     */
    fun updateUserPropertyActivated(interactionDate: LocalDate?) {
        val signUpDate = preferences.signupDate
        if (signUpDate == "") {
            firebaseAnalytics.setUserProperty("activated", "true")
        } else if (signUpDate == null) {
            firebaseAnalytics.setUserProperty("activated", "undetermined")
        } else {
            val signUpLocalDate = try {
                // Expects ISO yyyy-MM-dd; any parse failure is logged and the method returns
                // without setting the property, leaving its previous value in place.
                LocalDate.parse(signUpDate)
            } catch (e: Exception) {
                logger.error("Error parsing signup date", e)
                return
            }

            // isBefore is strict, so an interaction on the signup day itself does not count: for
            // signup day D, an interaction on D gives false and one on the following day gives
            // true, while a null interaction always gives false.
            val userIsActivated = interactionDate != null && signUpLocalDate.isBefore(interactionDate)
            if (userIsActivated) {
                firebaseAnalytics.setUserProperty("activated", "true")
                // Overwriting the stored signup date makes later calls report true without
                // parsing, so activation, once reached, is not reverted.
                preferences.signupDate = ""
            } else {
                firebaseAnalytics.setUserProperty("activated", "false")
            }
        }
    }

    fun updateUserPropertyUserStatus(status: String) {
        firebaseAnalytics.setUserProperty("user_status", status)
    }

    fun updateUserPropertyActionWidgetCount(count: Int) {
        // User properties are strings, so the count is converted with toString; the information
        // widget count below follows the same rule.
        firebaseAnalytics.setUserProperty("action_widget_count", count.toString())
    }

    fun updateUserPropertyInformationWidgetCount(count: Int) {
        firebaseAnalytics.setUserProperty("information_widget_count", count.toString())
    }

    fun logStartTrialClicked(screenNumber: Int) {
        firebaseAnalytics.logEvent("start_trial_clicked", Bundle().apply {
            putInt("screen", screenNumber)
        })
    }

    fun logSetupWizardEvent(clientSegmentation: ClientSegmentation?) {
        firebaseAnalytics.logEvent("setupwizard_finished", Bundle().apply {
            // A null segmentation is logged as the literal undefined, so the event always carries
            // sign_up_role.
            putString("sign_up_role", clientSegmentation?.name ?: "undefined")
        })
    }

    fun logSuggestedRouteTagRemoved(type: String) {
        firebaseAnalytics.logEvent("suggested_route_tag_removed", Bundle().apply {
            putString("tag_type", type)
        })
    }

    fun logLoginFailed(error: BackendError) {
        // Which parameters appear depends on the error subtype; see getFirebaseParameters.
        firebaseAnalytics.logEvent("login_failed", getFirebaseParameters(error))
    }

    fun logMigrationToTokenLoginFailed(error: BackendError) {
        // Shares its event name with the String overload further down, so the reason key holds
        // either an error key from getLoggingKey or the caller's free text.
        firebaseAnalytics.logEvent(
            "migration_to_token_login_failed",
            getFirebaseParameters(error)
        )
    }

    fun logConnectEvent(isReLogin: Boolean) {
        // The event name depends only on the flag, and the event carries no parameters.
        logEvent(if (isReLogin) "user_re_logged_in" else "login")
    }

    fun logAddStopoverClicked(eventSource: String) {
        firebaseAnalytics.logEvent("add_stopover_clicked", Bundle().apply {
            putString("event_source", eventSource)
        })
    }

    fun logAddDestinationClicked(eventSource: String) {
        firebaseAnalytics.logEvent("add_destination_clicked", Bundle().apply {
            putString("event_source", eventSource)
        })
    }

    fun logEvent(eventName: String) {
        // Passes a null Bundle, so the event is logged without custom parameters.
        firebaseAnalytics.logEvent(eventName, null)
    }

    fun logRecordingEvent(event: String, recordType: String, eventSource: String?) {
        firebaseAnalytics.logEvent(event, Bundle().apply {
            putString("record_type", recordType)
            // event_source is added only when present, so an absent source leaves the key out
            // instead of storing null.
            eventSource?.let { putString("event_source", eventSource) }
        })
    }

    fun logRecordingEvent(
        event: String,
        recordType: String,
        eventSource: String?,
        timeValidationState: TimeValidationState
    ) {
        firebaseAnalytics.logEvent(event, Bundle().apply {
            putString("record_type", recordType)
            // time_valid is the toString of the validation state.
            putString("time_valid", timeValidationState.toString())
            eventSource?.let { putString("event_source", eventSource) }
        })
    }

    // @JvmOverloads adds a Java overload without category; category defaults to null and is then
    // left out of the bundle.
    @JvmOverloads
    fun logRecordingEvent(
        event: String,
        recordType: String,
        eventSource: String,
        changedRecordingItems: List<ChangedRecordingItem>?,
        category: WorkingTimeTypeCategory? = null
    ) {
        // eventSource is non-null here, so event_source is always present, unlike in the nullable
        // overloads.
        firebaseAnalytics.logEvent(event, Bundle().apply {
            putString("record_type", recordType)
            putString("event_source", eventSource)
            // Items are joined by their value with commas, so START_TIME and TASK give
            // start_time,task; a null or empty list instead sets nothing_was_changed to true, so
            // exactly one of the two keys is present.
            if (!changedRecordingItems.isNullOrEmpty()) putString("changed_recording_item", changedRecordingItems.joinToString(",") { it.value })
            else putBoolean("nothing_was_changed", true)
            category?.let {
                putString("working_time_type_category", category.name)
            }
        })
    }

    // Same as the previous overload plus time_valid, with a nullable event source that is left out
    // when null.
    @JvmOverloads
    fun logRecordingEvent(
        event: String, recordType: String, eventSource: String?,
        timeValidationState: TimeValidationState, changedRecordingItems: List<ChangedRecordingItem>?,
        category: WorkingTimeTypeCategory? = null
    ) {
        firebaseAnalytics.logEvent(event, Bundle().apply {
            putString("record_type", recordType)
            putString("time_valid", timeValidationState.toString())
            if (!changedRecordingItems.isNullOrEmpty()) putString("changed_recording_item", changedRecordingItems.joinToString(",") { it.value })
            else putBoolean("nothing_was_changed", true)
            category?.let {
                putString("working_time_type_category", category.name)
            }
            eventSource?.let { putString("event_source", eventSource) }
        })
    }

    // Truncating integer division of the millisecond gap by 60000 gives whole minutes, and each
    // bound is inclusive. A gap of 7 min 59 s gives 7 and BELOW_15_MIN, any gap up to 119,999 ms
    // gives at most 1 and BELOW_1_MIN, and a negative gap also lands in BELOW_1_MIN. A missing
    // last end time gives UNDEFINED.
    private fun getTimeDifference(startTime: Long, lastEndTime: Long?): EndToStartTimeDifference {
        return if (lastEndTime != null) {
            val minutesBetween = (startTime - lastEndTime).div(60 * 1000)
            when {
                minutesBetween <= 1 -> EndToStartTimeDifference.BELOW_1_MIN
                minutesBetween <= 5 -> EndToStartTimeDifference.BELOW_5_MIN
                minutesBetween <= 15 -> EndToStartTimeDifference.BELOW_15_MIN
                minutesBetween <= 60 -> EndToStartTimeDifference.BELOW_1_HOUR
                minutesBetween <= 12*60 -> EndToStartTimeDifference.BELOW_12_HOURS
                else -> EndToStartTimeDifference.OVER_12_HOURS
            }
        } else EndToStartTimeDifference.UNDEFINED
    }

    fun logVenueSelectedEvent(selectionType: String) {
        firebaseAnalytics.logEvent("venue_selected", Bundle().apply {
            putString("selection_type", selectionType)
        })
    }

    fun logVenueCreatedEvent(creationType: String) {
        firebaseAnalytics.logEvent("venue_created", Bundle().apply {
            putString("creation_type", creationType)
        })
    }

    fun logWidgetUpdated(type: String, count: Int, context: String) {
        // context here is a caller-supplied label string, not an Android Context.
        firebaseAnalytics.logEvent("widget_updated", Bundle().apply {
            putString("context", context)
            putString("widget_type", type)
            putInt("widget_count", count)
        })
    }

    fun logTimelineLoadMoreClicked(consecutiveClicks: Int) {
        firebaseAnalytics.logEvent("timeline_load_more", Bundle().apply {
            putInt("consecutive_clicks", consecutiveClicks)
        })
    }

    fun logTaskLinkEvent(type: String) {
        firebaseAnalytics.logEvent("task_link", Bundle().apply {
            putString("type", type)
        })
    }

    fun logValidationStatusChangedEvent(type: String, status: String, source: String) {
        // All three values are passed through as given; logValidationClicked below uses the same
        // type and event_source keys.
        firebaseAnalytics.logEvent("validation_status_changed", Bundle().apply {
            putString("type", type)
            putString("status", status)
            putString("event_source", source)
        })
    }

    fun logValidationClicked(type: String, source: String) {
        firebaseAnalytics.logEvent("validation_clicked", Bundle().apply {
            putString("type", type)
            putString("event_source", source)
        })
    }

    fun logPresenceBoardFilterSelection(
        visibility: String, status: String, isGroupSelected: Boolean
    ) {
        // The group flag is stored as a boolean, and the visibility and status filters as raw
        // strings.
        firebaseAnalytics.logEvent("presence_board_filter_config", Bundle().apply {
            putString("presence_board_visibility", visibility)
            putString("presence_board_status", status)
            putBoolean("presence_board_group_selected", isGroupSelected)
        })
    }

    fun logFavoriteTaskEvent(action: String) {
        firebaseAnalytics.logEvent("favorite_task", Bundle().apply {
            putString("action", action)
        })
    }

    fun logTimesheetPreviewGenerated(isDateChanged: Boolean) {
        firebaseAnalytics.logEvent("timeaccount_preview_generated", Bundle().apply {
            putBoolean("date_changed", isDateChanged)
        })
    }

    // Uses the fixed event name recording_start and adds the bucketed gap between lastEndTime and
    // startTime from getTimeDifference; unlike the logRecordingEvent overloads, it never logs a
    // working time type category.
    fun logRecordingStartEvent(recordType: String, eventSource: String,
                               timeValidationState: TimeValidationState,
                               changedRecordingItems: List<ChangedRecordingItem>?,
                               startTime: Long, lastEndTime: Long?
    ) {
        firebaseAnalytics.logEvent("recording_start", Bundle().apply {
            putString("record_type", recordType)
            putString("event_source", eventSource)
            putString("time_valid", timeValidationState.toString())
            // The bucket is logged by its enum constant name, for example BELOW_5_MIN.
            putString("start_end_time_difference",
                getTimeDifference(startTime, lastEndTime).toString()
            )
            // Follows the same changed-items rule as logRecordingEvent: either the joined list or
            // nothing_was_changed, never both.
            if (!changedRecordingItems.isNullOrEmpty()) putString("changed_recording_item", changedRecordingItems.joinToString(",") { it.value })
            else putBoolean("nothing_was_changed", true)
        })
    }

    fun logSetupWizardRecordInteraction(interaction: SetupWizardRecordInteraction,
                                        recordType: String, dateChanged: Boolean,
                                        notesChanged: Boolean
    ) {
        firebaseAnalytics.logEvent("setup_wizard_record_interaction", Bundle().apply {
            putString("interaction", interaction.value)
            putString("record_type", recordType)
            putBoolean("date_changed", dateChanged)
            putBoolean("notes_changed", notesChanged)
        })
    }

    fun logInfoBannerShown(androidVersion: String) {
        firebaseAnalytics.logEvent("info_banner_shown", Bundle().apply {
            putString("android_version", androidVersion)
        })
    }

    fun logHelpIconClicked(source: String) {
        firebaseAnalytics.logEvent("help_icon_clicked", Bundle().apply {
            putString("source", source)
        })
    }

    fun recentNotesSelected(eventSource: String) {
        firebaseAnalytics.logEvent("recent_notes_selected", Bundle().apply {
            putString("source", eventSource)
        })
    }

    fun qrCodeTextScanned(screenName: String, target: String) {
        firebaseAnalytics.logEvent("qr_code_text_scanned", Bundle().apply {
            putString("screen_name", screenName)
            putString("target", target)
        })
    }

    fun logTaskCreated(eventSource: String) {
        firebaseAnalytics.logEvent("task_created", Bundle().apply {
            putString("source", eventSource)
        })
    }

    fun logInfoScreenView(screenName: String, maxReachedPage: Int, pageCount: Int) {
        firebaseAnalytics.logEvent("info_screen_view", Bundle().apply {
            putString("screen_name", screenName)
            putInt("max_reached_page", maxReachedPage)
            putInt("page_count", pageCount)
        })
    }

    fun logJsonException(jsonException: BackendError.JsonException, context: JsonExceptionContext,
                         eventSource: JsonExceptionEventSource) {
        firebaseAnalytics.logEvent("json_exception", Bundle().apply {
            // errorId may be null and is then stored as null; the message is logged in full,
            // unlike getFirebaseParameters, which cuts backend text to 100 characters.
            putString("error_id", jsonException.errorId)
            putString("message", jsonException.message)
            putString("context", context.value)
            putString("event_source", eventSource.value)
        })
    }

    fun logPermissionRequest(
        permissionType: PermissionType,
        permissionRequestContext: PermissionRequestContext,
        permissionRequestResult: PermissionRequestResult
    ) {
        // All three parameters use the enums' value strings, so LOCATION, ONBOARDING and DENIED
        // give location, onboarding and denied.
        firebaseAnalytics.logEvent("permission_requested", Bundle().apply {
            putString("permission_type", permissionType.value)
            putString("permission_request_context", permissionRequestContext.value)
            putString("permission_request_result", permissionRequestResult.value)
        })
    }

    // The when is an expression over an enum, so it must cover every LocationRequirement constant;
    // adding a constant fails compilation until it gets a short code here.
    private fun getFirebaseShortLogValue(locationRequirement: LocationRequirement) = when (locationRequirement) {
        LocationRequirement.OFF -> "OFF"
        LocationRequirement.IF_AVAILABLE -> "IF"
        LocationRequirement.REQUIRED -> "REQ"
        LocationRequirement.REQUIRED_100 -> "REQ100"
        LocationRequirement.REQUIRED_250 -> "REQ250"
        LocationRequirement.REQUIRED_1000 -> "REQ1000"
    }

    fun recordUpdatedInBackground(type: RecordChangedInBackground) {
        firebaseAnalytics.logEvent("background_updated_record", Bundle().apply {
            putString("type", type.value)
        })
    }

    fun logLocationWaitingDialog(
        locationRequirement: LocationRequirement?,
        task: Task? = null
    ) {
        firebaseAnalytics.logEvent("location_wait_dialog", Bundle().apply {
            // createWaitingDialogReason derives the reason from whether a recording requirement is
            // given and whether the task restricts location.
            putString("reason", createWaitingDialogReason(locationRequirement, task).value)
        })
    }

    fun logTaskSelected(taskSource: String, taskIndex: Int) {
        firebaseAnalytics.logEvent("task_selected", Bundle().apply {
            putString("event_source", taskSource)
            // A negative index such as -1 leaves task_index out, so only event_source is logged.
            if (taskIndex >= 0) {
                putInt("task_index", taskIndex)
            }
        })
    }

    fun logRegistrationIdentifierNotValid(message: String?) {
        firebaseAnalytics.logEvent("registration_identifier_not_valid", Bundle().apply {
            // A null message is stored as a null value.
            putString("message", message)
        })
    }

    fun logSignupEvent(successful: Boolean) {
        // bundleOf stores the Boolean under success as a boolean parameter.
        firebaseAnalytics.logEvent("sign_up", bundleOf("success" to successful))
    }

    fun trackRatingEvent(
        firstInteraction: RatingHandler.FirstInteraction,
        secondInteraction: RatingHandler.SecondInteraction,
        dismissCount: Int
    ) {
        // dismissCount is logged as an int, and the two interactions by their toString.
        firebaseAnalytics.logEvent("app_rating_view", Bundle().apply {
            putString("first_interaction", firstInteraction.toString())
            putString("second_interaction", secondInteraction.toString())
            putInt("dismiss_count", dismissCount)
        })
    }

    fun setAndStoreAnalyticsCollectionEnabled(enabled: Boolean) {
        logger.info("setting and storing analytics collection enabled: $enabled")
        // The preference is written before the SDK call, so setAnalyticsState can later reapply
        // the same choice.
        preferences.analyticsEnabled = enabled
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    fun resetAnalyticsState() {
        logger.info("resetting analytics collection enabled to true")
        // Resets the stored preference through Preferences, then forces SDK collection on,
        // whatever the preferences now hold.
        preferences.resetAppAnalytics()
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    fun setAnalyticsState() {
        // Reapplies the stored choice to the SDK without changing it, keeping the SDK in line with
        // preferences.
        val analyticsEnabled = preferences.analyticsEnabled
        logger.info("resetting analytics collection enabled to {}", analyticsEnabled)
        firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsEnabled)
    }

    fun logTimrMessageEvent(eventName: String, timrMessageType: TimrMessageType, shownToUser: Boolean) {
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            // notification_type uses the message type's toString, the same key the notification
            // events above use.
            putString("notification_type", timrMessageType.toString())
            putBoolean("shown_to_user", shownToUser)
        })
    }

    fun logMigrationToTokenLoginFailed(reason: String) {
        firebaseAnalytics.logEvent("migration_to_token_login_failed", Bundle().apply {
            putString("reason", reason)
        })
    }

    fun logMigrationToTokenLoginSuccess() {
        logEvent("migration_to_token_login_successful")
    }

    fun logEventAndSource(event: String, eventSource: String?) {
        firebaseAnalytics.logEvent(event, Bundle().apply {
            // With a null source, the bundle is empty but still passed, whereas logEvent passes
            // null.
            eventSource?.let { putString("event_source", eventSource) }
        })
    }

    //
    // Helpers
    //

    private fun getLoggingKey(backendError: BackendError) = when (backendError) {
        is BackendError.JsonException -> "json_exception"
        // Object cases match by equality and the two data-carrying classes by type check; the when
        // has no else, so a new BackendError subtype must be given a key here.
        BackendError.UserVerificationNotCompleted -> "user_verification_not_completed"
        BackendError.Unauthorized -> "unauthorized"
        BackendError.IncorrectHost -> "incorrect_host"
        BackendError.ServerNotReachable -> "server_not_reachable"
        BackendError.EmptyBody -> "empty_body"
        is BackendError.Unexpected -> "unexpected"
    }

    // Builds the parameters per subtype. A JSON error gets its key, its message cut to 100
    // characters, a fixed status code of 500 and its error id if present. An unexpected error adds
    // status code and reason only when they are non-null. Every other subtype carries only reason,
    // so Unauthorized gives reason=unauthorized.
    private fun getFirebaseParameters(backendError: BackendError): Bundle {
        when (backendError) {
            is BackendError.JsonException -> {
                return Bundle().apply {
                    putString("reason", getLoggingKey(backendError))
                    putString("backend_reason", backendError.message.take(100))
                    putInt("status_code", 500)
                    backendError.errorId?.let { putString("error_id", it) }
                }
            }
            is BackendError.Unexpected -> {
                return Bundle().apply {
                    putString("reason", getLoggingKey(backendError))
                    backendError.statusCode?.let { putInt("status_code", it) }
                    backendError.reason?.let { putString("backend_reason", it.take(100)) }
                }
            }
            else -> {
                return Bundle().apply {
                    putString("reason", getLoggingKey(backendError))
                }
            }
        }
    }

    private fun createWaitingDialogReason(
        locationRequirement: LocationRequirement?,
        task: Task?
    ): LocationWaitDialogReason {
        // A null requirement means the wait is for the task alone and wins over the task flag.
        // Otherwise, a task with location restriction enabled gives the combined reason, and any
        // other case, including a null task, gives the recording reason.
        return if (locationRequirement == null) LocationWaitDialogReason.TASK_LOCATION
        else if (task?.locationRestrictionEnabled == true) LocationWaitDialogReason.TASK_AND_RECORDING_LOCATION_REQUIREMENT
        else LocationWaitDialogReason.RECORDING_LOCATION_REQUIREMENT
    }

    //
    // Supporting flags
    //

    enum class PermissionType(val value: String) {
        /**
         * value is what logPermissionRequest sends; the constant names themselves are not logged.
         */
        LOCATION("location"),
        NOTIFICATION("notification")
    }

    enum class PermissionRequestContext(val value: String) {
        ONBOARDING("onboarding")
    }

    enum class PermissionRequestResult(val value: String) {
        GRANTED("granted"),
        DENIED("denied"),
        SKIPPED("skipped")
    }

    // value is sent as the interaction parameter of logSetupWizardRecordInteraction.
    enum class SetupWizardRecordInteraction(val value: String) {
        RECORDING_STOP("recording_stop"),
        RECORDING_SWITCH("recording_switch"),
        RECORDING_DELETE("recording_delete"),
        INTERACTION_OUTSIDE_APP("interaction_outside_app")
    }

    // The recording log methods join these value strings with commas into changed_recording_item.
    enum class ChangedRecordingItem(val value: String) {
        START_TIME("start_time"),
        END_TIME("end_time"),
        WORKING_TIME_TYPE("working_time_type"),
        TASK("task"),
        WORKING_TIME_NOTE("working_time_note"),
        PROJECT_TIME_NOTE("project_time_note"),
        CAR("car")
    }

    // Logged through toString, so the constant names themselves are the analytics values.
    enum class EndToStartTimeDifference {
        BELOW_1_MIN, BELOW_5_MIN, BELOW_15_MIN, BELOW_1_HOUR, BELOW_12_HOURS, OVER_12_HOURS, UNDEFINED
    }

    // value goes to the context parameter of logJsonException.
    enum class JsonExceptionContext(val value: String) {
        SYNC("sync"),
        REDUCED_RECORDS_SERVICE("reduced_records_service"),
        UI("ui")
    }

    // value goes to event_source in logJsonException; many values are shortened forms of the
    // constant names, so the mapping lives here and not in name.
    enum class JsonExceptionEventSource(val value: String) {
        CREATE_OR_SYNCHRONIZE_RECORD("create_or_synchronize_record"),
        REFRESH("refresh"),
        FULL_REFRESH("full_refresh"),
        GET_ACCOUNT_INFO("get_account_info"),
        FILTER_WORKING_AND_PROJECT_TIMES("filter_wt_and_pt"),
        FILTER_WORKING_TIMES("filter_wt"),
        FILTER_PROJECT_TIMES("filter_pt"),
        FILTER_DRIVE_LOGS("filter_dl"),
        CHECK_IDENTIFIER_FOR_REGISTRATION("check_identifier_for_registration"),
        GET_AUTH_METHODS("get_auth_methods"),
        GET_ACCESS_TOKEN("get_access_token"),
        VALIDATE_RECORDINGS("fetch_validations"),
        GET_TIME_ACCOUNT_STATUS("get_time_account_status"),
        GET_CURRENT_PAYROLL_PREVIEW("get_current_payroll_preview"),
        GET_WORKING_TIME_REQUESTS_AND_FILTER_WORKING_TIMES("get_wt_requests_and_filter_wt"),
        GET_PROJECT_TIME_STATS("get_pt_stats"),
        GET_TASK_BUDGET_STATUS("get_task_budget_status"),
        GET_NOW_ACTIVE("get_now_active"),
        GET_TIME_ACCOUNTS("get_time_accounts"),
        GET_TIME_SHEET("get_time_sheet"),
        GET_WORKING_TIME_REQUESTS("get_wt_requests"),
        VALIDATE_WORKING_TIMES_FOR_REPORTS("fetch_wt_validations_for_reports"),
        CREATE_WORKING_TIME_OR_PROJECT_TIME_OR_DRIVE_LOG_REPORT("create_wt_or_pt_or_dl_report"),
        CREATE_WORKING_TIME_REPORT("create_wt_report"),
        CREATE_PROJECT_TIME_REPORT("create_pt_report"),
        CREATE_DRIVE_LOG_REPORT("create_dl_report"),
        DELETE_WORKING_TIME("wt_delete"),
        DELETE_PROJECT_TIME("pt_delete"),
        DELETE_DRIVE_LOG("dl_delete"),
        UPDATE_WORKING_TIME("wt_update"),
        UPDATE_PROJECT_TIME("pt_update"),
        UPDATE_DRIVE_LOG("dl_update"),
        CREATE_WORKING_TIME_REQUEST("wt_request_create"),
        DELETE_WORKING_TIME_REQUEST("wt_request_delete"),
        SET_WORKING_TIME_REQUEST_STATUS("wt_request_set_status"),
        UPDATE_WORKING_TIME_REQUEST("wt_request_update"),
        CREATE_WORKING_TIME_DATE_SPAN("wt_datespan_create"),
        DELETE_WORKING_TIME_DATE_SPAN("wt_datespan_delete"),
        UPDATE_WORKING_TIME_DATE_SPAN("wt_datespan_update"),
        ADD_TASK("add_task"),
        REGISTRATION("registration"),
        SAVE_SETUP_WIZARD("save_setup_wizard"),
        CALCULATE_VACATION_AMOUNT("calc_vacation_amount"),
        SET_RECORDING_VALIDATION_STATUS("set_recording_validation_status"),
        LOAD_RECORDING_TIMELINE("load_recording_timeline"),
        LOAD_COMBINED_RECORDING_STATUS("load_combined_recording_status"),
        LOAD_WORKING_TIME_REPORTING("load_wt_reporting"),
        LOAD_WORKING_TIME_TIMELINE("load_wt_timeline"),
        LOAD_PROJECT_TIME_TIMELINE("load_pt_timeline"),
        LOAD_DRIVE_LOG_TIMELINE("load_dl_timeline")
    }

    // value is sent as the reason of location_wait_dialog, with the constant chosen by
    // createWaitingDialogReason.
    enum class LocationWaitDialogReason(val value: String) {
        TASK_LOCATION("task_location"),
        RECORDING_LOCATION_REQUIREMENT("recording_requirement"),
        TASK_AND_RECORDING_LOCATION_REQUIREMENT("task_and_recording")
    }

    // Holds a display string in message rather than value, unlike the other enums here.
    enum class Source(val message: String) {
        NOTIFICATION("Notification"),
        WIDGET("Widget")
    }

    // value is sent as the type parameter of background_updated_record.
    enum class RecordChangedInBackground(val value: String) {
        STOPPED("stopped"),
        STARTED("started"),
        UPDATED_LOCALLY_AND_REMOTELY("updated_locally_and_remotely")
    }

    companion object
}
