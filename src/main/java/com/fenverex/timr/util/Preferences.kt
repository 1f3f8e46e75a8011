/*
 * Exposes app settings as typed properties over two SharedPreferences stores: the default store,
 * and an encrypted store that holds the token, the terminal login token and the on-premise URL.
 * Many getters follow one pattern: the server-sent TimrOptions, kept as JSON under "timr_options",
 * wins when it has a value. Otherwise a locally stored string is parsed into an enum, falling back
 * to a fixed default when it is missing or unknown. Setters of those properties write only the
 * local value. Several keys are also exposed as LiveData mapped to the same typed values, and the
 * logout and credential methods reset groups of keys together.
 */
package com.fenverex.timr.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.PresenceBoardVisibility
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.firstDayOfWeek
import com.fenverex.timr.extensions.toTaskSelectionModeModels
import com.fenverex.timr.location.LocationBasedReminderStatus
import com.fenverex.timr.service.TimeTuple
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.settings.TaskSelectionMode
import com.fenverex.timr.ui.settings.TaskSelectionModeModel
import com.fenverex.timr.ui.setupwizard.ClientSegmentation
import com.fenverex.timr.ui.taskselection.AllTasksFragment

import java.time.DayOfWeek
import java.time.LocalDate

import androidx.lifecycle.map
import org.slf4j.LoggerFactory
import prefs.booleanLiveData
import prefs.booleanPref
import prefs.intPref
import prefs.longPref
import prefs.stringLiveData
import prefs.stringPref

private val logger = LoggerFactory.getLogger(Preferences::class.java)

@Suppress("TooManyFunctions")
class Preferences(private val context: Context) {

    // region encrypted preferences
    private val encryptedPreferences: SharedPreferences = try {
        // If opening the encrypted store throws, the catch logs and reports the exception, then
        // clears the underlying file with a synchronous commit so the retry starts from an empty
        // file, and opens it again. Everything stored there earlier is lost, and a second failure
        // escapes the constructor.
        getEncryptedSharedPreferences("com.fenverex.timr_preferences_encrypted")
    } catch (e: Exception) {
        logger.error("Failed to load 'com.fenverex.timr_preferences_encrypted', deleting now: '{}')", e)
        FirebaseCrashlytics.getInstance().recordException(e)
        context.getSharedPreferences("com.fenverex.timr_preferences_encrypted", Context.MODE_PRIVATE).edit().clear().commit()
        getEncryptedSharedPreferences("com.fenverex.timr_preferences_encrypted")
    }

    // Parsed from the name stored under presence_board_category_filter; an unknown name reads as
    // ALL.
    enum class PresenceBoardCategoryFilter {
        ALL, ACTIVE, BREAK, INACTIVE
    }
    // endregion

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // Stored by ordinal, so the order of these constants defines what each stored number means.
    // Reordering them, or inserting one before the end, changes the state that is read back.
    enum class LoginState {
        LOGGED_OUT,
        VERIFICATION_NEEDED,
        LOGGED_IN
    }

    // Holds LoginState.ordinal; the default 0 reads as LOGGED_OUT.
    private var loginStateInternal: Int by intPref(
        preferences = preferences,
        key = "user_login_state",
        defaultValue = LoginState.LOGGED_OUT.ordinal
    )

    var forceFullRefresh: Boolean by booleanPref(
        preferences = preferences,
        key = "forceFullRefresh",
        defaultValue = false
    )
    var identifier: String? by stringPref(
        preferences = preferences,
        key = "identifier"
    )
    var username: String? by stringPref(
        preferences = preferences,
        key = "username"
    )
    var email: String? by stringPref(
        preferences = preferences,
        key = "email"
    )
    var password: String? by stringPref(
        preferences = preferences,
        key = "password"
    )
    // One of three properties backed by encryptedPreferences, together with terminalLoginToken and
    // onPremiseUrlInternal.
    var token: String? by stringPref(
        preferences = encryptedPreferences,
        key = "token"
    )
    var uuid: String? by stringPref(
        preferences = preferences,
        key = "uuid"
    )
    // Reads -1 while the key is absent.
    var currentUserId: Long by longPref(
        preferences = preferences,
        key = "currentUserId",
        defaultValue = -1L
    )
    var currentUserUUID: String? by stringPref(
        preferences = preferences,
        key = "currentUserUUID"
    )

