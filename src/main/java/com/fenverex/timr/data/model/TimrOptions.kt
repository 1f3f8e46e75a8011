/*
 * Holds account, plan and per-recording-type settings as one mutable, Java-serializable object,
 * with Gson SerializedName annotations marking the fields whose JSON key differs from the property
 * name. Two top-level extensions derive values from raw fields: the wizard status becomes a
 * completion flag, and a stored Calendar-style day number becomes a java.time DayOfWeek. Three
 * computed properties read only the three location-requirement fields, so assigning any of those
 * fields changes their results on the next read. toString writes out most fields by hand for
 * logging.
 */
package com.fenverex.timr.data.model

import com.google.gson.annotations.SerializedName
import com.fenverex.timr.location.LocationBasedReminderStatus
import java.io.Serializable
import java.math.RoundingMode
import java.time.DayOfWeek
import java.util.Calendar

/**
 * Only OPEN counts as incomplete; every other status returns true, and so does a null status,
 * because a null subject in this when falls through to else.
 */
fun TimrOptions.isSetupWizardCompleted(): Boolean {
	return when(setupWizardStatus) {
		SetupWizardStatus.OPEN -> false
		else -> true
	}
}

/**
 * Translates java.util.Calendar numbering, where 1 is Sunday and 7 is Saturday, into DayOfWeek;
 * any value outside 1..7 falls back to Monday. Example: the field's default Calendar.MONDAY is 2,
 * which yields DayOfWeek.MONDAY, and 0 also yields MONDAY through else.
 */
val TimrOptions.firstDayOfWeek: DayOfWeek
    get() {
        return when (firstDayOfWeekOrdinal) {
            1 -> DayOfWeek.SUNDAY
            2 -> DayOfWeek.MONDAY
            3 -> DayOfWeek.TUESDAY
            4 -> DayOfWeek.WEDNESDAY
            5 -> DayOfWeek.THURSDAY
            6 -> DayOfWeek.FRIDAY
            7 -> DayOfWeek.SATURDAY
            else -> DayOfWeek.MONDAY
        }
    }

/**
 * Every property has an initializer, so an instance built through the no-arg constructor starts
 * with false, null, zero or the listed defaults until each field is assigned.
 */
