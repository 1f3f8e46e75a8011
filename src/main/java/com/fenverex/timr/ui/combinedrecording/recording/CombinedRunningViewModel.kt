/*
 * Holds the state of a running working time and an optional running project time for a combined
 * recording screen, and works out which of the stop, switch and pause/resume buttons meet their
 * location requirements. Callers feed it through
 * setRecordingModeWorkingTimeTypesTasksAndLocations, setRunningWorkingTime and
 * setRunningProjectTime, and can clear the project time with resetRunningProjectTime. The first
 * method must run before setRunningProjectTime or resetRunningProjectTime, because both
 * re-evaluate the lateinit location requirements and recording mode. Each set method captures a
 * hash of the record right away, so later hashes can be compared against it. The end time is
 * tracked as an original value plus a user-edited copy.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged

import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.GeofenceValidationResult
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.extensions.validateLocationRestrictionRadius
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus

import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The permission service is read on demand for the break recording mode, the edit permissions and
 * the mobile recording options, so these values are never cached here.
 */
class CombinedRunningViewModel(private val permissionService: PermissionService) : ViewModel() {
    lateinit var recordingMode: RecordingMode
        private set

    var location: Location? = null
        private set

    /**
     * This lateinit requirement throws UninitializedPropertyAccessException if it is read before
     * setRecordingModeWorkingTimeTypesTasksAndLocations has assigned it.
     */
    private lateinit var workingTimeLocationRequirement: LocationRequirement

    private lateinit var projectTimeLocationRequirement: LocationRequirement

    /**
     * The combination is recomputed on every read, so it always reflects the two requirements that
     * were set last.
     */
    private val workingAndProjectTimeLocationRequirement: LocationRequirement
        get() = workingTimeLocationRequirement.combine(projectTimeLocationRequirement)

    private val locationRequirementFulfilledLiveDataInternal =
        MutableLiveData<LocationRequirementFulfilled>()

    /**
     * Observers are notified only when the three-flag result actually differs, because the data
     * class compares its booleans by value.
     */
    val locationRequirementFulfilledLiveData: LiveData<LocationRequirementFulfilled> =
        locationRequirementFulfilledLiveDataInternal.distinctUntilChanged()

    /**
     * Replaces all configuration in one step and then recomputes the button flags, since the
     * location and both requirements may have changed.
     */
    fun setRecordingModeWorkingTimeTypesTasksAndLocations(
        recordingMode: RecordingMode,
        availableWorkingTimeTypes: List<WorkingTimeType>,
        lastUsedWorkingTimeTypes: List<WorkingTimeType>,
        availableBreakTimeTypes: List<WorkingTimeType>,
        recommendedTasks: List<Task>,
        location: Location?,
        workingTimeLocationRequirement: LocationRequirement,
        projectTimeLocationRequirement: LocationRequirement,
        taskBudgetStatus: TaskBudgetStatus,
    ) {
        this.recordingMode = recordingMode
        this.availableWorkingTimeTypes = availableWorkingTimeTypes
        this.lastUsedWorkingTimeTypes = lastUsedWorkingTimeTypes
        this.availableBreakTimeTypes = availableBreakTimeTypes
        this.recommendedTasks = recommendedTasks
        this.location = location
        this.workingTimeLocationRequirement = workingTimeLocationRequirement
        this.projectTimeLocationRequirement = projectTimeLocationRequirement
        this.taskBudgetStatus = taskBudgetStatus

        updateLocationRequirementFulfilled()
    }