    // This field and the next three legacy fields are read only by onPremiseUrl and
    // isMigrationFromLegacyTimr.
    private var enterpriseSettingsEnabled: Boolean by booleanPref(
        preferences = preferences,
        key = "useEnterpriseSettings",
        defaultValue = false
    )
    private var useSecure: Boolean by booleanPref(
        preferences = preferences,
        key = "secure",
        defaultValue = true
    )
    private var host: String? by stringPref(
        preferences = preferences,
        key = "host"
    )
    private var trackedPrefs: String? by stringPref(
        preferences = preferences,
        key = "tracked_prefs"
    )
    // Captured once when the preferences are created
    val connectionInfo: String = currentUserUUID + "@" + uuid
    var initialSyncDone: Boolean by booleanPref(
        preferences = preferences,
        key = "initialSyncDone",
        defaultValue = false
    )
    var locationPermissionOnboardingDone: Boolean by booleanPref(
        preferences = preferences,
        key = "locationOnboardingDone",
        defaultValue = false
    )
    var notificationPermissionOnboardingDone: Boolean by booleanPref(
        preferences = preferences,
        key = "notificationPermissionOnboardingDone",
        defaultValue = false
    )
    var timelineBetaInfoPresented: Boolean by booleanPref(
        preferences = preferences,
        key = "timeline_beta_info_presented",
        defaultValue = false
    )
    var diagnoseMode: Boolean by booleanPref(
        preferences = preferences,
        key = "diagnoseMode",
        defaultValue = false
    )
    var analyticsEnabled: Boolean by booleanPref(
        preferences = preferences,
        key = "analyticsEnabled",
        defaultValue = true
    )
    var signupDate: String? by stringPref(
        preferences = preferences,
        key = "signupDate",
        defaultValue = null
    )
    var installReferrer: String? by stringPref(
        preferences = preferences,
        key = "installReferrer",
        defaultValue = null
    )
    
    // Setup Wizard data persistence
    var setupWizardWorkingTimeRecordId: String? by stringPref(
        preferences = preferences,
        key = "setupWizardWorkingTimeRecordId"
    )
    var setupWizardWorkingTimeDescription: String? by stringPref(
        preferences = preferences,
        key = "setupWizardWorkingTimeDescription"
    )
    var setupWizardProjectTimeRecordId: String? by stringPref(
        preferences = preferences,
        key = "setupWizardProjectTimeRecordId"
    )
    var setupWizardProjectTimeDescription: String? by stringPref(
        preferences = preferences,
        key = "setupWizardProjectTimeDescription"
    )
    
    private var clientSegmentationInternal: String? by stringPref(preferences, "signUpRole", null)
    // Maps the stored values EMPLOYEE and COMPANY to COMPANY_MYSELF_ONLY and COMPANY_TEAM. Any
    // other string must match a constant name exactly, otherwise the result is null, as it is when
    // nothing is stored.
    val clientSegmentation: ClientSegmentation?
        get() {
            if (clientSegmentationInternal == "EMPLOYEE") {
                return ClientSegmentation.COMPANY_MYSELF_ONLY
            }
            if (clientSegmentationInternal == "COMPANY") {
                return ClientSegmentation.COMPANY_TEAM
            }
            return clientSegmentationInternal?.let { runCatching { ClientSegmentation.valueOf(it) }.getOrNull() }
        }
    var notificationsEnabled: Boolean by booleanPref(
        preferences = preferences,
        key = "notifications",
        defaultValue = true
    )
    // This field and the next are the local fallbacks behind taskNotificationsEnabled and
    // startStopRemindersEnabled, which prefer values from timrOptions.
    private var taskNotificationsEnabledInternal: Boolean by booleanPref(
        preferences = preferences,
        key = "task_notifications",
        defaultValue = true
    )
    private var startStopRemindersEnabledInternal: Boolean by booleanPref(
        preferences = preferences,
        key = "startstop_reminder",
        defaultValue = false
    )
    var showAddTaskTab: Boolean by booleanPref(
        preferences = preferences,
        key = "show_add_task_tab",
        defaultValue = false
    )
    // Reads -1 while no version has been stored.
    var databaseVersion: Int by intPref(
        preferences = preferences,
        key = "databaseVersion",
        defaultValue = -1
    )
    var lastRecordInfoSyncTimestamp: Long by longPref(
        preferences = preferences,
        key = "lastRecordInfoSyncTimestamp",
        defaultValue = 0L
    )
    // Removing the key makes the getter return its default 0 again.
    fun deleteLastRecordInfoSyncTimestamp() {
        preferences.edit().remove("lastRecordInfoSyncTimestamp").apply()
    }
    var bootId: String? by stringPref(
        preferences = preferences,
        key = "bootId"
    )
    var lastUsedDriveLogCategoryId: String? by stringPref(
        preferences = preferences,
        key = "lastUsedDriveLogCategoryId"
    )
    var doNotShowGooglePlayServicesDialog: Boolean by booleanPref(
        preferences = preferences,
        key = "doNotShowPlayServicesDialog",
        defaultValue = false
    )

