/*
 * Holds the choice of working time type and task for a recording in COMBINED or STRICT mode. init
 * stores the mode, last-used types, recommended tasks, project-time flag and location, then builds
 * both short lists and picks default selections. Mediators pair each list with its selection,
 * derive a ProjectTimeState from the selected type, the task list and the project-time flag, and
 * derive from that state and the selected task whether the location requirement holds. All writes
 * use LiveData setValue, so callers must be on the main thread.
 */
package com.fenverex.timr.ui.combinedrecording.recording

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.RecordingMode
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.GeofenceValidationResult
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.extensions.validateLocationRestrictionRadius
import com.fenverex.timr.extensions.withFirstIfNotPresent

class CombinedSelectWorkingTimeTypeAndTaskViewModel(
    private val taskDao: TaskDao,
) : ViewModel() {

    /**
     * Set only by init; it stays null until then.
     */
    private var recordingMode: RecordingMode? = null
    private var lastUsedWorkingTimeTypes: List<WorkingTimeType> = listOf()
    private var recommendedTasks: List<Task> = listOf()

    /**
     * Current selections read straight from the LiveData; null until init or a setter has chosen
     * one.
     */
    val selectedTask get() = selectedTaskLiveDataInternal.value
    val selectedWorkingTimeType get() = selectedWorkingTimeTypeLiveDataInternal.value

    // We store the location because we will need it if the user toggles project time
    private var location: Location? = null

    private val selectedWorkingTimeTypeLiveDataInternal = MutableLiveData<WorkingTimeType>()
    private val workingTimeTypesLiveDataInternal = MutableLiveData<List<WorkingTimeType>>()
    /**
     * Emits a pair only once both the list and the selection are non-null, and emits again
     * whenever either one changes.
     */
    val workingTimeTypesAndSelectedLiveData: LiveData<WorkingTimeTypes> = MediatorLiveData<WorkingTimeTypes>().apply {
        addSource(workingTimeTypesLiveDataInternal) { workingTimeTypes ->
            selectedWorkingTimeTypeLiveDataInternal.value?.let {
                if (workingTimeTypes != null) {
                    value = WorkingTimeTypes(workingTimeTypes, it)
                }
            }
        }
        addSource(selectedWorkingTimeTypeLiveDataInternal) { selectedWorkingTimeType ->
            workingTimeTypesLiveDataInternal.value?.let {
                if (selectedWorkingTimeType != null) {
                    value = WorkingTimeTypes(it, selectedWorkingTimeType)
                }
            }
        }
    }

    private val selectedTaskLiveDataInternal = MutableLiveData<Task>()
    private val tasksLiveDataInternal = MutableLiveData<List<Task>>()
    /**
     * Follows the same pairing rules as the working time type mediator, for tasks.
     */
    val tasksAndSelectedLiveData: LiveData<Tasks> = MediatorLiveData<Tasks>().apply {
        addSource(tasksLiveDataInternal) { tasks ->
            selectedTaskLiveDataInternal.value?.let {
                if (tasks != null) {
                    value = Tasks(tasks, it)
                }
            }
        }
        addSource(selectedTaskLiveDataInternal) { selectedTask ->
            tasksLiveDataInternal.value?.let {
                if (selectedTask != null) {
                    value = Tasks(it, selectedTask)
                }
            }
        }
    }

    // Whether project time is turned on.
    private val projectTimeEnabledLiveDataInternal = MutableLiveData<Boolean>(true)
    val projectTimeEnabledLiveData: LiveData<Boolean> = projectTimeEnabledLiveDataInternal
    /**
     * Recomputes when any of its three inputs changes and emits nothing while any input is still
     * null.
     */
    val projectTimeStateLiveData: LiveData<ProjectTimeState> = MediatorLiveData<ProjectTimeState>().apply {
        fun computeProjectTimeState(): ProjectTimeState? {
            val selectedWorkingTimeType = selectedWorkingTimeTypeLiveDataInternal.value ?: return null
            val tasks = tasksLiveDataInternal.value ?: return null
            val projectTimeEnabled = projectTimeEnabledLiveDataInternal.value ?: return null

            return when (recordingMode) {
                RecordingMode.COMBINED -> {
                    when {
                        // A non-attendance type wins over every other rule. For example, in
                        // COMBINED mode with an attendance type, a non-empty task list and project
                        // time off, the result is HIDDEN with the flag true.
                        selectedWorkingTimeType.category != WorkingTimeTypeCategory.ATTENDANCE_TIME ->
                            ProjectTimeState(ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE, false)
                        tasks.isEmpty() ->
                            ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                        projectTimeEnabled ->
                            ProjectTimeState(ProjectTimeVisibility.VISIBLE, true)
                        else ->
                            ProjectTimeState(ProjectTimeVisibility.HIDDEN, true)
                    }
                }
                RecordingMode.STRICT -> {
                    when {
                        selectedWorkingTimeType.category != WorkingTimeTypeCategory.ATTENDANCE_TIME ->
                            ProjectTimeState(ProjectTimeVisibility.NON_ATTENDANCE_WORKING_TIME_TYPE, false)
                        tasks.isEmpty() ->
                            ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
                        else ->
                            ProjectTimeState(ProjectTimeVisibility.VISIBLE, false)
                    }
                }
                // error() throws IllegalStateException, so observing this in CLASSIC mode crashes
                // once a type and a task list exist.
                RecordingMode.CLASSIC -> error("Recording mode classic not supported")
                null -> ProjectTimeState(ProjectTimeVisibility.HIDDEN, false)
            }
        }

        addSource(selectedWorkingTimeTypeLiveDataInternal) {
            computeProjectTimeState()?.let { value = it }
        }
        addSource(tasksLiveDataInternal) {
            computeProjectTimeState()?.let { value = it }
        }
        addSource(projectTimeEnabledLiveDataInternal) {
            computeProjectTimeState()?.let { value = it }
        }
    }

    /**
     * True when project time is not VISIBLE, when the task has no location restriction, or when
     * the stored location validates as VALID against the task's radius; distinctUntilChanged drops
     * repeated equal values.
     */
    val locationRequirementFulfilledLiveData: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Keeps the previous value while there is no selected task or no project time state
            // yet. location is read at each call, and only init changes it.
            fun compute() {
                val task = selectedTaskLiveDataInternal.value ?: return
                val projectTimeState = projectTimeStateLiveData.value ?: return

                value = projectTimeState.visibility != ProjectTimeVisibility.VISIBLE ||
                        !task.locationRestrictionEnabled ||
                        task.validateLocationRestrictionRadius(location) == GeofenceValidationResult.VALID
            }

            addSource(selectedTaskLiveDataInternal) { compute() }
            addSource(projectTimeStateLiveData) { compute() }
        }.distinctUntilChanged()

    fun init(
        recordingMode: RecordingMode,
        lastUsedWorkingTimeTypes: List<WorkingTimeType>,
        recommendedTasks: List<Task>,
        projectTimeEnabled: Boolean,
        location: Location?,
    ) {
        // Fields are stored before the generators run, because those generators read them.
        this.recordingMode = recordingMode
        this.lastUsedWorkingTimeTypes = lastUsedWorkingTimeTypes
        this.recommendedTasks = recommendedTasks
        this.location = location

        // The mediators recompute on this write, but they yield nothing until the type and the
        // task list are set below.
        projectTimeEnabledLiveDataInternal.value = projectTimeEnabled

        // Types are generated before tasks, so the selected type already exists when the task list
        // arrives and the project time state can be computed.
        generateWorkingTimeTypes()
        generateTasks()
    }

    fun setProjectTimeEnabled(enabled: Boolean) {
        projectTimeEnabledLiveDataInternal.value = enabled
    }

    /**
     * Unlike updateSelectedTask, this rebuilds the task list so that it reflects the new
     * selection.
     */
    fun setSelectedTask(task: Task) {
        selectedTaskLiveDataInternal.value = task
        generateTasks()
    }

    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        selectedWorkingTimeTypeLiveDataInternal.value = workingTimeType
        generateWorkingTimeTypes()
    }

    /**
     * Changes only the selection and leaves the task list as it is.
     */
    fun updateSelectedTask(task: Task) {
        selectedTaskLiveDataInternal.value = task
    }

    fun updateSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        selectedWorkingTimeTypeLiveDataInternal.value = workingTimeType
    }

    private fun generateWorkingTimeTypes() {
        // With no selection, or one without an id, the first last-used type is chosen; this is
        // null when that list is empty.
        if (selectedWorkingTimeTypeLiveDataInternal.value?.workingTimeTypeId == null) {
            selectedWorkingTimeTypeLiveDataInternal.value = lastUsedWorkingTimeTypes.firstOrNull()
        }

        // The list shown is the result of withFirstIfNotPresent, cut to at most three entries.
        workingTimeTypesLiveDataInternal.value =
            lastUsedWorkingTimeTypes.withFirstIfNotPresent(selectedWorkingTimeTypeLiveDataInternal.value)
                .take(3)
    }

    private fun generateTasks() {
        // A selected task that has an id is looked up through taskDao on the calling thread. If
        // the lookup returns null, the selection falls back to the first recommended task.
        if (selectedTaskLiveDataInternal.value?.taskId != null) {
            if (taskDao.queryForId(selectedTaskLiveDataInternal.value?.taskId) == null) {
                selectedTaskLiveDataInternal.value = recommendedTasks.firstOrNull()
            }
        } else {
            selectedTaskLiveDataInternal.value = recommendedTasks.firstOrNull()
        }

        // Built the same way as the working time type list, from the recommended tasks, and
        // limited to three entries.
        tasksLiveDataInternal.value =
            recommendedTasks.withFirstIfNotPresent(selectedTaskLiveDataInternal.value).take(3)
    }
}