    /**
     * Derives the three button flags from the current location. A null result from accuracyIsValid
     * counts as fulfilled. The geofence radius check only affects the requirements that involve
     * project time.
     */
    private fun updateLocationRequirementFulfilled() {
        // The radius is only checked for a running project time whose task has no disabled location restriction
        val locationRestrictionRadiusValid =
            if (!projectTimeRunning || task?.locationRestrictionEnabled == false) {
                // When no project time is running, or its task explicitly disables the
                // restriction, the radius does not matter. A null task while project time is
                // running falls through to the else branch and counts as invalid.
                true
            } else {
                task?.validateLocationRestrictionRadius(location) == GeofenceValidationResult.VALID
            }

        // Each of these three flags checks accuracy against a different requirement: working time
        // alone, project time alone, or both combined.
        val workingTimeLocationRequirementFulfilled =
            workingTimeLocationRequirement.accuracyIsValid(location) == null
        val projectTimeLocationRequirementFulfilled =
            projectTimeLocationRequirement.accuracyIsValid(location) == null && locationRestrictionRadiusValid
        val workingAndProjectTimeLocationRequirementFulfilled =
            workingAndProjectTimeLocationRequirement.accuracyIsValid(location) == null && locationRestrictionRadiusValid

        // Assigning value is LiveData.setValue, so this must run on the main thread. Pause/resume
        // is always allowed when breaks are recorded without position.
        locationRequirementFulfilledLiveDataInternal.value =
            if (!projectTimeRunning) {
                // When only working time is running, only the working time location requirement has to be fulfilled
                LocationRequirementFulfilled(
                    stopButtonLocationRequirementFulfilled = workingTimeLocationRequirementFulfilled,
                    switchButtonLocationRequirementFulfilled = workingTimeLocationRequirementFulfilled,
                    pauseResumeButtonLocationRequirementFulfilled =
                        breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION ||
                            workingTimeLocationRequirementFulfilled,
                )
            } else if (recordingMode == RecordingMode.STRICT) {
                // When working time and project time is running, we have to make sure we have both location requirements fulfilled
                LocationRequirementFulfilled(
                    stopButtonLocationRequirementFulfilled = workingAndProjectTimeLocationRequirementFulfilled,
                    switchButtonLocationRequirementFulfilled = projectTimeLocationRequirementFulfilled,
                    pauseResumeButtonLocationRequirementFulfilled =
                        breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION ||
                            workingAndProjectTimeLocationRequirementFulfilled,
                )
            } else {
                // When working time and project time is running, stop and switch only need the project time
                // location requirements fulfilled
                LocationRequirementFulfilled(
                    stopButtonLocationRequirementFulfilled = projectTimeLocationRequirementFulfilled,
                    switchButtonLocationRequirementFulfilled = projectTimeLocationRequirementFulfilled,
                    pauseResumeButtonLocationRequirementFulfilled =
                        breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION ||
                            workingAndProjectTimeLocationRequirementFulfilled,
                )
            }
    }

    /**
     * This is read from the permission service on every access, so a change there shows up the
     * next time the flags are computed.
     */
    val breakTimeRecordingMode: BreakTimeRecordingMode
        get() = permissionService.breakTimeRecordingMode

    var availableWorkingTimeTypes: List<WorkingTimeType> = listOf()
        private set

    var lastUsedWorkingTimeTypes: List<WorkingTimeType> = listOf()
        private set

    var availableBreakTimeTypes: List<WorkingTimeType> = listOf()
        private set

    var recommendedTasks: List<Task> = listOf()
        private set

    /**
     * Both end times start at the moment the ViewModel is constructed, until setOriginalEndTime or
     * setEndTime replaces them.
     */
    var currentEndTime: ZonedDateTime = ZonedDateTime.now()
        private set
    private var originalEndTime: ZonedDateTime = ZonedDateTime.now()
    var endTimeChanged = false
        private set

    /**
     * The change is judged to the minute. For example, with an original of 17:00:10, 17:00:50 is
     * not a change but 17:01:00 is.
     */
    fun setEndTime(endTime: ZonedDateTime) {
        this.currentEndTime = endTime
        this.endTimeChanged =
            currentEndTime.truncatedTo(ChronoUnit.MINUTES) !=
                originalEndTime.truncatedTo(ChronoUnit.MINUTES)
    }

    /**
     * A new original replaces the shown end time only if the user has not edited it.
     * endTimeChanged itself is left untouched here.
     */
    fun setOriginalEndTime(endTime: ZonedDateTime) {
        this.originalEndTime = endTime
        if (!endTimeChanged) {
            currentEndTime = endTime
        }
    }

    /**
     * Discards the user's edit and shows the original end time again.
     */
    fun resetEndTime() {
        currentEndTime = originalEndTime
        endTimeChanged = false
    }

    var taskBudgetStatus: TaskBudgetStatus? = null
        private set