    var terminalLoginToken: String? by stringPref(
        preferences = encryptedPreferences,
        key = "terminalLoginToken"
    )

    var showTasksInNowActiveUserMap: Boolean by booleanPref(
        preferences = preferences,
        key = "show_tasks_in_now_active_user_map",
        defaultValue = false
    )
    var showNowActiveUsersInTaskMap: Boolean by booleanPref(
        preferences = preferences,
        key = "show_now_active_users_in_task_map",
        defaultValue = false
    )
    var reportingTimelineEnabled: Boolean by booleanPref(
        preferences = preferences,
        key = "reporting_timeline_enabled",
        defaultValue = false
    )
    var locationPermissionRequestForAddressResolutionShown: Boolean by booleanPref(
        preferences = preferences,
        key = "location_permission_request_for_address_resolution_shown",
        defaultValue = false
    )
    // Uses the same key as reportingTimelineEnabled, so both reflect one stored value.
    val reportingTimelineStyleEnabledLiveData: MutableLiveData<Boolean> by booleanLiveData(
        preferences = preferences,
        key = "reporting_timeline_enabled",
        defaultValue = false
    )
    // Shares presence_board_category_filter with the string property below and with
    // presenceBoardCategoryFilter.
    private val presenceBoardCategoryFilterLiveDataInternal: MutableLiveData<String?> by stringLiveData(
        preferences = preferences,
        key = "presence_board_category_filter",
        defaultValue = "ALL"
    )
    private var presenceBoardCategoryFilterInternal: String? by stringPref(
        preferences = preferences,
        key = "presence_board_category_filter",
        defaultValue = "ALL"
    )
    // Null or unknown names map to ALL; for example, a stored "BREAK" emits BREAK and "OTHER"
    // emits ALL.
    var presenceBoardCategoryFilterLiveData: LiveData<PresenceBoardCategoryFilter> =
        presenceBoardCategoryFilterLiveDataInternal
            .map { string -> string?.let { runCatching { PresenceBoardCategoryFilter.valueOf(it) }.getOrNull() } ?: PresenceBoardCategoryFilter.ALL }
        private set

    var presenceBoardFilterGroupId: String? by stringPref(
        preferences = preferences,
        key = "presence_board_group_id_filter"
    )

    // These three fields are the local fallbacks for the taskSelection properties, and their keys
    // differ from the field names.
    private var taskSelectionOpenSearchInAllInternal: Boolean by booleanPref(
        preferences = preferences,
        key = "open_task_search_automatically",
        defaultValue = false
    )
    private var taskSelectionOpenAutomaticallyInternal: Boolean by booleanPref(
        preferences = preferences,
        key = "show_task_selection_on_start_project_time",
        defaultValue = false
    )
    private var taskSelectionStartOnSelectionInternal: Boolean by booleanPref(
        preferences = preferences,
        key = "start_project_time_Automatically_after_task_selection",
        defaultValue = false
    )
    private var presenceBoardVisibilityFilterInternal: String? by stringPref(
        preferences = preferences,
        key = "presence_board_visibility_filter",
        defaultValue = "ALL"
    )
    // Stored in the encrypted store; onPremiseUrl wraps it together with the legacy host
    // migration.
    private var onPremiseUrlInternal: String? by stringPref(
        preferences = encryptedPreferences,
        key = "onPremiseUrl"
    )

    private val timrOptionsLiveDataInternal: MutableLiveData<String?> by stringLiveData(
        preferences = preferences,
        key = "timr_options"
    )
    // A null string maps to null; otherwise each emitted JSON string is parsed with a new plain
    // Gson instance.
    val timrOptionsLiveData = timrOptionsLiveDataInternal.map { string ->
        string?.let { Gson().fromJson(string, TimrOptions::class.java) }
    }

