/*
 * Deletes a drive log through the offline API and reports the outcome to the UI as a Loading,
 * Error or Success state over LiveData. It also exposes permission flags and the drive log custom
 * field definitions. deleteDriveLog runs in viewModelScope, so an unfinished request is cancelled
 * when the view model is cleared. Each call posts Loading and then exactly one of Success or
 * Error; a JSON failure is also sent to analytics before Error is posted.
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
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DriveLogReportDetailViewModel::class.java)

class DriveLogReportDetailViewModel(
    private val databaseManager: DatabaseManager,
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
    private val driveLogCustomFieldDefinitionsDao: DriveLogCustomFieldDefinitionsDao,
) : ViewModel() {

    // viewState holds no value until the first delete starts, so observers see nothing before
    // then.
    sealed class ViewState {
        object Loading : ViewState()
        data class Error(val error: BackendError) : ViewState()
        object Success : ViewState()
    }

    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = viewStateInternal

    // Read once when the view model is built, so a later permission change is not seen here;
    // editDriveLogAllowed asks the permission service on every access instead.
    val isDriveLogRecordingAllowed: Boolean = permissionService.recordDriveLogAllowed

    fun deleteDriveLog(driveLogId: String, eventSource: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher, so states are posted; back-to-back posts can coalesce, and
            // observers may see only the last state.
            viewStateInternal.postValue(ViewState.Loading)
            when (val result = timrOfflineAPI.deleteDriveLog(DeleteRecordRequest(driveLogId))) {
                is EmptyResult.Success -> {
                    viewStateInternal.postValue(ViewState.Success)
                    analyticsService.logRecordingEvent("recording_delete", "DriveLog", eventSource)
                }
                is EmptyResult.Error -> {
                    val error = result.error
                    logger.warn("Failed to delete drive log with error: {}", error)
                    // Only JSON errors go to analytics; every other backend error is only logged.
                    if (error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.DELETE_DRIVE_LOG
                        )
                    }
                    viewStateInternal.postValue(ViewState.Error(error))
                }
            }
        }
    }

    // Queries the DAO on the caller's thread, not on the IO dispatcher.
    fun getCustomFieldDefinitions(): List<DriveLogCustomFieldDefinition> {
        return driveLogCustomFieldDefinitionsDao.all
    }

    val editDriveLogAllowed: Boolean
        get() {
            // Any setting other than NOT_ALLOWED counts as editable.
            return permissionService.driveLogDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
        }
}
