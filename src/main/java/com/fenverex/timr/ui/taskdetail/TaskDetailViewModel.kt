/*
 * Shows a task's detail data by publishing travel time to the task and its favorite state, and
 * starts or switches project time recordings for it. init stores the TaskDetail that the favorite
 * and route methods read, so it must run first. calculateRoute reads the last broadcast location
 * and publishes Loading, UnknownTravelTime or Success through routeLiveData, finishing on an IO
 * coroutine. The recording methods take a time-validation state, pass it to ProjectTimeService
 * and, on success, send that same state to AnalyticsService.
 */
package com.fenverex.timr.ui.taskdetail

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.model.Duration
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.ProjectTimeValidationCategory
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.extensions.calendar
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ProjectTimeService
import com.fenverex.timr.service.ProjectTimeStartError
import com.fenverex.timr.service.ProjectTimeSwitchError
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.service.SwitchRecordResult
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.ui.combinedrecording.RecordingTime
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Calendar

private val logger: Logger = LoggerFactory.getLogger(TaskDetailViewModel::class.java)

/**
 * Collaborators come in through the constructor, and the instance keeps no recording state of its
 * own: the running project time is always read from ProjectTimeDao or ProjectTimeService.
 */
class TaskDetailViewModel(
    private val locationListener: LocationListener,
    private val geoApiContext: GeoApiContext,
    private val taskService: TaskService,
    private val projectTimeService: ProjectTimeService,
    private val analyticsService: AnalyticsService,
    private val reducedRecordsService: ReducedRecordsService,
    private val timeValidationService: TimeValidationService,
    private val projectTimeDao: ProjectTimeDao
) : ViewModel() {

    companion object {}

    // Loading is shown while a Directions request runs. UnknownTravelTime covers a missing
    // location, a failed request or a route without a duration.
    sealed class ViewState {
        object Loading : ViewState()
        object UnknownTravelTime : ViewState()
        data class Success(val duration: Duration, val travelMode: TravelMode) : ViewState()
    }

    // Stays unset until init runs, so calling the favorite methods before init throws
    // UninitializedPropertyAccessException.
    private lateinit var taskDetail: TaskDetail

    // Only this class writes the mutable holder, and observers get the read-only view below.
    private val routeLiveDataInternal = MutableLiveData<ViewState>()
    val routeLiveData: LiveData<ViewState> = routeLiveDataInternal

    private val favoriteLiveDataInternal = MutableLiveData<Boolean>()
    val favoriteLiveData: LiveData<Boolean> = favoriteLiveDataInternal

    // The main-thread steps use value, while the coroutine results use postValue because they
    // arrive from an IO thread.
    private fun calculateRoute() {
        val googlePlacesLocation = locationListener.lastBroadcastedLocation
        val taskLocation = taskDetail.location
        if (googlePlacesLocation == null || taskLocation == null) {
            routeLiveDataInternal.value = ViewState.UnknownTravelTime
        } else {
            routeLiveDataInternal.value = ViewState.Loading
            // Short distances are calculated as walking routes
            val travelMode = if (googlePlacesLocation.distanceTo(taskLocation) < 300) {
                TravelMode.WALKING
            } else {
                TravelMode.DRIVING
            }
            // The network call runs on Dispatchers.IO inside viewModelScope, so it is cancelled
            // when the ViewModel is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                // awaitIgnoreError returns null instead of throwing when the request fails, which
                // the null check below handles.
                val result =
                    DirectionsApi.newRequest(geoApiContext)
                        .origin(LatLng(googlePlacesLocation.latitude, googlePlacesLocation.longitude))
                        .destination(LatLng(taskLocation.latitude, taskLocation.longitude))
                        .mode(travelMode)
                        .awaitIgnoreError()
                if (result == null) {
                    logger.info("DirectionsApi request to calculate duration to task failed")
                    routeLiveDataInternal.postValue(ViewState.UnknownTravelTime)
                } else {
                    // Only the first leg of the first route is used, and any null or empty list
                    // along the way becomes UnknownTravelTime.
                    val route = result.routes?.firstOrNull()
                    val leg = route?.legs?.firstOrNull()
                    val duration = leg?.duration
                    if (duration != null) {
                        routeLiveDataInternal.postValue(ViewState.Success(duration, travelMode))
                    } else {
                        logger.info("No route to task found by DirectionsApi")
                        routeLiveDataInternal.postValue(ViewState.UnknownTravelTime)
                    }
                }
            }
        }
    }

    // The flag is set to true even when taskDetail has no task, so the UI reflects the tap either
    // way.
    fun addTaskToFavorites() {
        taskDetail.task?.let {
            taskService.addTaskToFavoritesAndIsFirstFavoriteTask(it)
        }
        favoriteLiveDataInternal.value = true
    }

    // The favorite state is published and the task marked as used only when a task is present.
    // Otherwise favoriteLiveData keeps no value.
    fun init(taskDetail: TaskDetail) {
        this.taskDetail = taskDetail
        taskDetail.task?.let {
            favoriteLiveDataInternal.value = taskService.isTaskFavourite(it)
            taskService.setTaskUsed(it)
        }

        // Runs after taskDetail is assigned because calculateRoute reads its location.
        calculateRoute()
    }

    // True whenever the DAO reports no running project time.
    fun isRecordingStopped(): Boolean {
        return projectTimeDao.runningProjectTime == null
    }

    fun removeTaskFromFavorites() {
        taskDetail.task?.let {
            taskService.removeTaskFromFavorites(it)
        }
        favoriteLiveDataInternal.value = false
    }

    // Starts a new project time with an empty description and no custom field values. The result
    // is returned unchanged, so callers handle errors themselves.
    fun startRecording(
        startTime: RecordingTime,
        location: Location?,
        locationForGeofence: Location?,
        task: Task
    ): RecordResult<ProjectTime, ProjectTimeStartError> {
        logger.info("Start project time action")
        // Checked once so that the service and the analytics event see the same state.
        val timeValidationState = timeValidationService.checkTime()

        val result = projectTimeService.startProjectTime(
            task,
            startTime.time.calendar,
            startTime.manuallyChanged,
            task.isBillable,
            "",
            location,
            locationForGeofence,
            emptyMap(),
            projectTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )
        // Errors are only logged. Analytics records the start only on success, along with the end
        // time of the last project time.
        when (result) {
            is RecordResult.Error -> {
                logger.info("Start project time failed: error=${result.error}")
            }
            is RecordResult.Success -> {
                analyticsService.logRecordingStartEvent(
                    "ProjectTime",
                    ProjectTimeStartFragment::class.java.simpleName,
                    timeValidationState,
                    null,
                    startTime.time.calendar.timeInMillis,
                    reducedRecordsService.getLastProjectTimeEndTime(),
                )
            }
        }
        return result
    }

    // Ends the running project time at switchTime and starts one for switchToTask. Billable flag,
    // manual break time, description, changed flag and custom field values are carried over from
    // the running record.
    fun switchRecording(
        switchTime: RecordingTime,
        location: Location?,
        locationForGeofence: Location?,
        switchToTask: Task?,
        ignoreDurationWarning: Boolean,
        projectTimeValidationCategories: List<ProjectTimeValidationCategory>?
    ): RecordResult<SwitchRecordResult<ProjectTime>, ProjectTimeSwitchError> {
        // Both missing-input cases return an Error before any validation or service call happens.
        val from = projectTimeService.getRunningProjectTime()
            ?: run {
                logger.error("Cancel switch project time - no running project time")
                return RecordResult.Error(ProjectTimeSwitchError.NotRunning)
            }
        val to = switchToTask ?: run {
            logger.error("Switch project time failed - task is archived")
            return RecordResult.Error(ProjectTimeSwitchError.NoTaskSelected)
        }
        // A running record without a start time throws IllegalStateException rather than returning
        // an Error.
        val fromStartTime = from.startTime ?: run {
            logger.error("Switch project time failed - no start time")
            error("Running project time without start time")
        }

        logger.info("Switch project time action - start")
        val timeValidationState = timeValidationService.checkTime()
        // The current clock time is passed separately from switchTime, which may have been changed
        // by hand.
        val now = Calendar.getInstance()
        // Custom fields become a map from field number to value. For example, fields 1 and 3 give
        // {1=value1, 3=value3}.
        val result = projectTimeService.switchProjectTime(
            from,
            from.task,
            to,
            fromStartTime,
            switchTime.time.calendar,
            from.isBillable,
            projectTimeValidationCategories,
            from.breakTimeManual,
            from.description,
            ignoreDurationWarning,
            now,
            location,
            locationForGeofence,
            from.isChanged,
            switchTime.manuallyChanged,
            from.customFields.associate { it.fieldNumber to it.value },
            projectTimeService.getCustomFieldDefinitions(),
            timeValidationState
        )
        // Analytics logs a recording_switched event only on success, and the result reaches the
        // caller either way.
        when (result) {
            is RecordResult.Error -> {
                logger.info("Switching project time failed: error=${result.error}")
            }
            is RecordResult.Success -> {
                logger.info("Switching project time was successful")
                analyticsService.logRecordingEvent(
                    event = "recording_switched",
                    recordType = "ProjectTime",
                    eventSource = ProjectTimeRunningFragment::class.java.simpleName,
                    timeValidationState = timeValidationState,
                    changedRecordingItems = null
                )
            }
        }
        return result
    }
}