    // Builds a new list of new models on each call. The models are mutated in
    // enableTaskSelectionMode, so sharing instances would carry those changes into the defaults.
    // Only the first two start selected.
    private fun getPredefinedTaskSelectionModes() = listOf(
        TaskSelectionModeModel(TaskSelectionMode.RECOMMENDED_AND_RECENT, true),
        TaskSelectionModeModel(TaskSelectionMode.ALL, true),
        TaskSelectionModeModel(TaskSelectionMode.BARCODE, false),
        TaskSelectionModeModel(TaskSelectionMode.LOCATION, false),
        TaskSelectionModeModel(TaskSelectionMode.FAVORITE, false),
    )

    private var taskSelectionSettingsInternal: String? by stringPref(preferences, "taskselection_modes")

    private val taskSelectionSettingsLiveDataInternal: MutableLiveData<String?> by stringLiveData(
        preferences = preferences,
        key = "taskselection_modes"
    )
    // Applies the same filtering and completion as the local branch of the getter, but never
    // consults timrOptions.
    val taskSelectionSettingsLiveData = taskSelectionSettingsLiveDataInternal.map { json ->
        getTaskSelectionModesFromJson(json)
    }

    // Holds a TaskSelectionMode name, read through lastSelectedTaskSelectionMode.
    private var lastSelectedTaskSelectionModeInternal: String? by stringPref(preferences, "last_selected_task_selection_mode")

    private var allTasksListStyleInternal: String? by stringPref(
        preferences = preferences,
        key = "allTasksListStyle",
        defaultValue = "HIERARCHICAL"
    )
    private val allTasksListStyleLiveDataInternal: MutableLiveData<String?> by stringLiveData(
        preferences = preferences,
        key = "allTasksListStyle",
        defaultValue = "HIERARCHICAL"
    )
    val allTasksListStyleLiveData = allTasksListStyleLiveDataInternal.map { style ->
        val listStyle: AllTasksFragment.ListStyle? = style?.let { runCatching { AllTasksFragment.ListStyle.valueOf(it) }.getOrNull() }
        listStyle ?: AllTasksFragment.ListStyle.HIERARCHICAL
    }
    // Shares its key with the LiveData below, and an unknown name reads as CLASSIC in both.
    private var recordingModeInternal: String? by stringPref(
        preferences = preferences,
        key = "recording_mode_preference",
        defaultValue = "CLASSIC"
    )
    private val recordingModeLiveDataInternal: MutableLiveData<String?> by stringLiveData(
        preferences = preferences,
        key = "recording_mode_preference",
        defaultValue = "CLASSIC"
    )
    // Emits CLASSIC for a missing or unknown name; unlike recordingMode, it ignores timrOptions.
    val recordingModeLiveData = recordingModeLiveDataInternal.map { style ->
        val recordingMode: RecordingMode? = style?.let { runCatching { RecordingMode.valueOf(it) }.getOrNull() }
        recordingMode ?: RecordingMode.CLASSIC
    }

    private var locationBasedReminderInternal: String? by stringPref(
        preferences = preferences,
        key = "location_based_reminder_preference",
        defaultValue = "OFF"
    )

    // Server types from timrOptions win when present; otherwise the locally stored JSON is merged
    // with the defaults. The setter writes only the local JSON, so it has no visible effect on the
    // getter while timrOptions supplies types.
    var taskSelectionSettings: List<TaskSelectionModeModel>
        get() = timrOptions?.taskSelection?.taskSelectionTypes?.toTaskSelectionModeModels()
                    ?: getTaskSelectionModesFromJson(taskSelectionSettingsInternal)
        set(value) {
            taskSelectionSettingsInternal = Gson().toJson(value)
        }