    var workingTimeStartTime: ZonedDateTime = ZonedDateTime.now()
        private set
    private var workingTimeStartEditable: Boolean = false
    var workingTimeStartChanged: Boolean = false
        private set
    private var workingTimePausedAt: ZonedDateTime? = null
    /**
     * The value is manual break minutes, which the duration getters subtract.
     */
    var workingTimeBreakTimeManual: Int = 0
        private set

    var workingTimeType: WorkingTimeType? = null
        private set
    private var workingTimeId: String? = null // Set if a working time is already running
    var workingTimeDescription: String? = null
        private set

    var projectTimeStartTime: ZonedDateTime? = null
        private set
    private var projectTimeStartEditable: Boolean = false
    var projectTimeStartChanged: Boolean = false
        private set
    private var projectTimePausedAt: ZonedDateTime? = null
    private var projectTimeId: String? = null // Set if a project time is already running
    var projectTimeBreakTimeManual: Int = 0
        private set
    var projectTimeDescription: String? = null
        private set

    var task: Task? = null
        private set
    var billable: Boolean = false
        private set

    /**
     * Clears the project time fields so that projectTimeRunning becomes false. billable, the
     * custom fields and the start flags keep their values.
     */
    fun resetRunningProjectTime() {
        projectTimeId = null
        task = null
        projectTimeStartTime = null
        projectTimePausedAt = null
        projectTimeBreakTimeManual = 0
        projectTimeDescription = null
        // With projectTimeId now null, the current hash is null, so the baseline becomes null as
        // well.
        initialProjectTimeHash = this.currentProjectTimeHash

        // The flags now take the working-time-only branch.
        updateLocationRequirementFulfilled()
    }

    /**
     * The hash is null without a running working time. Because it is computed from the same fields
     * as the baseline, a value that differs from initialWorkingTimeHash means at least one field
     * has changed since setRunningWorkingTime.
     */
    val currentWorkingTimeHash
        get() =
            workingTimeId?.let {
                WorkingTime.calculateTimrHashCode(
                    it,
                    workingTimeStartTime.calendar,
                    workingTimeType?.workingTimeTypeId,
                    workingTimeBreakTimeManual,
                    workingTimeDescription,
                    workingTimePausedAt?.calendar,
                    workingTimeCustomFields,
                )
            }

    /**
     * The project time hash also covers the task id and billable, so changing either one alters
     * the hash.
     */
    val currentProjectTimeHash
        get() =
            projectTimeId?.let {
                ProjectTime.calculateTimrHashCode(
                    it,
                    projectTimeStartTime?.calendar,
                    task?.taskId,
                    projectTimeBreakTimeManual,
                    projectTimeDescription,
                    billable,
                    projectTimePausedAt?.calendar,
                    projectTimeCustomFields,
                )
            }

    /**
     * This baseline is captured when the running record is set, and it is null when there is no
     * record.
     */
    var initialWorkingTimeHash: Int? = null
        private set

    var initialProjectTimeHash: Int? = null
        private set

    var workingTimeCustomFields: Map<Int, String> = emptyMap()
        private set
    var workingTimeCustomFieldDefinitions: List<CustomFieldDefinition> = emptyList()
        private set
    var projectTimeCustomFields: Map<Int, String> = emptyMap()
        private set
    var projectTimeCustomFieldDefinitions: List<CustomFieldDefinition> = emptyList()
        private set

    /**
     * Whether project time is running depends solely on the id, which only setRunningProjectTime
     * and resetRunningProjectTime change.
     */
    val projectTimeRunning: Boolean
        get() = projectTimeId != null

    /**
     * Because && binds tighter than ||, a break-category type alone counts as paused. Otherwise
     * the working time must be paused and the project time must either be absent or paused too.
     * For example, a paused working time with an unpaused project time yields false.
     */
    val recordsPaused: Boolean
        get() =
            workingTimeType?.category == WorkingTimeTypeCategory.BREAK_TIME ||
                workingTimePausedAt != null && (!projectTimeRunning || projectTimePausedAt != null)

