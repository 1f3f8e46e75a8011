/*
 * Holds account feature flags, permissions, custom task labels, plan data and location rules as a
 * Serializable bean. Because every property has a default, the class has a no-argument
 * constructor, so Gson keeps these defaults for keys missing from the JSON. The JSON key
 * firstDayOfWeek maps onto firstDayOfWeekOrdinal. The read-only properties derive combined checks
 * from the three location requirements.
 */
package com.fenverex.timr.json.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TimrOptions : Serializable {
    var admin = false
    var positionTrackingEnabled = false
    var isTimeAccountActive = false
    var isTimeAccountInitialized = false
    var taskCustomFieldLabel1: String? = null
    var taskCustomFieldLabel2: String? = null
    var taskCustomFieldLabel3: String? = null
    var plan: Plan? = null
    var setupWizardStatus: SetupWizardStatus? = null
    var projectTimeEnabled = false
    var workTimeEnabled = false
    var workingTimeRequestsEnabled = false
    var driveLogEnabled = false
    var positionTrackingMandatory = false
    var planExpired = false
    var driveLogAllowed = false
    var editDriveLogAllowed = false
    var teamLeader = false
    var projectTimeAllowed = false
    var editProjectTimeAllowed = false
    var workTimeAllowed = false
    var workingTimeRequestsAllowed = false
    var editWorkTimeAllowed = false
    var distanceAutocompletionAllowed = false
    var billableChangeable = false
    var addTaskAllowed = false
    /**
     * Among the flags, only this one defaults to true.
     */
    var manualBreaksEnabled = true
    var owner = false
    var accountClosed = false

    // Day numbering starts with 1 = Sunday; 2 = Monday
    @SerializedName("firstDayOfWeek")
    var firstDayOfWeekOrdinal: Int = 2

    /**
     * All three requirements default to IF_AVAILABLE, so by default
     * allLocationRequirementsOptional and locationEnabled are both true.
     */
    var locationRequirementWorkingTime: LocationRequirement = LocationRequirement.IF_AVAILABLE
    var locationRequirementProjectTime: LocationRequirement = LocationRequirement.IF_AVAILABLE
    var locationRequirementDriveLog: LocationRequirement = LocationRequirement.IF_AVAILABLE

    /**
     * True only when every requirement is exactly IF_AVAILABLE; a single OFF makes it false.
     */
    val allLocationRequirementsOptional: Boolean
        get() =
            locationRequirementWorkingTime == LocationRequirement.IF_AVAILABLE &&
            locationRequirementProjectTime == LocationRequirement.IF_AVAILABLE &&
            locationRequirementDriveLog == LocationRequirement.IF_AVAILABLE

    /**
     * Also accepts OFF; for example, OFF, IF_AVAILABLE, OFF gives true here but false for
     * allLocationRequirementsOptional.
     */
    val allRequirementsOptionalOrOff: Boolean
        get() =
            listOf(LocationRequirement.OFF, LocationRequirement.IF_AVAILABLE).contains(locationRequirementWorkingTime) &&
            listOf(LocationRequirement.OFF, LocationRequirement.IF_AVAILABLE).contains(locationRequirementProjectTime) &&
            listOf(LocationRequirement.OFF, LocationRequirement.IF_AVAILABLE).contains(locationRequirementDriveLog)

    /**
     * False only when all three requirements are OFF; any other value in any one of them turns
     * location on.
     */
    val locationEnabled: Boolean
        get() =
            locationRequirementWorkingTime != LocationRequirement.OFF ||
            locationRequirementProjectTime != LocationRequirement.OFF ||
            locationRequirementDriveLog != LocationRequirement.OFF
}