    // Example: stored [FAVORITE selected, BARCODE] yields FAVORITE and BARCODE in stored order,
    // followed by the missing RECOMMENDED_AND_RECENT, ALL and LOCATION with their default
    // selection.
    private fun getTaskSelectionModesFromJson(json: String?): List<TaskSelectionModeModel> {
        return if (json != null) {
            val taskSelectionSettingsFromServer = Gson().fromJson<List<TaskSelectionModeModel>>(
                json,
                object : TypeToken<List<TaskSelectionModeModel>>() {}.type
            )

            // Drops entries whose type is not one of the five predefined types; duplicate types
            // are kept as they are.
            val validTaskSelectionSettings = taskSelectionSettingsFromServer
                .filter { taskSettingFromServer ->
                    getPredefinedTaskSelectionModes().filter { predefinedTaskSettings ->
                        predefinedTaskSettings.type == taskSettingFromServer.type
                    }.isNotEmpty()
                }.toMutableList()

            // add missing predefined task settings that are not included from server
            getPredefinedTaskSelectionModes()
                .forEach { predefinedTaskSetting ->
                    if (validTaskSelectionSettings
                        .find { setting ->
                            setting.type == predefinedTaskSetting.type
                        } == null
                    ) {
                        // Appended after the stored entries in predefined order, so the stored
                        // ordering stays at the front.
                        validTaskSelectionSettings.add(predefinedTaskSetting)
                    }
                }

            validTaskSelectionSettings
        } else {
            // With no stored JSON the result is all five defaults, with RECOMMENDED_AND_RECENT and
            // ALL selected.
            getPredefinedTaskSelectionModes()
        }
    }

    // Here and in the four properties that follow, a non-null timrOptions value wins and the
    // setter writes only the local fallback. Setting the value while the server sends one changes
    // nothing visible.
    var taskSelectionOpenAutomatically: Boolean
        get() = timrOptions?.taskSelection?.openAutomatically
            ?: taskSelectionOpenAutomaticallyInternal
        set(value) {
            taskSelectionOpenAutomaticallyInternal = value
        }

    var taskSelectionOpenSearchInAll: Boolean
        get() = timrOptions?.taskSelection?.openSearchInAll
            ?: taskSelectionOpenSearchInAllInternal
        set(value) {
            taskSelectionOpenSearchInAllInternal = value
        }

    var taskSelectionStartOnSelection: Boolean
        get() = timrOptions?.taskSelection?.startOnSelection
            ?: taskSelectionStartOnSelectionInternal
        set(value) {
            taskSelectionStartOnSelectionInternal = value
        }

    var startStopRemindersEnabled: Boolean
        get() = timrOptions?.startStopReminders ?: startStopRemindersEnabledInternal
        set(value) {
            startStopRemindersEnabledInternal = value
        }

    var taskNotificationsEnabled: Boolean
        get() = timrOptions?.newTaskNotification ?: taskNotificationsEnabledInternal
        set(value) {
            taskNotificationsEnabledInternal = value
        }

    // Unknown stored names read as null. Setting null stores the text "null", which also reads
    // back as null.
    var lastSelectedTaskSelectionMode: TaskSelectionMode?
        get() {
            return lastSelectedTaskSelectionModeInternal?.let {
                runCatching { TaskSelectionMode.valueOf(it) }.getOrNull()
            }
        }
        set(value) {
            lastSelectedTaskSelectionModeInternal = value.toString()
        }

    fun resetAppAnalytics() {
        analyticsEnabled = true
    }

    fun resetReportFilterInfo() {
        preferences.edit().remove("report_filter_info").apply()
    }

    // Clears the report filters, the local task selection modes, both presence board filters and
    // the beta info flag in one apply, then resets options and sync state through the properties.
    // Assigning timrOptions = null stores the JSON text "null", which the getter reads back as
    // null.
    fun resetSharedPreferencesForLogout() {
        preferences.edit()
            .remove("report_filter_info")
            .remove("taskselection_modes")
            .remove("presence_board_category_filter")
            .remove("presence_board_visibility_filter")
            .remove("timeline_beta_info_presented")
            .apply()
        timrOptions = null
        lastRecordInfoSyncTimestamp = 0
        currentUserId = 0
        initialSyncDone = false
        uuid = null
    }

    // Reads the merged list, sets selected on the matching entry if there is one, and writes the
    // whole list back as local JSON. With no match, the list is stored unchanged.
    fun enableTaskSelectionMode(taskSelectionMode: TaskSelectionMode) {
        val taskSelectionModelSettings = taskSelectionSettings
        val taskSelection = taskSelectionModelSettings.find { it.type == taskSelectionMode }
        taskSelection?.selected = true
        taskSelectionSettings = taskSelectionModelSettings
    }

