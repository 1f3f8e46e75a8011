/*
 * Holds an account's role flags, plan state, enabled recording features, date-change limits,
 * location requirements, rounding settings and related options as one immutable value. Gson fills
 * it by reflection from a JSON object, using the field names as keys except where @SerializedName
 * gives the JSON key. Implementing Serializable lets the whole value be passed through Java
 * serialization as one object. Because it is a data class, equality, hashing and copy() cover
 * every constructor property, so changing one option means building a new instance with copy().
 */
package com.fenverex.timr.api.model

import java.io.Serializable
import java.math.RoundingMode
import com.google.gson.annotations.SerializedName

data class TimrOptions(
    val admin: Boolean,
    val teamLeader: Boolean,
    val owner: Boolean,
    val planExpired: Boolean,
    val freeUntil: Long,
    val accountClosed: Boolean,
    @SerializedName("workTimeAllowed")
    @Deprecated("")
    val workingTimeAllowed: Boolean?,
    @Deprecated("")
    val projectTimeAllowed: Boolean?,
    @Deprecated("")
    val driveLogAllowed: Boolean?,
    @SerializedName("workTimeEnabled")
    val workingTimeEnabled: Boolean,
    val projectTimeEnabled: Boolean,
    val driveLogEnabled: Boolean,
    val positionTrackingEnabled: Boolean,
    val positionTrackingMandatory: Boolean,
    @SerializedName("editWorkTimeAllowed")
    @Deprecated("")
    val editWorkingTimeAllowed: Boolean?,
    @Deprecated("")
    val editProjectTimeAllowed: Boolean?,
    @Deprecated("")
    val editDriveTimeLogAllowed: Boolean?,
    val workingTimeDateTimeChangeable: DateTimeChangeable?,
    val workingTimeDateTimeDayRange: Int?,
    val projectTimeDateTimeChangeable: DateTimeChangeable?,
    val projectTimeDateTimeDayRange: Int?,
    val driveLogDateTimeChangeable: DateTimeChangeable?,
    val driveLogDateTimeDayRange: Int?,
    val billableChangeable: Boolean,
    val taskCustomFieldLabel1: String,
    val taskCustomFieldLabel2: String,
    val taskCustomFieldLabel3: String,
    val distanceAutocompletionAllowed: Boolean,
    val plan: Plan,
    val activeUsers: Int,
    val addTaskAllowed: Boolean,
    @Deprecated("")
    val manualBreaksEnabled: Boolean,
    val breakTimeRecordingMode: BreakTimeRecordingMode?,
    val livePositionTrackingEnabled: Boolean,
    @Deprecated("")
    val tourSyncAllowed: Boolean?,
    val isPayrollActive: Boolean,
    @Deprecated("")
    val isTimeAccountActive: Boolean?,
    @Deprecated("")
    val isTimeAccountInitialized: Boolean?,
    val timeAccountAvailable: Boolean?,
    val timeAccountInitialized: Boolean?,
    val locationRequirementWorkingTime: LocationRequirement,
    val locationRequirementProjectTime: LocationRequirement,
    val locationRequirementDriveLog: LocationRequirement,
    val firstDayOfWeek: Int,
    @Deprecated("")
    val workingTimeRequestsAllowed: Boolean?,
    val workingTimeRequestsEnabled: Boolean,
    val trustBasedWorkingTimeEnabled: Boolean?,
    val setupWizardStatus: SetupWizardStatus,
    val workingTimeRecordingMobileAllowed: Boolean?,
    val projectTimeRecordingMobileAllowed: Boolean?,
    val driveLogRecordingMobileAllowed: Boolean?,
    val identifier: String,
    val language: String?,
    val recordingMode: RecordingMode?,
    val timeMatchingRequired: Boolean?,
    val taskSelection: TaskSelection?,
    val subscription: Subscription?,
    val newTaskNotification: Boolean?,
    val locationBasedStartStopReminder: LocationBasedReminderStatus?,
    val startStopReminders: Boolean?,
    @Deprecated("")
    val taskLocationsAllowed: Boolean?,
    @Deprecated("")
    val geofenceAllowed: Boolean?,
    val vacationAccountEnabled: Boolean?,
    val workingTimeTrackingEnabled: Boolean?,
    val overtimeAllowancesEnabled: Boolean?,
    val presenceBoardVisibility: PresenceBoardVisibility?,
    val roundingModeWorkingTime: RoundingMode?,
    val roundingModeProjectTime: RoundingMode?,
    val roundingModeDriveLog: RoundingMode?,
    val roundToMinutesWorkingTime: Int?,
    val roundToMinutesProjectTime: Int?,
    val roundToMinutesDriveLog: Int?,
    val showCombinedRecording: Boolean?
) : Serializable
