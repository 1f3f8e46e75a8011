/*
 * Deletes a project time through the offline API and reports the outcome to the UI as a Loading,
 * Error or Success state over LiveData. It also answers local database questions about tasks and
 * exposes permission flags. The delete runs in viewModelScope on the IO dispatcher and posts
 * Loading and then one terminal state. On success it also sends a recording_delete analytics event
 * tagged ProjectTime and the caller's event source. A failure is logged, sent to analytics when it
 * is a JSON error, and then posted as Error. The task and custom field lookups query their DAOs
 * directly on the calling thread.
 */
package com.fenverex.timr.ui.reporting.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.DeleteRecordRequest
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.time.LocalDate

private val logger = LoggerFactory.getLogger(ProjectTimeReportDetailViewModel::class.java)

class ProjectTimeReportDetailViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
    private val projectTimeCustomFieldDefinitionsDao: ProjectTimeCustomFieldDefinitionsDao,
    private val taskDao: TaskDao,
) : ViewModel() {

    // Error keeps the BackendError so the UI can tell the kinds of failure apart; viewState stays
    // empty until a delete starts.
    sealed class ViewState {
        object Loading : ViewState()
        data class Error(val error: BackendError) : ViewState()
        object Success : ViewState()
    }

    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = viewStateInternal

    // Fixed at construction, unlike editProjectTimeAllowed, which is re-read on every access.
    val isProjectTimeRecordingAllowed: Boolean = permissionService.recordProjectTimeAllowed

    fun deleteProjectTime(projectTimeId: String, eventSource: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher, so states are posted; back-to-back posts can coalesce, and
            // observers may see only the last state.
            viewStateInternal.postValue(ViewState.Loading)
            when (val result = timrOfflineAPI.deleteProjectTime(DeleteRecordRequest(projectTimeId))) {
                is EmptyResult.Success -> {
                    viewStateInternal.postValue(ViewState.Success)
                    // The analytics event is sent after Success is posted, so the UI state does
                    // not wait on it.
                    analyticsService.logRecordingEvent("recording_delete", "ProjectTime", eventSource)
                }
                is EmptyResult.Error -> {
                    val error = result.error
                    logger.warn("Failed to delete project time with error: {}", error)
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.DELETE_PROJECT_TIME
                        )
                    }
                    viewStateInternal.postValue(ViewState.Error(error))
                }
            }
        }
    }

    fun getCustomFieldDefinitions(): List<ProjectTimeCustomFieldDefinition> {
        return projectTimeCustomFieldDefinitionsDao.all
    }

    // Maps the API task to its local row by taskId and returns null when the database has no row
    // for that id.
    fun getDatabaseTask(task: com.fenverex.timr.api.model.Task): Task? {
        return taskDao.queryForId(task.taskId)
    }

    // Inverts the DAO check: true means the DAO found no bookable task for referenceDate.
    fun noBookableTasksAvailable(referenceDate: LocalDate): Boolean {
        return !taskDao.areBookableTasksAvailable(referenceDate)
    }

    val editProjectTimeAllowed: Boolean
        get() {
            // Any value other than NOT_ALLOWED allows editing, whatever limits it may carry.
            return permissionService.projectTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
        }
}
