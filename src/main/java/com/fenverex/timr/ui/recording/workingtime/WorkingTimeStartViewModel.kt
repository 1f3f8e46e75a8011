/*
 * Prepares and performs the start of a new working time. On creation it ranks the types allowed
 * for recording, takes the first as the initial selection and publishes the chip list. If there is
 * none, it publishes NoWorkingTimeTypeAvailable instead. Selections republish the list and track
 * whether the user moved away from the initial type. startWorkingTime sends the selection and the
 * fragment's inputs to WorkingTimeService and logs a start event on success.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.RecentNotes
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.RecordService
import com.fenverex.timr.service.ReducedRecordsService
import com.fenverex.timr.service.TimeValidationState
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.service.WorkingTimeStartError
import com.fenverex.timr.service.WorkingTimeTypeService
import com.fenverex.timr.util.Preferences
import java.util.Calendar
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger(WorkingTimeStartViewModel::class.java)

class WorkingTimeStartViewModel(
    private val preferences: Preferences,
    private val workingTimeService: WorkingTimeService,
    private val workingTimeTypeService: WorkingTimeTypeService,
    private val analyticsService: AnalyticsService,
    private val permissionService: PermissionService,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val reducedRecordsService: ReducedRecordsService
) : ViewModel() {
    // Errors shown by the fragment's error observer.
    sealed class Error {
        data object RecordingAlreadyStarted : Error()

        /**
         * timrUrl is inserted into the dialog message.
         */
        data class NoWorkingTimeTypeAvailable(val timrUrl: String) : Error()
    }

    data class WorkingTimeTypes(
        val list: List<WorkingTimeType>,
        val selectedWorkingTimeType: WorkingTimeType,
        val hasMore: Boolean
    )

    var hasUserChangedWorkingTimeType: Boolean = false
        private set

    var location: Location? = null
        private set

    private val workingTimeTypesInternal = MutableLiveData<WorkingTimeTypes>()

    private val locationRequirementFulfilledInternal = MutableLiveData<Boolean>()
    val locationRequirementFulfilled: LiveData<Boolean>
        get() = locationRequirementFulfilledInternal

    private val errorInternal = MutableLiveData<Error>()
    val error: LiveData<Error> get() = errorInternal

    // Baseline for hasUserChangedWorkingTimeType. It is null when no type is available.
    private var initialWorkingTimeType: WorkingTimeType? = null

    init {
        initialWorkingTimeType = workingTimeTypeService.calculateRecentWorkingTimeTypes(
            workingTimeTypeDao.getForWorkingTimeRecording(),
            null,
            false
        ).firstOrNull()

        // With no type, the error is published and workingTimeTypes never receives a value from
        // init.
        initialWorkingTimeType
            ?.let {
                updateWorkingTimeTypes(it)
            } ?: run {
            errorInternal.setValue(Error.NoWorkingTimeTypeAvailable(preferences.getTimrUrl()))
        }
    }

    val workingTimeTypes: LiveData<WorkingTimeTypes> get() = workingTimeTypesInternal

    fun getWorkingTimeTypes(): List<WorkingTimeType> =
        workingTimeTypeDao.getForWorkingTimeRecording()

    // Uses the same reuse rule as the running screen. A list that already contains the selection
    // is kept, so tapping a chip does not reorder the row; otherwise a ranked list is computed.
    // For example, 12 available types and 5 chips give hasMore true.
    private fun updateWorkingTimeTypes(selectedWorkingTimeType: WorkingTimeType) {
        val availableWorkingTimeTypes =
            workingTimeService.getWorkingTimeTypes(selectedWorkingTimeType)

        val recentWorkingTimeTypes =
            if (workingTimeTypesInternal.value?.list?.contains(selectedWorkingTimeType) == true) {
                workingTimeTypesInternal.value?.list ?: emptyList()
            } else {
                workingTimeTypeService.calculateRecentWorkingTimeTypes(
                    availableWorkingTimeTypes,
                    selectedWorkingTimeType,
                    false
                )
            }
        // postValue delivers on a later main-thread pass, so workingTimeTypes.value still holds
        // the old value when this method returns.
        workingTimeTypesInternal.postValue(
            WorkingTimeTypes(
                list = recentWorkingTimeTypes,
                selectedWorkingTimeType = selectedWorkingTimeType,
                hasMore = availableWorkingTimeTypes.size > recentWorkingTimeTypes.size
            )
        )
    }

    // Only AnotherStarted is reported. Every other state is ignored here.
    fun checkRunningRecording() {
        val state = workingTimeService.checkStartedWorkingTimeChanged()
        if (state is RecordService.StartingRecordingChangedState.AnotherStarted) {
            errorInternal.setValue(Error.RecordingAlreadyStarted)
            logger.debug(
                "another recording has been started: {}",
                state.currentlyRunningRecording
            )
            analyticsService.recordUpdatedInBackground(AnalyticsService.RecordChangedInBackground.STARTED)
        }
    }

    // Fresh custom fields paired with their definitions, used to build the container on first
    // creation.
    fun generateCustomFieldsInitialState(): Pair<List<CustomField>, List<CustomFieldDefinition>> =
        workingTimeService.generateCustomFields() to
            workingTimeService.getCustomFieldDefinitions()

    fun getEditTimeAllowed(): Boolean {
        val editTimeAllowed =
            permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
        return editTimeAllowed
    }

    fun getLocationRequirement(): LocationRequirement = preferences.getLocationRequirementWorkingTime()

    fun getRecentNotes(workingTimeType: WorkingTimeType): RecentNotes =
        workingTimeService.getRecentNotes(workingTimeType.getWorkingTimeTypeId())

    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        logger.info("Selected {}", workingTimeType)
        hasUserChangedWorkingTimeType =
            workingTimeType.getWorkingTimeTypeId() != initialWorkingTimeType?.getWorkingTimeTypeId()
        updateWorkingTimeTypes(workingTimeType)
    }

    // Returns null on success, after logging the start with its time in milliseconds and the last
    // working time end. Otherwise it returns the service's error cast to WorkingTimeStartError.
    fun startWorkingTime(
        startTime: Calendar,
        startTimeChanged: Boolean,
        description: String?,
        location: Location?,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        timeValidationState: TimeValidationState,
        changedRecordingItems: List<AnalyticsService.ChangedRecordingItem>
    ): WorkingTimeStartError? {
        val runningRecording = workingTimeService.startWorkingTime(
            workingTimeTypes.value?.selectedWorkingTimeType,
            startTime,
            startTimeChanged,
            description,
            location,
            customFieldDefinitions,
            customFields,
            timeValidationState
        )

        when (runningRecording) {
            is RecordResult.Error<*, *> -> {
                logger.info("Error starting working time: {}", runningRecording.error)

                return runningRecording.error as WorkingTimeStartError
            }

            is RecordResult.Success<*, *> -> {
                analyticsService.logRecordingStartEvent(
                    "WorkingTime",
                    WorkingTimeStartFragment::class.java.simpleName,
                    timeValidationState,
                    changedRecordingItems,
                    startTime.timeInMillis,
                    reducedRecordsService.getLastWorkingTimeEndTime()
                )
                // value will be null
                return null
            }
        }
    }

    // Stores only acceptable locations. Fulfilment is recomputed from the stored one, so a poor
    // fix after a good one keeps it true.
    fun updateLocation(location: Location) {
        if (getLocationRequirement().accuracyIsValid(location) == null) {
            this.location = location
        }

        locationRequirementFulfilledInternal.setValue(
            getLocationRequirement().accuracyIsValid(this.location) == null
        )
    }
}