class TimrOptions : Serializable {
    var admin: Boolean = false
    var teamLeader: Boolean = false
    var teamLeaderOfSelf: Boolean = false
    var planExpired: Boolean = false
    var accountClosed: Boolean = false
    var language: String? = null
    var planId: Long = 0
    var planName: String? = null
    /**
     * Plan limits are nullable Ints, so an absent limit stays null instead of being read as 0.
     */
    var planUsers: Int? = null
    var planActiveTasks: Int? = null
    var planWorkingTimeTypes: Int? = null
    var planCars: Int? = null
    var planCategory: PlanCategory? = null
    var planTaskLocationsAllowed: Boolean = false
    var planGeofenceAllowed: Boolean = false
    var planTimeAccountAllowed: Boolean = false
    /**
     * The JSON key is workTimeAllowed while the property carries the plan prefix; renaming the
     * property keeps the wire format, but editing the annotation changes which key is read and
     * written. The next three annotated plan flags follow the same pattern.
     */
    @SerializedName("workTimeAllowed")
    var planWorkingTimeRecordingAllowed: Boolean = false
    @SerializedName("projectTimeAllowed")
    var planProjectTimeRecordingAllowed: Boolean = false
    @SerializedName("driveLogAllowed")
    var planDriveLogRecordingAllowed: Boolean = false
    var planLivePositionTrackingAllowed: Boolean = false
    var planTourSyncAllowed: Boolean = false
    @SerializedName("workingTimeRequestsAllowed")
    var planWorkingTimeRequestsAllowed: Boolean = false
    var planSubstitutesAllowed: Boolean = false
    var planOvertimeAllowancesAllowed: Boolean = false
    var planTrustBasedWorkingTimeAllowed: Boolean = false
    var planPresenceBoardAllowed: Boolean = false
    var planCorporateFeaturesAllowed: Boolean = false
    /**
     * Read from the JSON key workTimeEnabled; it is a separate field from
     * workingTimeTrackingEnabled and workingTimeRecordingMobileAllowed, and nothing here keeps
     * those three in step.
     */
    @SerializedName("workTimeEnabled")
    var workingTimeEnabled: Boolean = false
    var projectTimeEnabled: Boolean = false
    var driveLogEnabled: Boolean = false
    var positionTrackingEnabled: Boolean = false
    var positionTrackingMandatory: Boolean = false
    /**
     * The three deprecated edit flags are nullable and carry an empty deprecation message; they
     * are still ordinary fields, so Java serialization and toString include them.
     */
    @Deprecated("")
    var editWorkTimeAllowed: Boolean? = null
    @Deprecated("")
    var editProjectTimeAllowed: Boolean? = null
    @Deprecated("")
    var editDriveLogAllowed: Boolean? = null
    /**
     * Each recording type pairs a DateTimeChangeable value with a nullable day range; both default
     * to null and are set independently.
     */
    var workingTimeDateTimeChangeable: DateTimeChangeable? = null
    var workingTimeDateTimeDayRange: Int? = null
    var projectTimeDateTimeChangeable: DateTimeChangeable? = null
    var projectTimeDateTimeDayRange: Int? = null
    var driveLogDateTimeChangeable: DateTimeChangeable? = null
    var driveLogDateTimeDayRange: Int? = null
    var billableChangeable: Boolean = false
    var taskCustomFieldLabel1: String? = null
    var taskCustomFieldLabel2: String? = null
    var taskCustomFieldLabel3: String? = null
    var distanceAutocompletionAllowed: Boolean = false
    var timeMatchingRequired: Boolean = false
    var addTaskAllowed: Boolean = false
    /**
     * Deprecated nullable flag stored beside breakTimeRecordingMode; the two are independent
     * fields and neither is derived from the other.
     */
    @Deprecated("")
    var manualBreaksEnabled: Boolean? = null
    var breakTimeRecordingMode: BreakTimeRecordingMode? = null
    /**
     * The JSON key isTimeAccountActive is stored under the name timeAccountAvailable, and
     * isTimeAccountInitialized on the next field likewise drops the is prefix.
     */
    @SerializedName("isTimeAccountActive")
    var timeAccountAvailable: Boolean = false
    @SerializedName("isTimeAccountInitialized")
    var timeAccountInitialized: Boolean = false
    var workingTimeRequestsEnabled: Boolean = false
    var trustBasedWorkingTimeEnabled: Boolean = false
    var vacationAccountEnabled: Boolean = false
    var workingTimeTrackingEnabled: Boolean = false
    var overtimeAllowancesEnabled: Boolean = false
    var setupWizardStatus: SetupWizardStatus? = null
    /**
     * The JSON key firstDayOfWeek holds a Calendar-style number, not a DayOfWeek; the default
     * Calendar.MONDAY equals 2. Read the day through the firstDayOfWeek extension, which maps the
     * number.
     */
    @SerializedName("firstDayOfWeek")
    var firstDayOfWeekOrdinal: Int = Calendar.MONDAY
    /**
     * The three location requirements are non-null and default to IF_AVAILABLE, so the computed
     * properties below never see null and a fresh instance counts as all optional.
     */
    var locationRequirementWorkingTime: LocationRequirement = LocationRequirement.IF_AVAILABLE
    var locationRequirementProjectTime: LocationRequirement = LocationRequirement.IF_AVAILABLE
    var locationRequirementDriveLog: LocationRequirement = LocationRequirement.IF_AVAILABLE
    var owner: Boolean = false
    /**
     * Unlike most flags these default to true, so a fresh instance permits mobile recording for
     * all three types until set otherwise.
     */
    var workingTimeRecordingMobileAllowed: Boolean = true
    var projectTimeRecordingMobileAllowed: Boolean = true
    var driveLogRecordingMobileAllowed: Boolean = true

    /**
     * Nested TaskSelection is itself Serializable, so it travels with this object under Java
     * serialization.
     */
    var taskSelection: TaskSelection? = null

