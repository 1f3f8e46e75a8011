/*
 * Backs a screen that edits one existing, finished working time entry. initialize must run first:
 * it stores the entry and loads the types that share its category, recording mode and edit unit.
 * Those types feed the selectable list published through workingTimeTypes, which
 * setSelectedWorkingTimeType refreshes. saveWorkingTime validates the form values against the
 * stored entry and the selected type, then writes a changed copy through the offline API on the IO
 * dispatcher and reports progress through viewState. validateDateTimeChangeable separately
 * publishes whether the new times may be changed, and it checks this only for minute-based types.
 */
package com.fenverex.timr.ui.editing.workingtime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.CustomField
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.api.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.mapper.WorkingTimeMapper
import com.fenverex.timr.mapper.WorkingTimeTypeMapper
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.RecentNotes
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.WorkingTimeEditError
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.service.WorkingTimeTypeService
import com.fenverex.timr.util.TimeHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(EditWorkingTimeViewModel::class.java)

class EditWorkingTimeViewModel(
    private val workingTimeService: WorkingTimeService,
    private val timrOfflineAPI: TimrOfflineAPI,
    private val workingTimeTypeService: WorkingTimeTypeService,
    private val analyticsService: AnalyticsService,
    private val timeValidationService: TimeValidationService,
    private val workingTimeMapper: WorkingTimeMapper,
    private val workingTimeTypeMapper: WorkingTimeTypeMapper,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
    private val workingTimeCustomFieldDefinitionsDao: WorkingTimeCustomFieldDefinitionsDao,
) : ViewModel() {

    // Snapshot posted to the UI. It holds the shown list and the current selection, and hasMore
    // compares the size of that list with sameWorkingTimeTypes.
    data class WorkingTimeTypes(
        val list: List<WorkingTimeType>,
        val selectedWorkingTimeType: WorkingTimeType,

        /** Whether there are more working time types than shown in this list. */
        val hasMore: Boolean,
    )

    // Set only by initialize, so reading it earlier throws UninitializedPropertyAccessException;
    // saveWorkingTime and validateDateTimeChangeable depend on it.
    private lateinit var workingTime: WorkingTime

    /** All working time types with the same category, recordingMode and editUnit */
    private lateinit var sameWorkingTimeTypes: List<WorkingTimeType>

    private val workingTimeTypesInternal = MutableLiveData<WorkingTimeTypes>()
    val workingTimeTypes: LiveData<WorkingTimeTypes> = workingTimeTypesInternal

    // A failed validation posts ValidationError directly and makes no API call; otherwise Loading
    // is followed by either Success or BackendError once the update returns.
    sealed class ViewState {
        data object Loading : ViewState()

        data class ValidationError(val validationError: WorkingTimeEditError) : ViewState()

        data class BackendError(val error: com.fenverex.timr.api.BackendError) : ViewState()

        /**
         * Carries the entry returned by the API rather than the locally built copy.
         */
        class Success(val updatedWorkingTime: WorkingTime) : ViewState()
    }

    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateInternal

    // Starts as ALLOWED, so the UI sees no restriction until validateDateTimeChangeable first
    // runs.
    private val dateTimeChangeableValidationStateInternal =
        MutableLiveData<DateTimeChangeableResult?>(DateTimeChangeableResult.ALLOWED)
    val dateTimeChangeableValidationState: LiveData<DateTimeChangeableResult?> =
        dateTimeChangeableValidationStateInternal

    /** Update the list of selectable working time types. */
    private fun updateWorkingTimeTypes(selectedWorkingTimeType: WorkingTimeType) {
        // If the currently selected working time type is not yet in the list, recalculate the list
        val workingTimeTypes =
            if (workingTimeTypesInternal.value?.list?.contains(selectedWorkingTimeType) == true) {
                // Reusing the existing list keeps its order stable when the user picks a type that
                // is already shown.
                workingTimeTypesInternal.value?.list ?: listOf()
            } else {
                // Calculate the recent working time types
                workingTimeTypeService.calculateRecentWorkingTimeTypes(
                    sameWorkingTimeTypes,
                    selectedWorkingTimeType,
                    false,
                )
            }
        // For example, 8 matching types and a recent list of 5 give hasMore = true, so the UI can
        // offer the full list.
        val hasMore = sameWorkingTimeTypes.size > workingTimeTypes.size

        // postValue is asynchronous, so workingTimeTypes.value shows the new selection only after
        // the main thread processes it.
        workingTimeTypesInternal.postValue(
            WorkingTimeTypes(workingTimeTypes, selectedWorkingTimeType, hasMore),
        )
    }

    // Read straight from the DAO on each call; saveWorkingTime also uses it to validate custom
    // field values.
    fun getCustomFieldDefinitions(): List<WorkTimeCustomFieldDefinition> =
        workingTimeCustomFieldDefinitionsDao.getAll()

    fun getRecentNotes(selectedWorkingTimeType: WorkingTimeType): RecentNotes =
        workingTimeService.getRecentNotes(selectedWorkingTimeType.workingTimeTypeId)

    // Returns the list loaded by initialize, so it must not be called before initialize.
    fun getSameWorkingTimeTypes(): List<WorkingTimeType> = sameWorkingTimeTypes

    fun initialize(
        workingTime: WorkingTime,
        workingTimeType: WorkingTimeType,
    ) {
        // The logged message names only the type; the working time itself is not logged.
        logger.debug("initialize(workingTimeType=$workingTimeType)")

        this.workingTime = workingTime

        // Get all working time types with the same category, recordingMode and editUnit
        this.sameWorkingTimeTypes =
            workingTimeTypeDao.getSameWorkingTimeTypes(
                workingTimeType.category,
                workingTimeType.recordingModeUser ?: WorkingTimeTypeRecordingMode.ALLOWED,
                workingTimeMapper.map(workingTime).editUnit,
            )

        // On the first call the published list is still empty, so the recent list is always
        // calculated here.
        updateWorkingTimeTypes(workingTimeType)
    }

    fun saveWorkingTime(
        breakTimeManual: Int,
        start: Calendar,
        end: Calendar,
        description: String,
        customFields: Map<Int, String>,
        dateChanged: Boolean,
        ignoreDurationWarning: Boolean,
        eventSource: String?,
    ) {
        logger.debug(
            "saveWorkingTime(" +
                "breakTimeManual=$breakTimeManual," +
                "start=$start," +
                "end=$end," +
                "description=$description," +
                "customFields=$customFields," +
                "dateChanged=$dateChanged," +
                "ignoreDurationWarning=$ignoreDurationWarning" +
                ")",
        )

        // Validate new working time
        val selectedWorkingTimeType = workingTimeTypes.value?.selectedWorkingTimeType
        // Both original times are passed to validation so the service can compare them with the
        // edited ones.
        val workingTimeStart = workingTime.getStartTime()
        // Entries without an end time are rejected with an exception before any view state is
        // posted.
        val workingTimeEnd =
            workingTime.getEndTime()
                ?: throw IllegalArgumentException("The working time being edited has no end time")
        // Checked once and reused for both validation and the analytics event, so the two stay
        // consistent.
        val timeValidationState = timeValidationService.checkTime()
        // Break time entries themselves get no manual break time
        val validatedBreakTimeManual =
            if (workingTime.workingTimeType.category ==
                WorkingTimeTypeCategory.BREAK_TIME
            ) {
                // For example, a BREAK_TIME entry submitted with 30 manual break minutes is
                // validated and saved with 0.
                0
            } else {
                breakTimeManual
            }
        // A non-null result is an edit error that stops the save; the old manual break time and
        // the current time are supplied for comparison.
        val workingTimeError =
            workingTimeService.validateForEdit(
                selectedWorkingTimeType,
                workingTimeTypeMapper.map(workingTime.workingTimeType),
                start,
                end,
                workingTimeStart,
                workingTimeEnd,
                validatedBreakTimeManual,
                workingTime.breakTimeManual,
                description,
                ignoreDurationWarning,
                customFields,
                getCustomFieldDefinitions(),
                timeValidationState,
                Calendar.getInstance(),
            )
        if (workingTimeError != null) {
            // The method returns here without posting Loading and without starting the coroutine.
            viewStateInternal.postValue(ViewState.ValidationError(workingTimeError))
            return
        } else {
            viewStateInternal.postValue(ViewState.Loading)
        }

        // The API call runs on the IO dispatcher, so every state change inside uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Builds the API type from the selected data-layer type, keeping its id, category,
            // edit unit and archived flag. Category and unit are converted by enum name, so
            // valueOf throws if a name has no match in the API enum.
            val workingTimeType =
                selectedWorkingTimeType?.let { type ->
                    com.fenverex.timr.api.model.WorkingTimeType(
                        type.workingTimeTypeId,
                        0L,
                        "",
                        null,
                        com.fenverex.timr.api.model.WorkingTimeTypeCategory.valueOf(
                            type.category.name,
                        ),
                        DurationUnit.valueOf(type.editUnit.name),
                        null,
                        null,
                        null,
                        null,
                        null,
                        type.isArchived,
                    )
                }

            // copy keeps every other field of the stored entry. Start and end take their instants
            // and time zone strings from the Calendars, and the custom field map becomes a list of
            // key and value pairs.
            val result =
                timrOfflineAPI.updateWorkingTime(
                    workingTime.copy(
                        start = start.time,
                        startTimeZone = TimeHelper.getTimezoneString(start),
                        end = end.time,
                        endTimeZone = TimeHelper.getTimezoneString(end),
                        breakTimeManual = validatedBreakTimeManual,
                        description = description,
                        customFields =
                            customFields.map { (customFieldKey, customFieldValue) ->
                                CustomField(customFieldKey, customFieldValue)
                            },
                        workingTimeType = workingTimeType!!,
                        changed = dateChanged,
                    ),
                )

            when (result) {
                is Result.Success -> {
                    // The response version is logged to show which revision the server now holds.
                    logger.debug("WorkingTime updated (version=${result.response.version})")

                    // Log analytics event
                    analyticsService.logRecordingEvent(
                        "recording_edit",
                        "WorkingTime",
                        eventSource,
                        timeValidationState,
                    )

                    viewStateInternal.postValue(ViewState.Success(result.response))
                }

                is Result.Error -> {
                    logger.warn("Failed to update working time with error: {}", result.error)
                    // JSON parsing failures are also reported to analytics, tagged as coming from
                    // the UI while updating a working time.
                    if (result.error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(
                            result.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.UPDATE_WORKING_TIME,
                        )
                    }
                    viewStateInternal.postValue(ViewState.BackendError(result.error))
                }
            }
        }
    }

    // If the chosen type is already in the list, that list is reused and only the selection
    // changes.
    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType) {
        logger.debug("setSelectedWorkingTimeType($workingTimeType)")
        updateWorkingTimeTypes(workingTimeType)
    }

    fun validateDateTimeChangeable(
        startTime: Calendar,
        endTime: Calendar,
        breakTime: Int,
    ) {
        // Pairs the original start, end and total break with the edited start, end and break, so
        // the service can judge the change.
        val dateTimes =
            RecordingDateTimes(
                workingTime.getStartTime(),
                workingTime.getEndTime(),
                startTime,
                endTime,
                workingTime.breakTimeTotal,
                breakTime,
            )

        // For example, a type edited in MINUTES is checked against the current time, while any
        // other unit, or no selection, yields ALLOWED.
        val validationResult =
            when (workingTimeTypes.value?.selectedWorkingTimeType?.editUnit) {
                com.fenverex.timr.data.model.DurationUnit.MINUTES -> {
                    workingTimeService.validateWorkingTimeDateTimeChangeable(
                        dateTimes,
                        Calendar.getInstance(),
                    )
                }
                else -> {
                    DateTimeChangeableResult.ALLOWED
                }
            }
        // Uses setValue rather than postValue, so this must be called on the main thread, and the
        // result is visible immediately.
        dateTimeChangeableValidationStateInternal.value = validationResult
    }
}
