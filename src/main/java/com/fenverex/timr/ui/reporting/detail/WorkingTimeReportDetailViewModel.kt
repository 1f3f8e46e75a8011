/*
 * Backs the detail screen of one working time: it deletes the record and answers the screen's
 * lookups for permissions, custom fields and type data. deleteWorkingTime runs on the IO
 * dispatcher inside viewModelScope and reports its progress through viewState, posting Loading and
 * then either Success or Error. The other members query DAOs, the permission service or the mapper
 * directly on the caller's thread.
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
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.mapper.WorkingTimeTypeMapper
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-private; the view model logs through it under its own class name.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeReportDetailViewModel::class.java)

class WorkingTimeReportDetailViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val workingTimeCustomFieldDefinitionsDao: WorkingTimeCustomFieldDefinitionsDao,
    private val workingTimeTypeMapper: WorkingTimeTypeMapper,
) : ViewModel() {
    // Written only with postValue, since deleteWorkingTime updates it from an IO thread; the UI
    // observes the read-only viewState.
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState
    val isWorkingTimeRecordingAllowed = permissionService.recordWorkingTimeAllowed

    fun deleteWorkingTime(
        workingTimeId: String,
        eventSource: String?,
    ) {
        // viewModelScope cancels the job when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue may coalesce with the next post, so an observer can see Success or Error
            // without ever seeing Loading.
            _viewState.postValue(ViewState.Loading)

            when (val result = timrOfflineAPI.deleteWorkingTime(DeleteRecordRequest(workingTimeId))) {
                is EmptyResult.Success -> {
                    _viewState.postValue(ViewState.Success)
                    analyticsService.logRecordingEvent("recording_delete", "WorkingTime", eventSource)
                }
                is EmptyResult.Error -> {
                    val error = result.error
                    logger.warn("Failed to delete working time with error: {}", error)

                    // Only JSON parsing errors are also reported to analytics; every error is
                    // logged and posted.
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.DELETE_WORKING_TIME,
                        )
                    }

                    _viewState.postValue(ViewState.Error(error))
                }
            }
        }
    }

    // Each read runs a fresh DAO query; nothing is cached.
    val customFieldDefinitions: List<WorkTimeCustomFieldDefinition>
        get() = workingTimeCustomFieldDefinitionsDao.getAll()

    // True for every DateTimeChangeable value except NOT_ALLOWED.
    val editWorkingTimeAllowed: Boolean
        get() = permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED

    fun getWorkingTimeTypById(workingTimeTypeId: String): WorkingTimeType? =
        workingTimeTypeDao.queryForId(workingTimeTypeId)

    // Maps the working time's type first and returns only its category.
    fun getWorkingTimeTypeCategory(workingTime: WorkingTime): WorkingTimeTypeCategory {
        return workingTimeTypeMapper.map(workingTime.workingTimeType).category
    }

    // Success carries no data; Error keeps the BackendError so the screen can react to its kind.
    sealed class ViewState {
        object Loading : ViewState()
        data class Error(val error: BackendError) : ViewState()
        object Success : ViewState()
    }
}
