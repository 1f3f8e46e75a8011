package com.fenverex.timr.ui.recording.add

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.StatsRequest
import com.fenverex.timr.api.model.TimeAccountStatus
import com.fenverex.timr.api.model.UserIdWrapper
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.api.model.WorkingTimeRequestStatus
import com.fenverex.timr.api.model.WorkingTimeRequestsCriteria
import com.fenverex.timr.api.model.WorkingTimeTypeIdWrapper
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.timr.json.model.TimrOptions
import com.fenverex.timr.json.model.WorkingTimeTypeCategory
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.util.TimeHelper
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils

import `j$`.time.LocalDate

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * File-private, so it does not clash with the same-named logger in RecordingAddViewModel.kt.
 */
private val logger = LoggerFactory.getLogger(AbsenceListViewModel::class.java)

class AbsenceListViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val databaseManager: DatabaseManager,
    private val permissionService: PermissionService,
    private val context: Context
) : ViewModel() {
    private val timeAccountStatusStateInternal = MutableLiveData<TimeAccountStatusState>()
    private val workingTimeRequestsStateInternal = MutableLiveData<WorkingTimeRequestsState>()
    private val openWorkingTimeRequestsCountInternal = MutableLiveData<Int>()

    val workingTimeRequestsState: LiveData<WorkingTimeRequestsState> = workingTimeRequestsStateInternal
    val timeAccountStatusState: LiveData<TimeAccountStatusState> = timeAccountStatusStateInternal
    val openWorkingTimeRequestsCount: LiveData<Int> = openWorkingTimeRequestsCountInternal

    var timeAccountStatusWasReceived = false

    fun areAbsenceOrVacationTimeTypesAvailable(): Boolean {
        val onlyAbsenceOrVacationCategories = listOf(
            WorkingTimeTypeCategory.UNPAID_TIME_OFF,
            WorkingTimeTypeCategory.PAID_TIME_OFF,
            WorkingTimeTypeCategory.VACATION,
            WorkingTimeTypeCategory.SUSPENSION
        )

        return permissionService.addWorkingTimeForCategoriesAllowed(onlyAbsenceOrVacationCategories)
    }

    fun reloadTimeAccount() {
        if (timrOptions.isTimeAccountActive && timrOptions.isTimeAccountInitialized) {
            logger.debug("reloading Time account")
            timeAccountStatusStateInternal.value = TimeAccountStatusState.Loading

            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val timeAccountStatus = timrOfflineAPI.getTimeAccountStatus(StatsRequest(TimeHelper.getTimezoneString(Calendar.getInstance())))
                    logger.debug("received timeAccountStatus: $timeAccountStatus")
                    timeAccountStatusStateInternal.postValue(TimeAccountStatusState.Success(timeAccountStatus))
                } catch (e: ConnectionException) {
                    timeAccountStatusStateInternal.postValue(TimeAccountStatusState.Error(ErrorState.ConnectionException(e)))
                } catch (e: JsonException) {
                    logger.warn("JsonException: ${e.message}")
                    timeAccountStatusStateInternal.postValue(TimeAccountStatusState.Error(ErrorState.JsonException(e)))
                }
            }
        } else {
            timeAccountStatusStateInternal.value = TimeAccountStatusState.Error(ErrorState.TimeAccountNotAvailable)
        }
    }

    fun reloadWorkingTimeRequests(force: Boolean = false) {
        logger.debug("reloading Time Requests")

        if (!TimrUtils.isNetworkAvailable(context)) {
            workingTimeRequestsStateInternal.value = WorkingTimeRequestsState.Error(ErrorState.NetworkNotAvailable)
            return
        }
        
        if (workingTimeRequestsStateInternal.value !is WorkingTimeRequestsState.Success || force) {
            workingTimeRequestsStateInternal.value = WorkingTimeRequestsState.Loading
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val workingTimeRecords = mutableListOf<WorkingTimeRecordInterface>()

                val oneDayBehind = Calendar.getInstance()
                oneDayBehind.add(Calendar.DATE, -1)
                val oneDayBehindAsDate = oneDayBehind.time

                val oneDayBehindLocalDate = LocalDate.now().minusDays(1L)

                var userWorkingTimeRequests: List<WorkingTimeRequest> = emptyList()

                if (timrOptions.workingTimeRequestsAllowed) {
                    val allWorkingTimeRequests = timrOfflineAPI.getWorkingTimeRequests(WorkingTimeRequestsCriteria())
                    // keep requests that are still running or waiting for a decision
                    userWorkingTimeRequests = allWorkingTimeRequests.filter { workingTimeRequest ->
                        LocalDate.parse(workingTimeRequest.end).isAfter(oneDayBehindLocalDate) ||
                            workingTimeRequest.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED ||
                            workingTimeRequest.status == WorkingTimeRequestStatus.CANCELLATION_REQUESTED
                    }
                    val openWorkingTimeRequestsCount = allWorkingTimeRequests.count {
                        it.status == WorkingTimeRequestStatus.APPROVAL_REQUESTED ||
                            it.status == WorkingTimeRequestStatus.CANCELLATION_REQUESTED
                    }
                    openWorkingTimeRequestsCountInternal.postValue(openWorkingTimeRequestsCount)

                    userWorkingTimeRequests.forEach { workingTimeRequest ->
                        val workingTimeType = databaseManager.getWorkingTimeTypeById(workingTimeRequest.workingTimeTypeId)
                        if (workingTimeType != null) {
                            workingTimeRecords.add(WorkingTimeRequestItem(workingTimeRequest, workingTimeType))
                        }
                    }
                }

                val workingTimeCriteria = createCriteria(TimrSettings.getCurrentUserId(context))
                val allWorkingTimes = timrOfflineAPI.filterWorkingTimes(workingTimeCriteria)

                // skip working times already covered by a listed request
                allWorkingTimes
                    .filter { workingTimeItem ->
                        userWorkingTimeRequests.none {
                            it.recordIds.contains(workingTimeItem.recordId)
                        } && (workingTimeItem.end != null && workingTimeItem.end.after(oneDayBehindAsDate))
                    }
                    .forEach { workingTimeItem ->
                        workingTimeRecords.add(WorkingTimeItem(workingTimeItem))
                    }

                workingTimeRequestsStateInternal.postValue(WorkingTimeRequestsState.Success(workingTimeRecords.sortedBy { it.startDate }))
                logger.debug("received working time requests")
            } catch (e: ConnectionException) {
                workingTimeRequestsStateInternal.postValue(WorkingTimeRequestsState.Error(ErrorState.ConnectionException(e)))
            } catch (e: JsonException) {
                logger.warn("JsonException: ${e.message}")
                workingTimeRequestsStateInternal.postValue(WorkingTimeRequestsState.Error(ErrorState.JsonException(e)))
            }
        }
    }

    private fun createCriteria(userId: Long): WorkingTimeCriteria {
        val today = Date()
        val userIds = listOf(UserIdWrapper(userId))
        val workingTimeTypeIds = databaseManager.getWorkingTimeTypesForCategories(
            listOf(
                WorkingTimeTypeCategory.VACATION,
                WorkingTimeTypeCategory.PAID_TIME_OFF,
                WorkingTimeTypeCategory.UNPAID_TIME_OFF
            )
        ).map {
            WorkingTimeTypeIdWrapper(it.getWorkingTimeTypeId())
        }

        return WorkingTimeCriteria(
            userIds = userIds,
            startDate = today,
            workingTimeTypeIds = workingTimeTypeIds
        )
    }

    private val timrOptions: TimrOptions
        get() = TimrSettings.getTimrOptions(context)

    sealed class ErrorState {
        class ConnectionException(val exception: com.fenverex.timr.api.model.exception.ConnectionException) : ErrorState()
        class JsonException(val exception: com.fenverex.timr.api.model.exception.JsonException) : ErrorState()
        object TimeAccountNotAvailable : ErrorState()
        object NetworkNotAvailable : ErrorState()
    }

    sealed class WorkingTimeRequestsState {
        object Loading : WorkingTimeRequestsState()
        data class Success(val workingTimeRecords: List<WorkingTimeRecordInterface>) : WorkingTimeRequestsState()
        data class Error(val error: ErrorState) : WorkingTimeRequestsState()
    }

    sealed class TimeAccountStatusState {
        object Loading : TimeAccountStatusState()
        data class Success(val timeAccountStatus: TimeAccountStatus) : TimeAccountStatusState()
        data class Error(val error: ErrorState) : TimeAccountStatusState()
    }
}