    /**
     * Unlike setRunningProjectTime, this method does not recompute the location flags.
     */
    fun setRunningWorkingTime(
        recordId: String,
        workingTimeType: WorkingTimeType,
        startTime: ZonedDateTime,
        changed: Boolean,
        editable: Boolean,
        pausedAt: ZonedDateTime?,
        breakTimeManual: Int,
        description: String?,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ) {
        this.workingTimeId = recordId
        this.workingTimeType = workingTimeType
        this.workingTimeStartTime = startTime
        this.workingTimeStartChanged = changed
        this.workingTimeStartEditable = editable
        this.workingTimePausedAt = pausedAt
        this.workingTimeBreakTimeManual = breakTimeManual
        this.workingTimeDescription = description
        this.workingTimeCustomFields = customFields
        this.workingTimeCustomFieldDefinitions = customFieldDefinitions

        // The hash is taken after every field has been assigned, so the baseline matches the
        // complete new record.
        this.initialWorkingTimeHash = this.currentWorkingTimeHash
    }

    fun setRunningProjectTime(
        recordId: String,
        task: Task,
        start: ZonedDateTime,
        billable: Boolean,
        changed: Boolean,
        editable: Boolean,
        pausedAt: ZonedDateTime?,
        breakTimeManual: Int,
        recordDescription: String?,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
    ) {
        // The new id makes projectTimeRunning true, which is why the flags are recomputed below.
        this.projectTimeId = recordId
        this.task = task
        this.billable = billable
        this.projectTimeStartTime = start
        this.projectTimeStartChanged = changed
        this.projectTimeStartEditable = editable
        this.projectTimePausedAt = pausedAt
        this.projectTimeBreakTimeManual = breakTimeManual
        this.projectTimeDescription = recordDescription
        this.projectTimeCustomFields = customFields
        this.projectTimeCustomFieldDefinitions = customFieldDefinitions

        this.initialProjectTimeHash = this.currentProjectTimeHash

        updateLocationRequirementFulfilled()
    }

    /**
     * The end point is the pause moment, or the current time if not paused, and the manual break
     * minutes are then subtracted. For example, a start at 08:00, a pause at 12:00 and a 30-minute
     * break give 3h30m.
     */
    val workingTimeDuration: Duration
        get() = Duration.between(workingTimeStartTime, workingTimePausedAt ?: ZonedDateTime.now())
            .minus(Duration.ofMinutes(workingTimeBreakTimeManual.toLong()))

    /**
     * The start must be non-null, which holds only while a project time set by
     * setRunningProjectTime is running.
     */
    val projectTimeDuration: Duration
        get() = Duration.between(projectTimeStartTime, projectTimePausedAt ?: ZonedDateTime.now())
            .minus(Duration.ofMinutes(projectTimeBreakTimeManual.toLong()))

    /**
     * Only the day-of-year of the start is compared with today's. A start at 23:00 yesterday
     * therefore yields true.
     */
    val workingTimeSpansMultipleDays
        get() = workingTimeStartTime.dayOfYear != LocalDate.now().dayOfYear

    /**
     * A null start never counts as spanning days.
     */
    val projectTimeSpansMultipleDays
        get() = projectTimeStartTime != null && projectTimeStartTime!!.dayOfYear != LocalDate.now().dayOfYear

    val recordingSpansMultipleDays
        get() = workingTimeSpansMultipleDays || projectTimeSpansMultipleDays

    fun isEditTimeAllowed(): Boolean {
        // Project time permissions only count when project time is enabled and tasks are available
        val workingTimeOk =
            permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
        val projectTimeOk =
            permissionService.projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED

        // Only NOT_ALLOWED blocks editing. Any other DateTimeChangeable value passes.
        return if (permissionService.projectTimeEnabledAndTasksAvailable) {
            workingTimeOk && projectTimeOk
        } else {
            workingTimeOk
        }
    }

    /**
     * Null options count as not allowed.
     */
    fun isProjectTimeMobileRecordingAllowed() =
        permissionService.timrOptions?.projectTimeRecordingMobileAllowed == true

    fun isWorkingTimeMobileRecordingAllowed() =
        permissionService.timrOptions?.workingTimeRecordingMobileAllowed == true

    /**
     * As a data class, equality is defined by these three flags, which distinctUntilChanged relies
     * on.
     */
    data class LocationRequirementFulfilled(
        val stopButtonLocationRequirementFulfilled: Boolean,
        val switchButtonLocationRequirementFulfilled: Boolean,
        val pauseResumeButtonLocationRequirementFulfilled: Boolean,
    )
}
