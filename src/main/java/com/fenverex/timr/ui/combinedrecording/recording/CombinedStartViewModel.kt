/*
 * Holds the state of a screen that starts a combined working-time and project-time recording: the
 * start time, the working time types and tasks offered for selection, whether project time is
 * shown, and whether the current location meets the location rules. set() must run before any
 * other mutator, because updateLocationRequirementFulfilled reads the lateinit location
 * requirements and would throw before they are assigned. Each list and its selection live in
 * separate MutableLiveData objects that MediatorLiveData instances merge for observers.
 * projectTimeStateLiveData is derived from the selected working time type, the task list and the
 * project-time flag. The location result in turn reads that derived state.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.GeofenceValidationResult
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.extensions.validateLocationRestrictionRadius
import com.fenverex.timr.extensions.withFirstIfNotPresent
import com.fenverex.timr.service.PermissionService
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * TaskDao is used only to check that a selected task still exists. PermissionService is used only
 * by isEditTimeAllowed.
 */
class CombinedStartViewModel(
    private val taskDao: TaskDao,
    private val permissionService: PermissionService
) : ViewModel() {

    /**
     * Stays null until set() runs; a null mode maps to a hidden project time state.
     */
    var recordingMode: RecordingMode? = null
        private set
    var location: Location? = null
        private set
    /**
     * Both requirements are assigned only by set(); any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workingTimeLocationRequirement: LocationRequirement
    private lateinit var projectTimeLocationRequirement: LocationRequirement
    /**
     * True once the user picks a start time in a different minute than originalStartTime; while
     * true, set() leaves the displayed start time alone.
     */
    var startTimeChanged: Boolean = false
        private set
    private val currentStartTimeLiveDataInternal = MutableLiveData<ZonedDateTime>()
    val currentStartTimeLiveData: LiveData<ZonedDateTime> = currentStartTimeLiveDataInternal
    /**
     * Starts as construction time and is replaced on every set(); resetStartTime falls back to it.
     */
    private var originalStartTime: ZonedDateTime = ZonedDateTime.now()

    data class WorkingTimeTypes(
        val list: List<WorkingTimeType>,
        val selectedWorkingTimeType: WorkingTimeType?
    )

    /**
     * Only handed out through getAvailableWorkingTimeTypes; the shown list is built from
     * lastUsedWorkingTimeTypes instead.
     */
    private var availableWorkingTimeTypes: List<WorkingTimeType> = emptyList()
    private var lastUsedWorkingTimeTypes: List<WorkingTimeType> = emptyList()
    private val workingTimeTypesLiveDataInternal = MutableLiveData<List<WorkingTimeType>>()
    private val selectedWorkingTimeTypeLiveDataInternal = MutableLiveData<WorkingTimeType>()
    /**
     * Emits only when both the list and the selection are non-null, so nothing is published until
     * a selection exists; each source reads the other's latest value to form the pair.
     */
    val workingTimeTypesAndSelectedLiveData: LiveData<WorkingTimeTypes> = MediatorLiveData<WorkingTimeTypes>().apply {
        this.addSource(workingTimeTypesLiveDataInternal) {
            val selectedWorkingTimeType = selectedWorkingTimeTypeLiveDataInternal.value
            if (it != null && selectedWorkingTimeType != null) {
                this.value = WorkingTimeTypes(
                    it,
                    selectedWorkingTimeType
                )
            }
        }
        this.addSource(selectedWorkingTimeTypeLiveDataInternal) {
            val workingTimeTypes = workingTimeTypesLiveDataInternal.value
            if (it != null && workingTimeTypes != null) {
                this.value = WorkingTimeTypes(
                    workingTimeTypes,
                    it
                )
            }
        }
    }

    data class Tasks(
        val list: List<Task>,
        val selectedTask: Task?
    )

    /**
     * Null until the first set(), so the first set() always differs and always triggers
     * generateTasks, even for an empty list.
     */
    private var recommendedTasks: List<Task>? = null
    private val tasksLiveDataInternal = MutableLiveData<List<Task>>()
    private val selectedTaskLiveDataInternal = MutableLiveData<Task>()
    /**
     * Same pairing rule as the working time types: no emission while either the task list or the
     * selected task is null.
     */
    val tasksAndSelectedLiveData: LiveData<Tasks> = MediatorLiveData<Tasks>().apply {
        this.addSource(tasksLiveDataInternal) {
            val selectedTask = selectedTaskLiveDataInternal.value
            if (it != null && selectedTask != null) {
                this.value = Tasks(
                    it,
                    selectedTask
                )
            }
        }
        this.addSource(selectedTaskLiveDataInternal) {
            val tasks = tasksLiveDataInternal.value
            if (it != null && tasks != null) {
                this.value = Tasks(
                    tasks,
                    it
                )
            }
        }
    }

    /**
     * Starts true, so in COMBINED mode with attendance time the project section is visible until
     * setProjectTimeEnabled(false) is called.
     */
    private val projectTimeEnabledLiveDataInternal = MutableLiveData(true)

    /**
     * All three sources apply the same mapping, each using the newest values of the other two, so
     * a rule change must be made in all three. Tasks empty gives HIDDEN/false; in STRICT,
     * attendance time gives VISIBLE/false; in COMBINED, attendance time gives VISIBLE/true or
     * HIDDEN/true depending on the flag; any other category gives
     * NON_ATTENDANCE_WORKING_TIME_TYPE/false. Example: COMBINED, two tasks, attendance type, flag
     * false gives ProjectTimeState(HIDDEN, true).
     */
    val projectTimeStateLiveData = MediatorLiveData<ProjectTimeState>().apply {
        this.addSource(selectedWorkingTimeTypeLiveDataInternal) {
            val tasks = tasksLiveDataInternal.value
            val projectTimeEnabled = projectTimeEnabledLiveDataInternal.value
            if (it != null && tasks != null && projectTimeEnabled != null) {
                this.value = when (recordingMode) {
                    RecordingMode.STRICT -> {
                        when {
                            tasks.isEmpty() -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                            it.category == WorkingTimeTypeCategory.ATTENDANCE_TIME -> ProjectTimeState(
                                ProjectTimeVisibility.VISIBLE,
                                false
                            )
                            else -> ProjectTimeState(
                                ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE,
                                false
                            )
                        }
                    }
                    RecordingMode.COMBINED -> {
                        when {
                            tasks.isEmpty() -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                            it.category == WorkingTimeTypeCategory.ATTENDANCE_TIME -> {
                                if (projectTimeEnabled) {
                                    ProjectTimeState(ProjectTimeVisibility.VISIBLE, true)
                                } else {
                                    ProjectTimeState(ProjectTimeVisibility.HIDDEN, true)
                                }
                            }
                            else -> ProjectTimeState(
                                ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE,
                                false
                            )
                        }
                    }
                    RecordingMode.CLASSIC -> {
                        // The throw happens inside the observer callback, so calling set() with
                        // CLASSIC crashes as soon as a selection and a task list are both present.
                        throw IllegalStateException("Recording mode classic not supported")
                    }
                    null -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                }
            }
        }
        // Fires when generateTasks publishes a new list, including the empty list that hides
        // project time.
        this.addSource(tasksLiveDataInternal) {
            val selectedWorkingTimeType = selectedWorkingTimeTypeLiveDataInternal.value
            val projectTimeEnabled = projectTimeEnabledLiveDataInternal.value
            if (it != null && selectedWorkingTimeType != null && projectTimeEnabled != null) {
                this.value = when (recordingMode) {
                    RecordingMode.STRICT -> {
                        when {
                            it.isEmpty() -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                            selectedWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME -> ProjectTimeState(
                                ProjectTimeVisibility.VISIBLE,
                                false
                            )
                            else -> ProjectTimeState(
                                ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE,
                                false
                            )
                        }
                    }
                    RecordingMode.COMBINED -> {
                        when {
                            it.isEmpty() -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                            selectedWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME -> {
                                if (projectTimeEnabled) {
                                    ProjectTimeState(ProjectTimeVisibility.VISIBLE, true)
                                } else {
                                    ProjectTimeState(ProjectTimeVisibility.HIDDEN, true)
                                }
                            }
                            else -> ProjectTimeState(
                                ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE,
                                false
                            )
                        }
                    }
                    RecordingMode.CLASSIC -> {
                        throw IllegalStateException("Recording mode classic not supported")
                    }
                    null -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                }
            }
        }
        // Here the flag is the emitted value, while type and tasks are read from their LiveData.
        this.addSource(projectTimeEnabledLiveDataInternal) {
            val selectedWorkingTimeType = selectedWorkingTimeTypeLiveDataInternal.value
            val tasks = tasksLiveDataInternal.value
            if (it != null && selectedWorkingTimeType != null && tasks != null) {
                this.value = when (recordingMode) {
                    RecordingMode.STRICT -> {
                        when {
                            tasks.isEmpty() -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                            selectedWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME -> ProjectTimeState(
                                ProjectTimeVisibility.VISIBLE,
                                false
                            )
                            else -> ProjectTimeState(
                                ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE,
                                false
                            )
                        }
                    }
                    RecordingMode.COMBINED -> {
                        when {
                            tasks.isEmpty() -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                            selectedWorkingTimeType.category == WorkingTimeTypeCategory.ATTENDANCE_TIME -> {
                                if (it) {
                                    ProjectTimeState(ProjectTimeVisibility.VISIBLE, true)
                                } else {
                                    ProjectTimeState(ProjectTimeVisibility.HIDDEN, true)
                                }
                            }
                            else -> ProjectTimeState(
                                ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE,
                                false
                            )
                        }
                    }
                    RecordingMode.CLASSIC -> {
                        throw IllegalStateException("Recording mode classic not supported")
                    }
                    null -> {
                        ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                    }
                }
            }
        }
    }

    private val locationRequirementFulfilledLiveDataInternal = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged makes observers hear only real flips, although the check runs after
     * nearly every mutation.
     */
    val locationRequirementFulfilledLiveData: LiveData<Boolean> =
        locationRequirementFulfilledLiveDataInternal.distinctUntilChanged()

    val selectedTask: Task? get() = selectedTaskLiveDataInternal.value

    val selectedWorkingTimeType: WorkingTimeType? get() = selectedWorkingTimeTypeLiveDataInternal.value

    fun getAvailableWorkingTimeTypes(): List<WorkingTimeType> {
        return availableWorkingTimeTypes
    }

    /**
     * Clearing the flag lets later set() calls push their start time to the screen again.
     */
    fun resetStartTime() {
        currentStartTimeLiveDataInternal.value = originalStartTime
        startTimeChanged = false
    }

    /**
     * Assignment order matters: the requirements and location must be stored before
     * updateLocationRequirementFulfilled runs at the end, and the lists are rebuilt only when
     * their input differs by equals.
     */
    fun set(
        recordingMode: RecordingMode,
        availableWorkingTimeTypes: List<WorkingTimeType>,
        lastUsedWorkingTimeTypes: List<WorkingTimeType>,
        recommendedTasks: List<Task>,
        startTime: ZonedDateTime,
        location: Location?,
        workingTimeLocationRequirement: LocationRequirement,
        projectTimeLocationRequirement: LocationRequirement
    ) {
        this.recordingMode = recordingMode
        this.location = location
        this.workingTimeLocationRequirement = workingTimeLocationRequirement
        this.projectTimeLocationRequirement = projectTimeLocationRequirement

        this.availableWorkingTimeTypes = availableWorkingTimeTypes

        // On the first call this compares against emptyList, so an empty incoming list skips
        // generateWorkingTimeTypes and no working time type gets selected.
        if (this.lastUsedWorkingTimeTypes != lastUsedWorkingTimeTypes) {
            this.lastUsedWorkingTimeTypes = lastUsedWorkingTimeTypes
            generateWorkingTimeTypes()
        }

        if (this.recommendedTasks != recommendedTasks) {
            this.recommendedTasks = recommendedTasks
            generateTasks()
        }

        originalStartTime = startTime
        // A user-edited start time survives refreshes; only originalStartTime is updated
        // underneath it.
        if (!startTimeChanged) {
            currentStartTimeLiveDataInternal.value = originalStartTime
        }

        // projectTimeStateLiveData is a MediatorLiveData, so its value only follows its sources
        // while it has an active observer; without one, this check uses a stale or null state and
        // falls back to the working time requirement.
        updateLocationRequirementFulfilled()
    }

    /**
     * Comparison is at minute precision: with an original of 08:00:30, picking 08:00:59 leaves
     * startTimeChanged false, while 08:01:00 sets it true.
     */
    fun setCurrentStartTime(startTime: ZonedDateTime) {
        currentStartTimeLiveDataInternal.value = startTime
        startTimeChanged =
            startTime.truncatedTo(ChronoUnit.MINUTES) != originalStartTime.truncatedTo(
                ChronoUnit.MINUTES
            )
    }

    fun setProjectTimeEnabled(projectTimeEnabled: Boolean) {
        projectTimeEnabledLiveDataInternal.value = projectTimeEnabled

        updateLocationRequirementFulfilled()
    }

    /**
     * Unlike updateSelectedTask, this rebuilds the shown task list around the new selection before
     * rechecking the location.
     */
    fun setSelectedTask(task: Task) {
        selectedTaskLiveDataInternal.value = task

        generateTasks()

        updateLocationRequirementFulfilled()
    }

    /**
     * Rebuilds the shown list with the new selection; updateSelectedWorkingTimeType changes only
     * the selection.
     */
    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        selectedWorkingTimeTypeLiveDataInternal.value = workingTimeType

        generateWorkingTimeTypes()

        updateLocationRequirementFulfilled()
    }

    fun updateSelectedTask(task: Task) {
        selectedTaskLiveDataInternal.value = task

        updateLocationRequirementFulfilled()
    }

    fun updateSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        selectedWorkingTimeTypeLiveDataInternal.value = workingTimeType

        updateLocationRequirementFulfilled()
    }

    private fun getWorkingAndProjectTimeLocationRequirement(): LocationRequirement {
        return workingTimeLocationRequirement.combine(projectTimeLocationRequirement)
    }

    /**
     * Project time counts only when its state is VISIBLE; then both requirements apply and a task
     * with a location restriction must also pass the radius check. A null result from
     * accuracyIsValid counts as valid. Example: visible project time, accuracy valid, restricted
     * task with a radius result other than VALID gives false.
     */
    private fun updateLocationRequirementFulfilled() {
        val projectTimeVisible = projectTimeStateLiveData.value?.visibility == ProjectTimeVisibility.VISIBLE
        val locationRequirement = if (projectTimeVisible) {
            getWorkingAndProjectTimeLocationRequirement()
        } else {
            workingTimeLocationRequirement
        }
        var isFulfilled = locationRequirement.accuracyIsValid(location) == null
        val selectedTask = selectedTaskLiveDataInternal.value
        if (projectTimeVisible && selectedTask != null && selectedTask.locationRestrictionEnabled) {
            isFulfilled = isFulfilled &&
                selectedTask.validateLocationRestrictionRadius(location) == GeofenceValidationResult.VALID
        }
        locationRequirementFulfilledLiveDataInternal.value = isFulfilled
    }

    private fun generateTasks() {
        val recommendedTasks = this.recommendedTasks
        // For a null or empty recommendation the list becomes empty and the current task selection
        // is left unchanged.
        tasksLiveDataInternal.value = if (recommendedTasks.isNullOrEmpty()) {
            emptyList()
        } else {
            // The selection is fixed before the list is assigned, so tasksAndSelectedLiveData may
            // first emit the new selection paired with the previous list.
            val selectedTaskId = selectedTaskLiveDataInternal.value?.taskId

            // Make sure there is always a valid task selected
            if (selectedTaskId == null) {
                selectedTaskLiveDataInternal.value = recommendedTasks.firstOrNull()
            } else {
                // A selected task whose id no longer resolves in the database is replaced by the
                // first recommendation.
                val task = taskDao.queryForId(selectedTaskLiveDataInternal.value?.taskId)
                if (task == null) {
                    selectedTaskLiveDataInternal.value = recommendedTasks.firstOrNull()
                }
            }

            // However many tasks are recommended, at most three are shown, built from the
            // recommendations and the current selection.
            recommendedTasks
                .withFirstIfNotPresent(selectedTaskLiveDataInternal.value)
                .take(3)
        }
    }

    /**
     * Unlike tasks, a non-null selection is never checked against storage; it is replaced only
     * when absent.
     */
    private fun generateWorkingTimeTypes() {
        val selectedWorkingTimeTypeId = selectedWorkingTimeTypeLiveDataInternal.value?.workingTimeTypeId

        // Make sure there is always a valid working time type selected
        if (selectedWorkingTimeTypeId == null) {
            selectedWorkingTimeTypeLiveDataInternal.value = lastUsedWorkingTimeTypes.firstOrNull()
        }

        // Capped at three entries built from the last used types and the current selection.
        workingTimeTypesLiveDataInternal.value = lastUsedWorkingTimeTypes
            .withFirstIfNotPresent(selectedWorkingTimeTypeLiveDataInternal.value)
            .take(3)
    }

    /**
     * The working time date/time permission is always required, and the project time permission is
     * also required when project time is enabled with tasks available. Example: working time
     * changeable, project time NOT_ALLOWED, project time enabled with tasks gives false.
     */
    fun isEditTimeAllowed(): Boolean {
        val timeChangeable = permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
        val projectTimeChangeable = permissionService.projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED

        return if (!permissionService.projectTimeEnabledAndTasksAvailable) {
            timeChangeable
        } else {
            timeChangeable && projectTimeChangeable
        }
    }
}