    // Stored by name; missing or unknown names read as HIERARCHICAL, the same default the LiveData
    // uses.
    var allTasksListStyle: AllTasksFragment.ListStyle
        get() = allTasksListStyleInternal?.let {
            runCatching { AllTasksFragment.ListStyle.valueOf(it) }.getOrNull()
        } ?: AllTasksFragment.ListStyle.HIERARCHICAL
        set(value) {
            allTasksListStyleInternal = value.name
        }

    // Indexes LoginState.values() with the stored ordinal: 0 is LOGGED_OUT, 1 is
    // VERIFICATION_NEEDED and 2 is LOGGED_IN.
    var loginState: LoginState
        get() = LoginState.values().get(loginStateInternal)
        set(value) {
            loginStateInternal = value.ordinal
        }

    // Precedence is timrOptions.recordingMode first, then the stored name, then CLASSIC for a
    // missing or unknown name.
    var recordingMode: RecordingMode
        get() = timrOptions?.recordingMode ?: recordingModeInternal?.let {
            runCatching { RecordingMode.valueOf(it) }.getOrNull()
        } ?: RecordingMode.CLASSIC
        set(value) {
            recordingModeInternal = value.name
        }

    // Leaves identifier, uuid, currentUserId and the URL settings in place; only the login
    // credentials and the login state are reset.
    fun clearCredentials() {
        username = null
        token = null
        email = null
        password = null
        terminalLoginToken = null
        loginState = LoginState.LOGGED_OUT
    }

    // Without stored JSON, the default filter covers only the current user id, which is -1 if none
    // is stored.
    var reportFilterInfo: ReportFilterInfo
        get() {
            val reportFilterInfo = preferences.getString("report_filter_info", null)
            return reportFilterInfo?.let {
                getGsonWithLocalDate().fromJson(it, ReportFilterInfo::class.java)
            } ?: ReportFilterInfo().apply { reportUserIds = listOf(currentUserId) }
        }
        set(value) {
            preferences.edit().putString("report_filter_info", getGsonWithLocalDate().toJson(value)).apply()
        }

