/*
 * Creates a task through the offline API after checking locally for a sibling with the same name,
 * then stores the returned task and reports progress as AddTaskState through addTaskState. The
 * duplicate check and the Loading state run on the calling thread, while the request, mapping,
 * database write and analytics run on the IO dispatcher and post their results. The caller sets
 * startDate and endDate before calling addTask. Custom field labels come from preferences, and
 * parentTaskLiveData holds the parent chosen through setParentTask.
 */
package com.fenverex.timr.ui.addtask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.AddTaskRequest
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.extensions.isWithinTimeSpan
import com.fenverex.timr.mapper.TaskMapper
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Date

class AddTaskViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val taskMapper: TaskMapper,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val taskDao: TaskDao
) : ViewModel() {

    /**
     * Optional validity span of the new task, sent as ISO strings such as 2024-03-01 from
     * LocalDate.toString, or null when unset.
     */
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    /**
     * Both lookups pass today's date to the DAO, so the duplicate check compares only against the
     * tasks returned for that date.
     */
    private fun getRootTasks(): List<Task> {
        return taskDao.getRootTasks(LocalDate.now())
    }

    private fun getSubTasks(taskId: String?): List<Task> {
        // A null id means the new task goes at root level, so its name is checked against the root
        // tasks.
        if (taskId == null) {
            return getRootTasks()
        }
        return taskDao.getSubTasks(taskId, LocalDate.now())
    }

    fun addTask(
        taskName: String,
        parentTask: Task?,
        billable: Boolean,
        bookable: Boolean,
        description: String,
        descriptionRequired: Boolean,
        customField1: String,
        customField2: String,
        customField3: String,
        creationSource: String?,
    ) {
        //Check if a task with that name already exists under same parent task
        val subTasks = getSubTasks(parentTask?.taskId)
        if (subTasks.isNotEmpty()) {
            for (task in subTasks) {
                // Names are compared ignoring case, so an existing "Design" under the same parent
                // blocks "design"; the error is posted and no request is sent.
                if (task.name.equals(taskName, ignoreCase = true)) {
                    _addTaskState.postValue(AddTaskState.ErrorTaskExists(taskName))
                    return
                }
            }
        }

        val request = AddTaskRequest(
            taskName,
            parentTask?.id,
            billable,
            bookable,
            description,
            descriptionRequired,
            customField1,
            customField2,
            customField3,
            null,
            startDate?.toString(),
            endDate?.toString()
        )

        // Set with value rather than postValue, so addTask must be called on the main thread;
        // later updates come from the IO coroutine and use postValue.
        _addTaskState.value = AddTaskState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = timrOfflineAPI.addTask(request)) {
                is Result.Success -> {
                    val task = taskMapper.map(result.response)
                        .apply {
                            // The caller's parentTask object and the current time are attached to
                            // the mapped task before it is stored.
                            this.parentTask = parentTask
                            this.assignedAt = Date()
                        }
                    // A task without a taskId is not stored; the failure is logged, recorded in
                    // Crashlytics and shown as an unexpected backend error.
                    if (task.taskId == null) {
                        logger.error("Received task with taskId == null from backend. Task: $task")
                        FirebaseCrashlytics.getInstance()
                            .recordException(IllegalArgumentException("Received task with taskId == null from backend, Task: $task"))
                        _addTaskState.postValue(AddTaskState.Error(BackendError.Unexpected(null, null)))
                    } else {
                        taskDao.createOrUpdate(task)

                        _addTaskState.postValue(AddTaskState.Success(task))
                    }
                    // Runs after every successful response, including the null taskId case; a
                    // missing creation source is logged as an empty string.
                    analyticsService.logTaskCreated(creationSource ?: "")
                }
                is Result.Error -> {
                    logger.warn("Failed to add task with error: {}", result.error)
                    // JSON parse failures are also sent to analytics, tagged with the UI context
                    // and the ADD_TASK source.
                    if (result.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            result.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.ADD_TASK
                        )
                    }
                    _addTaskState.postValue(AddTaskState.Error(result.error))
                }
            }
        }

    }

    /**
     * Loading comes before the request, ErrorTaskExists from the local name check, and Error or
     * Success from the backend result.
     */
    sealed class AddTaskState {
        object Loading : AddTaskState()
        data class Error(val error: BackendError) : AddTaskState()
        data class Success(val task: Task) : AddTaskState()
        data class ErrorTaskExists(val taskName: String) : AddTaskState()
    }

    private val _addTaskState = MutableLiveData<AddTaskState>()
    val addTaskState: LiveData<AddTaskState> = _addTaskState

    private val _parentTaskLiveData = MutableLiveData<Task>()
    val parentTaskLiveData: LiveData<Task> = _parentTaskLiveData

    /**
     * Null options, null labels and empty strings are all dropped, so the list holds zero to three
     * labels in field order.
     */
    fun getCustomFieldLabels(): List<String> {
        val customFieldLabels = listOf(
            preferences.timrOptions?.taskCustomFieldLabel1,
            preferences.timrOptions?.taskCustomFieldLabel2,
            preferences.timrOptions?.taskCustomFieldLabel3
        )

        // Remove unset custom field labels
        return customFieldLabels.filterNotNull().filter { it.isNotEmpty() }
    }

    /**
     * A task is selectable only when it is bookable and its time span includes referenceDate.
     */
    fun isTaskSelectable(task: Task, referenceDate: LocalDate): Boolean {
        return task.isBookable && task.isWithinTimeSpan(referenceDate)
    }

    fun setParentTask(task: Task) {
        _parentTaskLiveData.value = task
    }
}