    /**
     * Nullable Booleans like this one have three states, null, true and false, so each caller
     * decides how an unset value is treated.
     */
    var showCombinedRecording: Boolean? = null

    var recordingMode: RecordingMode? = null

    var newTaskNotification: Boolean? = null

    var locationBasedStartStopReminder: LocationBasedReminderStatus? = null
    var startStopReminders: Boolean? = null
    var presenceBoardVisibility: PresenceBoardVisibility? = null

    // Rounding settings per recording type
    var roundingModeWorkingTime: RoundingMode? = null
    var roundingModeProjectTime: RoundingMode? = null
    var roundingModeDriveLog: RoundingMode? = null
    /**
     * Rounding step in minutes per recording type, null when unset; this class only stores it next
     * to the matching RoundingMode and applies no rounding itself.
     */
    var roundToMinutesWorkingTime: Int? = null
    var roundToMinutesProjectTime: Int? = null
    var roundToMinutesDriveLog: Int? = null

    // True only if every location requirement is IF_AVAILABLE
    val allLocationRequirementsOptional: Boolean
        get() =
            locationRequirementWorkingTime == LocationRequirement.IF_AVAILABLE &&
                    locationRequirementProjectTime == LocationRequirement.IF_AVAILABLE &&
                    locationRequirementDriveLog == LocationRequirement.IF_AVAILABLE

    // True only if every location requirement is OFF or IF_AVAILABLE
    val allRequirementsOptionalOrOff: Boolean
        get() =
            listOf(LocationRequirement.OFF, LocationRequirement.IF_AVAILABLE)
                .contains(
                    locationRequirementWorkingTime).and(
                    listOf(LocationRequirement.OFF, LocationRequirement.IF_AVAILABLE)
                        .contains(
                            locationRequirementProjectTime)).and(
                    listOf(LocationRequirement.OFF, LocationRequirement.IF_AVAILABLE)
                        .contains(
                            locationRequirementDriveLog))
    
    /**
     * True when at least one recording type has a requirement other than OFF. Example: OFF, OFF,
     * IF_AVAILABLE gives true, while OFF for all three gives false.
     */
    val locationEnabled: Boolean
        get() = locationRequirementWorkingTime != LocationRequirement.OFF ||
                locationRequirementProjectTime != LocationRequirement.OFF ||
                locationRequirementDriveLog != LocationRequirement.OFF