    // Reads and writes both use this builder, so LocalDate fields round-trip as year/month/day
    // objects through LocalDateJsonSerializer; a plain Gson would not use that format.
    private fun getGsonWithLocalDate(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateJsonSerializer())
            .create()
    }

    // Returns MONDAY when timrOptions is absent or gives no day.
    fun getFirstDayOfWeek(): DayOfWeek {
        return timrOptions?.firstDayOfWeek
            ?: kotlin.run { DayOfWeek.MONDAY }
    }

    // Parsed anew from JSON on every read, so each server-override getter performs one parse and
    // sees the latest stored options.
    var timrOptions: TimrOptions?
        get() {
            val timrOptionsJson = preferences.getString("timr_options", null)
            return timrOptionsJson?.let {
                Gson().fromJson(timrOptionsJson, TimrOptions::class.java)
            }
        }
        set(value) {
            preferences.edit().putString("timr_options", Gson().toJson(value)).apply()
        }

    // Options from timrOptions take precedence over the locally stored value
    var locationBasedReminder: LocationBasedReminderStatus
        get() = timrOptions?.locationBasedStartStopReminder
            ?: locationBasedReminderInternal?.let {
                // Unknown stored names fall through to OFF, as does a missing value.
                runCatching { LocationBasedReminderStatus.valueOf(it) }.getOrNull()
            } ?: LocationBasedReminderStatus.OFF
        set(value) {
            locationBasedReminderInternal = value.name
        }

    // Returns IF_AVAILABLE unless timrOptions sets a requirement; the two getters below follow the
    // same rule.
    fun getLocationRequirementDriveLog(): LocationRequirement {
        return timrOptions?.locationRequirementDriveLog ?: LocationRequirement.IF_AVAILABLE
    }

    // Combines the working-time and project-time requirements through LocationRequirement.combine,
    // each one being IF_AVAILABLE when timrOptions gives none.
    fun getLocationRequirementForBothScreen(): LocationRequirement = getLocationRequirementWorkingTime().combine(getLocationRequirementProjectTime())

    fun getLocationRequirementWorkingTime(): LocationRequirement {
        return timrOptions?.locationRequirementWorkingTime ?: LocationRequirement.IF_AVAILABLE
    }

    fun getLocationRequirementProjectTime(): LocationRequirement {
        return timrOptions?.locationRequirementProjectTime ?: LocationRequirement.IF_AVAILABLE
    }

    // Returns null when nothing is stored. setTimeTuple(null) stores the JSON text "null", which
    // Gson also parses to null.
    fun getTimeTuple(): TimeTuple? {
        val timeTupleJson = preferences.getString("time_tuple", null)
        return timeTupleJson?.let {
            Gson().fromJson(timeTupleJson, TimeTuple::class.java)
        }
    }

    fun setTimeTuple(timeTuple: TimeTuple?) {
        preferences.edit().putString("time_tuple", Gson().toJson(timeTuple)).apply()
    }

    // Reads the same key as the category LiveData; unknown or missing names read as ALL.
    var presenceBoardCategoryFilter: PresenceBoardCategoryFilter
        get() = presenceBoardCategoryFilterInternal
            ?.let { runCatching { PresenceBoardCategoryFilter.valueOf(it) }.getOrNull() } ?: PresenceBoardCategoryFilter.ALL
        set(value) {
            presenceBoardCategoryFilterInternal = value.name
        }

    var presenceBoardVisibilityFilter: PresenceBoardVisibility
        get() {
            // The local filter is used only when the server allows ALL. Any other server value is
            // returned as it is, and with no timrOptions the result is ALL.
            val presenceBoardVisibility = if (timrOptions?.presenceBoardVisibility == PresenceBoardVisibility.ALL) {
                presenceBoardVisibilityFilterInternal?.let {
                    runCatching { PresenceBoardVisibility.valueOf(it) }.getOrNull()
                }
            } else {
                timrOptions?.presenceBoardVisibility
            }
            return presenceBoardVisibility ?: PresenceBoardVisibility.ALL
        }
        set(value) {
            presenceBoardVisibilityFilterInternal = value.name
        }

    // Prefers onPremiseUrl; otherwise it builds a host from identifier, where a null identifier
    // becomes the text "null".
    fun getTimrUrl(): String {
        return onPremiseUrl ?: (identifier.toString() + ".service.example")
    }

    // Setting this clears the legacy host, the enterprise flag and the secure flag, so the
    // encrypted value remains the only source.
    var onPremiseUrl: String?
        get() {
            // An explicitly stored non-empty URL always wins over the legacy settings.
            if (!onPremiseUrlInternal.isNullOrEmpty()) {
                return onPremiseUrlInternal
            }

            return if (enterpriseSettingsEnabled && !host.isNullOrEmpty()) {
                val protocol = if (useSecure) {
                    "https"
                } else {
                    "http"
                }
                "$protocol://$host/timr/".also { onPremiseUrl = it }
            } else {
                null
            }
        }
        set(value) {
            onPremiseUrlInternal = value
            host = null
            enterpriseSettingsEnabled = false
            useSecure = false
        }

    // True while the legacy tracked_prefs value exists; assigning false deletes it, and assigning
    // true does nothing.
    var isMigrationFromLegacyTimr
        get() = trackedPrefs != null
        set(value) {
            if (!value) {
                trackedPrefs = null
            }
        }

    // Produces report text for diagnostics. connectionInfo was fixed at construction, so a null
    // user UUID or uuid appears as "null". startStopRemindersEnabled may come from timrOptions.
    fun getDeviceInformation(): String {
        return String.format(
            "BuildConfig: [version: %s, debug: %s, buildType: %s]\nDevice Fingerprint: %s\nDevice Display: %s\nAPI Level: %s/%s/%s\nConnection Info: %s" +
                "\nNotifications enabled: %s\nStart/Stop-Reminders enabled: %s",
            "11.25.3",
            false,
            "release",
            Build.FINGERPRINT,
            Build.DISPLAY,
            Build.VERSION.SDK_INT,
            Build.VERSION.RELEASE,
            Build.VERSION.CODENAME,
            connectionInfo,
            notificationsEnabled,
            startStopRemindersEnabled
        )
    }

    // Uses a master key from MasterKeys.getOrCreate, kept in the Android Keystore, with AES256-SIV
    // for keys and AES256-GCM for values.
    private fun getEncryptedSharedPreferences(name: String): SharedPreferences {
        return EncryptedSharedPreferences.create(
            // passing a file name to share a preferences
            name,

            // get or create new master key
            androidx.security.crypto.MasterKeys.getOrCreate(androidx.security.crypto.MasterKeys.AES256_GCM_SPEC),

            context,

            // encrypt keys
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,

            // encrypt values
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
