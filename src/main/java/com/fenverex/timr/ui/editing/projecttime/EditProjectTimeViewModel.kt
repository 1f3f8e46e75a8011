/*
 * Backs the project time edit screen. initialize stores the entry being edited and picks its task,
 * preferring the locally stored Task and otherwise mapping the one embedded in the entry.
 * saveProjectTime checks the edited values against the original entry, then sends a copied payload
 * through the offline API on viewModelScope and reports progress through viewState as Loading,
 * then Success or BackendError, or ValidationError without any request. validateDateTimeChangeable
 * runs separately and publishes whether the edited times may change. initialize must run before
 * saveProjectTime, which otherwise fails its null checks, and setSelectedTask may replace the task
 * in between.
 */
package com.fenverex.timr.ui.editing.projecttime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.CustomField
import com.fenverex.timr.api.model.ProjectTime
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.mapper.ProjectTimeMapper
import com.fenverex.timr.mapper.TaskMapper
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.ProjectTimeEditError
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.RecentNotes
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.util.TimeHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(EditProjectTimeViewModel::class.java)

class EditProjectTimeViewModel(
    private val projectTimeService: ProjectTimeService,
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val projectTimeMapper: ProjectTimeMapper,
    private val taskMapper: TaskMapper,
    private val timeValidationService: TimeValidationService,
    private val projectTimeCustomFieldDefinitionsDao: ProjectTimeCustomFieldDefinitionsDao,
    private val taskDao: TaskDao,
) : ViewModel() {

    // Set only by initialize; until then saves throw and the derived values fall back to defaults.
    private var projectTime: ProjectTime? = null

    private val viewStateInternal = MutableLiveData<ViewState>()
    private val selectedTaskInternal = MutableLiveData<Task>()
    // Starts as ALLOWED, so observers see an allowed state before any validation has run.
    private val dateTimeChangeableValidationStateInternal = MutableLiveData(DateTimeChangeableResult.ALLOWED)

    val viewState: LiveData<ViewState> = viewStateInternal
    val selectedTask: LiveData<Task> = selectedTaskInternal
    val dateTimeChangeableValidationState: LiveData<DateTimeChangeableResult> = dateTimeChangeableValidationStateInternal

    // Read through the DAO on every call, so the list is never cached here.
    fun getCustomFieldDefinitions(): List<ProjectTimeCustomFieldDefinition> {
        return projectTimeCustomFieldDefinitionsDao.all
    }

    // Reports 0 until initialize has stored an entry.
    val originalDurationRounded: Long
        get() = projectTime?.durationNetRounded ?: 0L

    fun getRecentNotes(taskId: String): RecentNotes = projectTimeService.getRecentNotes(taskId)

    fun initialize(projectTime: ProjectTime) {
        logger.debug("initialize(projectTime=$projectTime)")
        this.projectTime = projectTime
        // The id is looked up in the local task table; when no row exists, the task embedded in
        // the entry is mapped instead, so selectedTask always holds a value after this call.
        val task = taskDao.queryForId(this.projectTime!!.task.taskId)
        if (task != null) {
            selectedTaskInternal.value = task
        } else {
            selectedTaskInternal.value = taskMapper.map(this.projectTime!!.task)
        }
    }

    fun saveProjectTime(
        billable: Boolean,
        breakTimeTotal: Int,
        start: Calendar,
        end: Calendar,
        description: String,
        customFields: MutableMap<Int, String>,
        dateChanged: Boolean,
        ignoreDurationWarning: Boolean,
        eventSource: String?,
    ) {
        logger.debug(
            "saveProjectTime(breakTimeTotal=$breakTimeTotal,start=$start,end=$end,description=$description," +
                "customFields=$customFields," +
                "dateChanged=$dateChanged," +
                "billable=$billable," +
                "ignoreDurationWarning=$ignoreDurationWarning" + ")",
        )
        // Each requireNotNull throws IllegalArgumentException, so calling save before initialize
        // or without a selected task fails at once.
        val projectTime = requireNotNull(this.projectTime) {
            "ProjectTime must not be null"
        }
        val task = requireNotNull(selectedTask.value) {
            "Selected Task must not be null"
        }

        // Only entries that already have an end time can be edited here.
        val endTime = requireNotNull(projectTime.getEndTime()) {
            "The project time being edited has no end time"
        }

        // The same time check result feeds both the validation and the analytics event, so both
        // see one consistent value.
        val timeValidationResult = timeValidationService.checkTime()
        val error = projectTimeService.validateForEdit(
            task,
            start,
            end,
            taskMapper.map(projectTime.task),
            projectTime.getStartTime(),
            endTime,
            breakTimeTotal,
            projectTime.breakTimeTotal,
            description,
            ignoreDurationWarning,
            Calendar.getInstance(),
            customFields,
            getCustomFieldDefinitions(),
            timeValidationResult,
        )
        // A validation error is published without a Loading state and without any request.
        if (error != null) {
            viewStateInternal.value = ViewState.ValidationError(error)
            return
        }

        viewStateInternal.value = ViewState.Loading

        // Dispatchers.Main keeps the LiveData value assignments below on the main thread, as
        // setting value requires.
        viewModelScope.launch(Dispatchers.Main) {
            // The original entry is copied and only the edited fields are replaced, so fields the
            // screen does not touch keep their stored values.
            val projectTimePayload = projectTime.copy(
                breakTimeManual =
                if (breakTimeTotal != projectTime.breakTimeTotal) {
                    // A manual break is recorded only when the total actually changed: a stored
                    // total of 30 with 45 passed gives breakTimeManual 45, while 30 passed keeps
                    // the existing breakTimeManual.
                    breakTimeTotal
                } else {
                    projectTime.breakTimeManual
                },
                changed = dateChanged,
                start = start.time,
                startTimeZone = TimeHelper.getTimezoneString(start),
                end = end.time,
                endTimeZone = TimeHelper.getTimezoneString(end),
                description = description,
                customFields = customFields.map { CustomField(it.key, it.value) },
                task = projectTimeMapper.mapTask(task),
                billable = billable,
            )

            // Success and Error are the two branches handled, and each ends by publishing the
            // matching view state.
            when (val result = timrOfflineAPI.updateProjectTime(projectTimePayload)) {
                is Result.Success -> {
                    logger.debug("ProjectTime updated (version=${result.response.version}")
                    analyticsService.logRecordingEvent(
                        "recording_edit",
                        "ProjectTime",
                        eventSource,
                        timeValidationResult,
                    )
                    viewStateInternal.value = ViewState.Success(result.response)
                }
                is Result.Error -> {
                    logger.warn("Failed to update project time with error: {}", result.error)
                    // JSON errors are also reported to analytics before the screen is told about
                    // the failure.
                    if (result.error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(
                            result.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.UPDATE_PROJECT_TIME,
                        )
                    }
                    viewStateInternal.value = ViewState.BackendError(result.error)
                }
            }
        }
    }

    fun setSelectedTask(task: Task) {
        selectedTaskInternal.value = task
    }

    // May run before initialize; the original start, end and break are then passed as null.
    fun validateDateTimeChangeable(startTime: Calendar, endTime: Calendar, breakTime: Int) {
        val dateTimes =
            RecordingDateTimes(
                projectTime?.getStartTime(),
                projectTime?.getEndTime(),
                startTime,
                endTime, projectTime?.breakTimeTotal, breakTime,
            )
        val result = projectTimeService.validateProjectTimeDateTimeChangeable(dateTimes, Calendar.getInstance())
        // postValue lets this run off the main thread; observers get the result later on the main
        // thread.
        dateTimeChangeableValidationStateInternal.postValue(result)
    }

    // Loading is a single shared object, while the other states carry the updated entry or the
    // error to show.
    sealed class ViewState {
        object Loading : ViewState()

        class Success(val updatedProjectTime: ProjectTime) : ViewState()

        data class ValidationError(val validationError: ProjectTimeEditError) : ViewState()

        data class BackendError(val error: com.fenverex.timr.api.BackendError) : ViewState()
    }
}