    /**
     * Fields are listed by hand, so a new property shows up here only if it is added explicitly;
     * language and planSubstitutesAllowed are not listed. taskSelection prints through its
     * data-class toString.
     */
    override fun toString(): String {
        return "TimrOptions(" +
                "admin=$admin, " +
                "teamLeader=$teamLeader, " +
                "teamLeaderOfSelf=$teamLeaderOfSelf, " +
                "planExpired=$planExpired, " +
                "accountClosed=$accountClosed, " +
                "planId=$planId, " +
                "planName=$planName, " +
                "planUsers=$planUsers, " +
                "planActiveTasks=$planActiveTasks, " +
                "planWorkingTimeTypes=$planWorkingTimeTypes, " +
                "planCars=$planCars, " +
                "planCategory=$planCategory, " +
                "planTaskLocationsAllowed=$planTaskLocationsAllowed, " +
                "planGeofenceAllowed=$planGeofenceAllowed, " +
                "planTimeAccountAllowed=$planTimeAccountAllowed, " +
                "planWorkingTimeRecordingAllowed=$planWorkingTimeRecordingAllowed, " +
                "planProjectTimeRecordingAllowed=$planProjectTimeRecordingAllowed, " +
                "planDriveLogRecordingAllowed=$planDriveLogRecordingAllowed, " +
                "planLivePositionTrackingAllowed=$planLivePositionTrackingAllowed, " +
                "planTourSyncAllowed=$planTourSyncAllowed, " +
                "planWorkingTimeRequestsAllowed=$planWorkingTimeRequestsAllowed, " +
                "planOvertimeAllowancesAllowed=$planOvertimeAllowancesAllowed, " +
                "planTrustBasedWorkingTimeAllowed=$planTrustBasedWorkingTimeAllowed, " +
                "planPresenceBoardAllowed=$planPresenceBoardAllowed, " +
                "planCorporateFeaturesAllowed=$planCorporateFeaturesAllowed, " +
                "workingTimeEnabled=$workingTimeEnabled, " +
                "projectTimeEnabled=$projectTimeEnabled, " +
                "driveLogEnabled=$driveLogEnabled, " +
                "positionTrackingEnabled=$positionTrackingEnabled, " +
                "positionTrackingMandatory=$positionTrackingMandatory, " +
                "editWorkTimeAllowed=$editWorkTimeAllowed, " +
                "editProjectTimeAllowed=$editProjectTimeAllowed, " +
                "editDriveLogAllowed=$editDriveLogAllowed, " +
                "workingTimeDateTimeChangeable=$workingTimeDateTimeChangeable, " +
                "workingTimeDateTimeDayRange=$workingTimeDateTimeDayRange, " +
                "projectTimeDateTimeChangeable=$projectTimeDateTimeChangeable, " +
                "projectTimeDateTimeDayRange=$projectTimeDateTimeDayRange, " +
                "driveLogDateTimeChangeable=$driveLogDateTimeChangeable, " +
                "driveLogDateTimeDayRange=$driveLogDateTimeDayRange, " +
                "billableChangeable=$billableChangeable, " +
                "taskCustomFieldLabel1=$taskCustomFieldLabel1, " +
                "taskCustomFieldLabel2=$taskCustomFieldLabel2, " +
                "taskCustomFieldLabel3=$taskCustomFieldLabel3, " +
                "distanceAutocompletionAllowed=$distanceAutocompletionAllowed, " +
                "timeMatchingRequired=$timeMatchingRequired, " +
                "addTaskAllowed=$addTaskAllowed, " +
                "manualBreaksEnabled=$manualBreaksEnabled, " +
                "breakTimeRecordingMode=$breakTimeRecordingMode, " +
                "timeAccountAvailable=$timeAccountAvailable, " +
                "timeAccountInitialized=$timeAccountInitialized, " +
                "workingTimeRequestsEnabled=$workingTimeRequestsEnabled, " +
                "trustBasedWorkingTimeEnabled=$trustBasedWorkingTimeEnabled, " +
                "vacationAccountEnabled=$vacationAccountEnabled, " +
                "workingTimeTrackingEnabled=$workingTimeTrackingEnabled, " +
                "overtimeAllowancesEnabled=$overtimeAllowancesEnabled, " +
                "setupWizardStatus=$setupWizardStatus, " +
                "firstDayOfWeekOrdinal=$firstDayOfWeekOrdinal, " +
                "locationRequirementWorkingTime=$locationRequirementWorkingTime, " +
                "locationRequirementProjectTime=$locationRequirementProjectTime, " +
                "locationRequirementDriveLog=$locationRequirementDriveLog, " +
                "owner=$owner, " +
                "workingTimeRecordingMobileAllowed=$workingTimeRecordingMobileAllowed, " +
                "projectTimeRecordingMobileAllowed=$projectTimeRecordingMobileAllowed, " +
                "driveLogRecordingMobileAllowed=$driveLogRecordingMobileAllowed, " +
                "taskSelection=$taskSelection, " +
                "recordingMode=$recordingMode, " +
                "newTaskNotification=$newTaskNotification, " +
                "locationBasedStartStopReminder=$locationBasedStartStopReminder, " +
                "startStopReminders=$startStopReminders, " +
                "presenceBoardVisibility=$presenceBoardVisibility, " +
                "roundingModeWorkingTime=$roundingModeWorkingTime, " +
                "roundingModeProjectTime=$roundingModeProjectTime, " +
                "roundingModeDriveLog=$roundingModeDriveLog, " +
                "roundToMinutesWorkingTime=$roundToMinutesWorkingTime, " +
                "roundToMinutesProjectTime=$roundToMinutesProjectTime, " +
                "roundToMinutesDriveLog=$roundToMinutesDriveLog" +
                ")"
    }
}
