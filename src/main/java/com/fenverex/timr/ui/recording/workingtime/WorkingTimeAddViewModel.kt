/*
 * Backs the screen for adding a single working time, a multi-day working time date span or a
 * working time request, and publishes every outcome through LiveData. setWorkingTimeTypeCategories
 * must be called first: it fixes the categories, builds the first list of working time types and
 * starts the substitute fetch, and each later type selection runs the same path again. A single
 * working time is validated and saved synchronously through WorkingTimeService. Date spans and
 * requests are validated locally, then sent through TimrOfflineAPI on the IO dispatcher, and their
 * results are posted to viewState. Substitute data is one SubstituteData value that coroutines and
 * UI calls replace while holding a lock on the view model, and vacation amounts are recalculated
 * after a short debounce.
 */
package com.fenverex.timr.ui.recording.workingtime

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.AbsenceTimeRange
import com.fenverex.timr.api.model.CreateWorkingTimeDateSpanRequest
import com.fenverex.timr.api.model.CreateWorkingTimeRequestRequest
import com.fenverex.timr.api.model.FindSubstituteUsersRequest
import com.fenverex.timr.api.model.GetSubstituteAbsencePeriodsRequest
import com.fenverex.timr.api.model.GetSubstitutionsForUserRequest
import com.fenverex.timr.api.model.User
import com.fenverex.timr.api.model.WorkingTimeDateSpan
import com.fenverex.timr.api.model.WorkingTimeRequest
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.BreakTimeRecordingMode
import com.fenverex.timr.data.model.CustomField
import com.fenverex.timr.data.model.CustomFieldDefinition
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.extensions.localDate
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.RecentNotes
import com.fenverex.timr.service.RecordResult
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.service.VacationService
import com.fenverex.timr.service.WorkingTimeAddError
import com.fenverex.timr.service.WorkingTimeDateSpanAddError
import com.fenverex.timr.service.WorkingTimeService
import com.fenverex.timr.service.WorkingTimeTypeService
import com.fenverex.timr.util.Preferences
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the editing state for one add screen. The context is only read during construction and is
 * not stored, so no reference to it outlives the constructor.
 */
class WorkingTimeAddViewModel(
    context: Context,
    private val workingTimeService: WorkingTimeService,
    private val workingTimeTypeService: WorkingTimeTypeService,
    internal val timrOfflineAPI: TimrOfflineAPI,
    private val permissionService: PermissionService,
    internal val analyticsService: AnalyticsService,
    private val timeValidationService: TimeValidationService,
    private val preferences: Preferences,
    private val vacationService: VacationService,
    private val workingTimeTypeDao: WorkingTimeTypeDao,
) : ViewModel() {

    /**
     * Read once from an integer resource when the view model is created, so a later configuration
     * change does not alter this value for the life of the view model.
     */
    val defaultDurationMinutes =
        context.resources.getInteger(R.integer.add_recording_duration_in_minutes)

    /**
     * Stays null until the first call to setWorkingTimeTypeCategories. That call assigns it only
     * while it is still null, so later calls cannot replace it. The same value is passed straight
     * to the DAO filter and to the permission check.
     */
    private var workingTimeTypeCategories: List<WorkingTimeTypeCategory>? = null

    /**
     * One snapshot of the type picker. hasMore is true when the DAO returns more types than the
     * short recent list shows, for example 12 available types against a list of 5.
     */
    data class WorkingTimeTypes(
        val list: List<WorkingTimeType>,
        val selectedWorkingTimeType: WorkingTimeType?,
        val hasMore: Boolean
    )

    /**
     * Stays null until updateWorkingTimeTypes first succeeds. It also stays null when no type is
     * available, because that path returns before assigning it.
     */
    private val workingTimeTypesInternal = MutableLiveData<WorkingTimeTypes?>()

    val workingTimeTypes: LiveData<WorkingTimeTypes?> = workingTimeTypesInternal

    /**
     * Starts at Editing. The add methods move it to Loading, SuccessAdd* or Error, and
     * returnToEditing sets it back to Editing.
     */
    private val viewStateInternal = MutableLiveData<ViewState>(ViewState.Editing)
    val viewState: LiveData<ViewState> = viewStateInternal

    /**
     * Starts as ALLOWED so the form is not blocked before validateDateTimeChangeable first runs.
     */
    private val dateTimeChangeableValidationStateInternal = MutableLiveData(DateTimeChangeableResult.ALLOWED)
    val dateTimeChangeableValidationState: LiveData<DateTimeChangeableResult> = dateTimeChangeableValidationStateInternal

    /**
     * Null means no vacation amount should be shown. calculateVacationAmount sets null whenever
     * the selected type is not in the vacation category.
     */
    private val calculateVacationAmountStateInternal = MutableLiveData<VacationService.CalculateVacationState?>()
    val calculateVacationAmountState: LiveData<VacationService.CalculateVacationState?> = calculateVacationAmountStateInternal

    /**
     * Computed on first access, which only happens when analytics are generated after a successful
     * add. It uses the same call with a null selection that produces the default preselection, so
     * it equals that default as long as the list of recent types has not changed in between.
     */
    private val initialWorkingTimeType: WorkingTimeType? by lazy {
        workingTimeTypeService.calculateRecentWorkingTimeTypes(availableWorkingTimeTypes, null, false).firstOrNull()
    }
    /**
     * The reasons an add can fail. ValidationError and ValidationDateSpanError hold local
     * validation results, NoWorkingTimeTypeAvailable means the DAO filter returned nothing, and
     * Error wraps a backend failure.
     */
    @Suppress("CanSealedSubClassBeObject")
    sealed class ErrorState {
        data class ValidationError(val error: WorkingTimeAddError) : ErrorState()
        data class ValidationDateSpanError(val error: WorkingTimeDateSpanAddError) : ErrorState()
        data object NoWorkingTimeTypeAvailable : ErrorState()
        class Error(val error: BackendError) : ErrorState()
    }

    /**
     * Carries one-shot outcomes to the UI. The Success variants carry the created entity so the
     * screen can use it after saving.
     */
    sealed class ViewState {
        data object Editing : ViewState()
        data object Loading : ViewState()
        data class Error(val error: ErrorState) : ViewState()
        data class SuccessAddWorkingTime(val workingTime: WorkingTime) : ViewState()
        data class SuccessAddRequest(val workingTimeRequest: WorkingTimeRequest) : ViewState()
        data class SuccessAddWorkingTimeDateSpan(val workingTimeDateSpan: WorkingTimeDateSpan) : ViewState()
    }

    /**
     * Sets the selected type and the visible list, then reloads substitute data for the given
     * dates, because both the substitute requirement and substitutesAllowed depend on the selected
     * type. If the selected type is already in the current list, that list is kept so picking from
     * it does not reorder it. Otherwise the recent list is recalculated around the selection. For
     * example, with list [A, B, C], selecting B keeps [A, B, C], while selecting D from the
     * extended list recalculates the list. A null selection also recalculates, and the first entry
     * then becomes selected.
     */
    private fun updateWorkingTimeTypes(
        selectedWorkingTimeType: WorkingTimeType?,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        // Copied into a local value because the getter queries the DAO on every access. The copy
        // keeps the emptiness check, the recalculation and hasMore working on one result.
        val availableWorkingTimeTypes = availableWorkingTimeTypes
        // When no type is available, the method stops here, so neither the type list nor the
        // substitute data is updated.
        if (availableWorkingTimeTypes.isEmpty()) {
            viewStateInternal.value = ViewState.Error(ErrorState.NoWorkingTimeTypeAvailable)
            return
        }

        val list =
            if (workingTimeTypesInternal.value?.list?.contains(selectedWorkingTimeType) == true) {
                workingTimeTypesInternal.value?.list ?: emptyList()
            } else {
                workingTimeTypeService.calculateRecentWorkingTimeTypes(
                    availableWorkingTimeTypes,
                    selectedWorkingTimeType,
                    false
                )
            }
            // When the selection is null, it falls back to the first list entry. hasMore compares
            // the full DAO result with the shortened list.
            workingTimeTypesInternal.value = WorkingTimeTypes(
                list = list,
                selectedWorkingTimeType = selectedWorkingTimeType ?: list.firstOrNull(),
                hasMore = availableWorkingTimeTypes.size > list.size
            )
        fetchSubstituteData(startDate, endDate)
    }

    /**
     * Saves one working time synchronously on the calling thread. The result is passed on by
     * value, and analytics are logged only after a successful save. The current time from
     * Calendar.getInstance() is the reference point for validation, and ignoreDurationWarning
     * carries the user's earlier choice to bypass the duration warning.
     */
    fun addWorkingTime(
        startDate: Calendar,
        startDateChanged: Boolean,
        endDate: Calendar,
        endDateChanged: Boolean,
        breakTime: Int,
        description: String,
        halfDay: Boolean,
        customFields: Map<Int, String>,
        customFieldDefinitions: List<CustomFieldDefinition>,
        hasUserChangedNotes: Boolean,
        eventSource: String?
    ) {
        // Evaluated once, so the same value both controls validation hints inside the service and
        // is reported to analytics.
        val showUserValidationHints = timeValidationService.checkTime()
        val result = workingTimeService.addWorkingTime(
            workingTimeTypes.value?.selectedWorkingTimeType,
            startDate,
            endDate,
            breakTime,
            description,
            halfDay,
            ignoreDurationWarning,
            Calendar.getInstance(),
            customFields,
            customFieldDefinitions,
            showUserValidationHints
        )

        when (result) {
            is RecordResult.Success -> {
                // Set directly instead of posted, so observers on the main thread see the success
                // before the analytics call below runs.
                viewStateInternal.value = ViewState.SuccessAddWorkingTime(result.record)
            }

            is RecordResult.Error -> {
                // Returning here means a failed validation never logs a recording event.
                viewStateInternal.postValue(ViewState.Error(ErrorState.ValidationError(result.error)))
                return
            }
        }
        // Built only after success, from flags supplied by the screen plus the comparison of the
        // selected type with the initial one.
        val changedRecordingItems = generateChangedRecordingItems(
            startDateChanged,
            endDateChanged,
            hasUserChangedNotes
        )
        val workingTimeTypeCategory = workingTimeTypes.value?.selectedWorkingTimeType?.category
        // The category is read from the current selection. If the selection is null, the category
        // passed on is null as well.
        analyticsService.logRecordingEvent("recording_add", "WorkingTime", eventSource, showUserValidationHints, changedRecordingItems, workingTimeTypeCategory)
    }

    /**
     * Creates a multi-day working time date span on the backend. The method first sets Loading,
     * validates the input locally, and then sends one API request in a coroutine. Nothing is sent
     * when no type is selected.
     */
    fun addWorkingTimeDateSpan(
        startTime: Calendar,
        endTime: Calendar,
        description: String,
        startHalfDay: Boolean,
        endHalfDay: Boolean,
        eventSource: String?
    ) {
        viewStateInternal.value = ViewState.Loading

        val workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType ?: return
        // The validator returns null when the input is valid. Any other value is shown as
        // ValidationDateSpanError and no request is made.
        when (val validationErrors = workingTimeService.validateWorkingTimeDateSpan(
            description,
            startTime,
            endTime
        )) {
            null -> {
                // The dates are sent as strings built from each Calendar's local date. The
                // substitute id is null when no substitute has been chosen, so the request does
                // not depend on the substitute fetch having finished.
                val request = CreateWorkingTimeDateSpanRequest(
                    workingTimeTypeId = workingTimeType.workingTimeTypeId,
                    description = description,
                    start = startTime.localDate.toString(),
                    end = endTime.localDate.toString(),
                    startHalfDay = startHalfDay,
                    endHalfDay = endHalfDay,
                    substituteId = substituteData.selectedSubstitute?.userId
                )
                // Runs on the IO dispatcher, so every state update inside this block uses
                // postValue instead of setting the value directly.
                viewModelScope.launch(Dispatchers.IO) {
                    val result: Result<WorkingTimeDateSpan> =
                        timrOfflineAPI.createWorkingTimeDateSpan(request)

                    when (result) {
                        is Result.Error -> {
                            workingTimeAddViewModelLogger.warn("Failed to create a working time date span with error: {}", result.error)
                            // Only JSON parsing failures are reported to analytics here. Every
                            // error, including these, still ends in ErrorState.Error.
                            if (result.error is BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    result.error,
                                    AnalyticsService.JsonExceptionContext.UI,
                                    AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_DATE_SPAN
                                )
                            }
                            viewStateInternal.postValue(ViewState.Error(ErrorState.Error(result.error)))
                        }

                        is Result.Success -> {
                            viewStateInternal.postValue(ViewState.SuccessAddWorkingTimeDateSpan(result.response))
                        }
                    }

                    // Logged after either outcome, so this event counts attempts that reached the
                    // API rather than successes.
                    analyticsService.logEventAndSource("wt_date_span_created", eventSource)
                }
            }

            else ->
                viewStateInternal.value =
                    ViewState.Error(ErrorState.ValidationDateSpanError(validationErrors))
        }
    }

    /**
     * Follows the same flow as addWorkingTimeDateSpan, but submits a request that has to be
     * approved and not a recorded span. Its validator also receives the working time type, and a
     * validation failure is wrapped as ValidationError instead of ValidationDateSpanError.
     */
    fun addWorkingTimeRequest(
        startDate: Calendar,
        endDate: Calendar,
        description: String,
        startHalfDay: Boolean,
        endHalfDay: Boolean,
        eventSource: String?
    ) {
        viewStateInternal.value = ViewState.Loading
        val workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType ?: return
        when (val validationErrors = workingTimeService.validateWorkingTimeRequest(
            workingTimeType,
            description,
            startDate,
            endDate
        )) {
            null -> {
                // statusComment is always null when the request is created from this screen.
                val request = CreateWorkingTimeRequestRequest(
                    workingTimeTypeId = workingTimeType.workingTimeTypeId,
                    description = description,
                    start = startDate.localDate.toString(),
                    end = endDate.localDate.toString(),
                    startHalfDay = startHalfDay,
                    endHalfDay = endHalfDay,
                    statusComment = null,
                    substituteId = substituteData.selectedSubstitute?.userId
                )
                viewModelScope.launch(Dispatchers.IO) {

                    val result = timrOfflineAPI.createWorkingTimeRequest(request)

                    when (result) {
                        is Result.Error -> {
                            workingTimeAddViewModelLogger.warn("Failed to create working time request with error: {}", result.error)
                            if (result.error is BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    result.error,
                                    AnalyticsService.JsonExceptionContext.UI,
                                    AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_REQUEST
                                )
                            }
                            viewStateInternal.postValue(ViewState.Error(ErrorState.Error(result.error)))
                        }

                        is Result.Success -> {
                            viewStateInternal.postValue(ViewState.SuccessAddRequest(result.response))
                        }
                    }
                    // As with date spans, this event is logged whether the request succeeded or
                    // failed.
                    analyticsService.logEventAndSource("wt_request_created", eventSource)
                }
            }
            else ->
                viewStateInternal.value =
                    ViewState.Error(ErrorState.ValidationError(validationErrors))
        }
    }

    /**
     * Called by the UI after it has handled an Error or Success state, so the same state is not
     * processed twice when the view is observed again.
     */
    fun returnToEditing() {
        viewStateInternal.value = ViewState.Editing
    }

    fun getWorkingTimeTypeCategories() = workingTimeTypeCategories

    /**
     * Runs only while the categories are still null, so repeated calls, for example after the view
     * is recreated, do not reset the selection. The first load uses today as both start and end
     * date for the substitute fetch.
     */
    fun setWorkingTimeTypeCategories(value: List<WorkingTimeTypeCategory>?) {
        if (workingTimeTypeCategories == null) {
            workingTimeTypeCategories = value
            updateWorkingTimeTypes(null, LocalDate.now(), LocalDate.now())
        }
    }

    /**
     * Looked up by the type's id, so notes stay separate for each type.
     */
    fun getRecentNotes(workingTimeType: WorkingTimeType): RecentNotes =
        workingTimeService.getRecentNotes(workingTimeType.workingTimeTypeId)

    /**
     * Items are added in a fixed order: type, start, end, note. For example, if only the type and
     * the notes changed, the result is [WORKING_TIME_TYPE, WORKING_TIME_NOTE].
     */
    private fun generateChangedRecordingItems(
        startDateChanged: Boolean,
        endDateChanged: Boolean,
        hasUserChangedNotes: Boolean,
    ): List<AnalyticsService.ChangedRecordingItem> {
        val list = mutableListOf<AnalyticsService.ChangedRecordingItem>()
        if (hasUserChangedWorkingTimeType) {
            list.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_TYPE)
        }
        if (startDateChanged) {
            list.add(AnalyticsService.ChangedRecordingItem.START_TIME)
        }

        if (endDateChanged) {
            list.add(AnalyticsService.ChangedRecordingItem.END_TIME)
        }

        if (hasUserChangedNotes) {
            list.add(AnalyticsService.ChangedRecordingItem.WORKING_TIME_NOTE)
        }

        return list
    }

    /**
     * Returns the initial custom field values together with the definitions that describe them,
     * both produced by the service.
     */
    fun generateCustomFieldsInitialState(): Pair<List<CustomField>, List<CustomFieldDefinition>> {
        return Pair(
            workingTimeService.generateCustomFields(),
            workingTimeService.getCustomFieldDefinitions(),
        )
    }

    /**
     * Evaluated on every read, so it always follows the current permission state.
     */
    val isMinuteBasedBreakTimeActive: Boolean
        get() = permissionService.breakTimeRecordingMode == BreakTimeRecordingMode.RECORD_NO_POSITION

    /**
     * Only types edited in minutes are checked against the current time. Types with any other
     * unit, and the case with no selection, count as ALLOWED. The LiveData is set directly, so
     * this must be called on the main thread.
     */
    fun validateDateTimeChangeable(startTime: Calendar, endTime: Calendar) {
        val dateTimes = RecordingDateTimes(startTime = startTime, endTime = endTime)
        val result = when (workingTimeTypes.value?.selectedWorkingTimeType?.editUnit) {
            DurationUnit.MINUTES -> {
                workingTimeService.validateWorkingTimeDateTimeChangeable(dateTimes, Calendar.getInstance())
            }
            else -> {
                DateTimeChangeableResult.ALLOWED
            }
        }
        dateTimeChangeableValidationStateInternal.value = result
    }

    /**
     * Queries the DAO on every access. Date and time changes count as allowed unless the
     * permission is NOT_ALLOWED. allowGeoLocated is true unless the mobile recording option is
     * explicitly true, which includes the case where the options are null.
     */
    private val availableWorkingTimeTypes: List<WorkingTimeType>
        get() {
            val allowDateTimeChange =
                permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
            val allowGeoLocated = preferences.timrOptions?.workingTimeRecordingMobileAllowed != true
            return workingTimeTypeDao.getWorkingTimeTypesForCategoriesAndOptions(
                workingTimeTypeCategories,
                allowDateTimeChange,
                allowGeoLocated,
                false
            )
        }

    /**
     * Runs the same DAO query with the same arguments as availableWorkingTimeTypes, but is
     * readable from outside the view model.
     */
    val sameDayWorkingTimeTypes: List<WorkingTimeType>
        get() {
            val allowDateTimeChange =
                permissionService.workingTimeDateTimeChangeable != DateTimeChangeable.NOT_ALLOWED
            val allowGeoLocated = preferences.timrOptions?.workingTimeRecordingMobileAllowed != true
            return workingTimeTypeDao.getWorkingTimeTypesForCategoriesAndOptions(
                workingTimeTypeCategories,
                allowDateTimeChange,
                allowGeoLocated,
                false
            )
        }

    /**
     * Compares with equals, and a null selection against a non-null initial type counts as a
     * change.
     */
    private val hasUserChangedWorkingTimeType
        get() = workingTimeTypes.value?.selectedWorkingTimeType != initialWorkingTimeType

    /**
     * Null categories are checked as an empty list.
     */
    val addWorkingTimeAllowed: Boolean
        get() = permissionService.addOrRequestWorkingTimeForCategoriesAllowed(
            workingTimeTypeCategories ?: listOf()
        )

    /**
     * Recalculates the vacation amount for the selected dates with a debounce. Each call cancels
     * the previous pending job, so after several changes within 300 ms only the last one reaches
     * VacationService. Types outside the vacation category clear the state to null at once.
     */
    fun calculateVacationAmount(
        startTime: Calendar,
        endTime: Calendar,
        startHalfDay: Boolean,
        endHalfDay: Boolean
    ) {
        calculateVacationParentJob?.cancel()
        val workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType
        if (workingTimeType?.category != WorkingTimeTypeCategory.VACATION) {
            calculateVacationAmountStateInternal.value = null
            return
        }
        calculateVacationAmountStateInternal.value =
            VacationService.CalculateVacationState.Loading
        // Launched on viewModelScope's default dispatcher. The delay is where cancellation from a
        // newer call takes effect.
        calculateVacationParentJob = viewModelScope.launch {
            delay(300)
            val result = vacationService.calculateVacationAmount(
                startTime.localDate,
                endTime.localDate,
                startHalfDay,
                endHalfDay
            )
            calculateVacationAmountStateInternal.postValue(result)
        }
    }

    /**
     * Stays set until it is set again, so one dismissed duration warning also applies to every
     * later addWorkingTime call.
     */
    private var ignoreDurationWarning = false
    fun setIgnoreDurationWarning(ignore: Boolean) {
        ignoreDurationWarning = ignore
    }

    /**
     * True only when the permission allows substitutes and the selected type is not edited in
     * minutes. With no selection, the edit unit is null, so only the permission decides.
     */
    val substitutesAllowed
        get() = permissionService.substitutesAllowed &&
                workingTimeTypes.value?.selectedWorkingTimeType?.editUnit != DurationUnit.MINUTES

    /**
     * Starts as Loading. It changes only once fetchSubstituteData or setSelectedSubstitute runs.
     */
    internal val substituteDataStateInternalLiveData = MutableLiveData<SubstituteDataState>(SubstituteDataState.Loading)
    val substituteDataState: LiveData<SubstituteDataState> = substituteDataStateInternalLiveData
    /**
     * Replaced as a whole immutable copy each time it changes, under a lock on this view model,
     * because IO coroutines and UI calls both write to it.
     */
    internal var substituteData = SubstituteData()

    /**
     * One handle per kind of background work, so a newer call can cancel the job it replaces.
     */
    private var calculateVacationParentJob: Job? = null
    private var fetchSubstituteDataJob: Job? = null
    private var checkAvailabilityOfSelectedSubstituteJob: Job? = null

    // Fetch data needed for substitutes selection.
    fun fetchSubstituteData(
        startDate: LocalDate,
        endDate: LocalDate,
    ) {
        // Returns without touching substituteDataState, so the state shows whatever it held
        // before.
        if (!substitutesAllowed) {
            workingTimeAddViewModelLogger.info("Substitutes not allowed, skipping fetch")
            return
        }

        val currentUserUUID = preferences.currentUserUUID
        if (currentUserUUID == null) {
            workingTimeAddViewModelLogger.warn("Fetching substitute data failed: current user UUID is null")
            return
        }

        workingTimeAddViewModelLogger.info("Fetching substitute data")
        // Both earlier jobs are cancelled before a new fetch starts, so a slower old run cannot
        // post its state after this one.
        substituteDataStateInternalLiveData.value = SubstituteDataState.Loading
        fetchSubstituteDataJob?.cancel()
        checkAvailabilityOfSelectedSubstituteJob?.cancel()

        // Falls back to the first list entry when nothing is selected, so the substitute
        // requirement still matches the type the picker shows.
        val workingTimeType =
            workingTimeTypes.value?.selectedWorkingTimeType ?: workingTimeTypes.value?.list?.firstOrNull()

        fetchSubstituteDataJob = viewModelScope.launch(Dispatchers.IO) {
            // Errors are collected instead of stopping at the first one, so later steps still run
            // and all failures are reported together.
            val receivedErrors = mutableListOf<SubstituteErrorState>()

            // Fetch absences of current user
            workingTimeAddViewModelLogger.info("Trying to fetch absences of current user")
            val requestAbsences = GetSubstitutionsForUserRequest(currentUserUUID, startDate.toString(), endDate.toString())
            val absencesResult = timrOfflineAPI.getSubstitutionsForUser(requestAbsences)

            when (absencesResult) {
                is Result.Error -> {
                    workingTimeAddViewModelLogger.warn("Error fetching absences of current user: {}", absencesResult.error)
                    if (absencesResult.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            absencesResult.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_DATE_SPAN
                        )
                    }
                    // ServerNotReachable maps to NetworkError, and every other backend error maps
                    // to GeneralError. The same mapping applies to each call in this method.
                    receivedErrors.add(
                        if (absencesResult.error is BackendError.ServerNotReachable)
                            SubstituteErrorState.ErrorGetSubstitutionsForUser.NetworkError
                        else
                            SubstituteErrorState.ErrorGetSubstitutionsForUser.GeneralError
                    )
                }

                is Result.Success -> {
                    workingTimeAddViewModelLogger.info("Fetched absences of current user successfully")
                    synchronized(this@WorkingTimeAddViewModel) {
                        substituteData =
                            substituteData.copy(absencesOfCurrentUser = absencesResult.response)
                    }
                }
            }

            // Only types that require a substitute fetch the substitute list and check the
            // selected substitute. Other types finish after loading the user's own absences.
            val isSubstituteRequired = workingTimeType?.requiresSubstitute == true
            if (isSubstituteRequired) {
                // Fetch list of substitutes
                if (substituteData.listOfSubstitutes.isEmpty()) {
                    workingTimeAddViewModelLogger.info("Trying to fetch list of substitutes")
                    val requestSubstitutes = FindSubstituteUsersRequest(currentUserUUID)
                    val substitutesResult = timrOfflineAPI.findSubstituteUsers(requestSubstitutes)

                    when (substitutesResult) {
                        is Result.Error -> {
                            workingTimeAddViewModelLogger.warn("Error fetching substitutes: {}", substitutesResult.error)
                            if (substitutesResult.error is BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    substitutesResult.error,
                                    AnalyticsService.JsonExceptionContext.UI,
                                    AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_DATE_SPAN
                                )
                            }
                            receivedErrors.add(
                                if (substitutesResult.error is BackendError.ServerNotReachable)
                                    SubstituteErrorState.ErrorFetchSubstitutes.NetworkError
                                else
                                    SubstituteErrorState.ErrorFetchSubstitutes.GeneralError
                            )
                        }

                        is Result.Success -> {
                            workingTimeAddViewModelLogger.info("Fetched list of substitutes successfully")
                            if (substitutesResult.response.isNotEmpty()) {
                                synchronized(this@WorkingTimeAddViewModel) {
                                    substituteData =
                                        substituteData.copy(listOfSubstitutes = substitutesResult.response)
                                }
                            } else {
                                workingTimeAddViewModelLogger.warn("No substitutes available")
                                receivedErrors.add(SubstituteErrorState.ErrorFetchSubstitutes.NoSubstitutesAvailable)
                            }
                        }
                    }
                }

                // Check availability for the selected substitute
                val selectedSubstituteId = substituteData.selectedSubstitute?.userId
                if (selectedSubstituteId == null) {
                    workingTimeAddViewModelLogger.info("No selected substitute, skipping availability check")
                } else {
                    workingTimeAddViewModelLogger.info("Checking availability for substitute: $selectedSubstituteId")
                    val requestSubstituteAbsencePeriods = GetSubstituteAbsencePeriodsRequest(
                        substituteId = selectedSubstituteId,
                        from = startDate.toString(),
                        to = endDate.toString()
                    )
                    val substituteAbsencePeriodsResult =
                        timrOfflineAPI.getSubstituteAbsencePeriods(requestSubstituteAbsencePeriods)

                    when (substituteAbsencePeriodsResult) {
                        is Result.Error -> {
                            workingTimeAddViewModelLogger.warn("Error checking availability for substitute: $selectedSubstituteId, Error: ${substituteAbsencePeriodsResult.error}")
                            if (substituteAbsencePeriodsResult.error is BackendError.JsonException) {
                                analyticsService.logJsonException(
                                    substituteAbsencePeriodsResult.error,
                                    AnalyticsService.JsonExceptionContext.UI,
                                    AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_DATE_SPAN
                                )
                            }
                            receivedErrors.add(
                                if (substituteAbsencePeriodsResult.error is BackendError.ServerNotReachable)
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError
                                else
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError
                            )
                        }

                        is Result.Success -> {
                            workingTimeAddViewModelLogger.info("Successfully checked availability for substitute: $selectedSubstituteId")
                            // setSelectedSubstitute does not cancel this job, so the selection can
                            // change while this request is waiting on the network.
                            synchronized(this@WorkingTimeAddViewModel) {
                                // A substitute picked meanwhile keeps the absences of its own check.
                                if (substituteData.selectedSubstitute?.userId == selectedSubstituteId) {
                                    substituteData =
                                        substituteData.copy(absencesOfSelectedSubstitute = substituteAbsencePeriodsResult.response)
                                }
                            }
                        }
                    }
                }
            }

            // Partial results already stored in substituteData remain there even when the state is
            // Unsuccessful. For example, a network error on the user's absences combined with an
            // empty substitute list reports [ErrorGetSubstitutionsForUser.NetworkError,
            // ErrorFetchSubstitutes.NoSubstitutesAvailable].
            if (receivedErrors.isEmpty()) {
                workingTimeAddViewModelLogger.info("Successfully fetched substitute data")
                substituteDataStateInternalLiveData.postValue(
                    SubstituteDataState.Success(
                        substituteData = substituteData,
                        workingTimeTypeRequiresSubstitute = isSubstituteRequired
                    )
                )
            } else {
                workingTimeAddViewModelLogger.warn("Failed to fetch substitute data with errors: {}", receivedErrors)
                substituteDataStateInternalLiveData.postValue(
                    SubstituteDataState.Unsuccessful(
                        errors = receivedErrors,
                        workingTimeTypeRequiresSubstitute = isSubstituteRequired
                    )
                )
            }
        }
    }

    /**
     * Selects a substitute from the cached list and then loads that person's absences for the
     * given dates. The id must come from listOfSubstitutes, otherwise an IllegalArgumentException
     * is thrown. Choosing the substitute who is already selected does nothing.
     */
    fun setSelectedSubstitute(selectedSubstituteId: String, startDate: LocalDate, endDate: LocalDate) {
        workingTimeAddViewModelLogger.info("Substitute selected: $selectedSubstituteId")
        val substitute = substituteData.listOfSubstitutes.firstOrNull { it.userId == selectedSubstituteId }
            ?: throw IllegalArgumentException("Selected substitute not found in the list of substitutes")

        if (substituteData.selectedSubstitute?.userId == substitute.userId) {
            workingTimeAddViewModelLogger.info("Selected substitute is already the current one, skipping availability check")
            return
        }

        val workingTimeType = workingTimeTypes.value?.selectedWorkingTimeType
        val workingTimeTypeRequiresSubstitute = workingTimeType?.requiresSubstitute == true

        // The selection is published at once so the UI can show the chosen person. Until the check
        // below replaces it, absencesOfSelectedSubstitute still holds the previous substitute's
        // list.
        synchronized(this@WorkingTimeAddViewModel) {
            substituteData = substituteData.copy(selectedSubstitute = substitute)
        }
        substituteDataStateInternalLiveData.value = SubstituteDataState.Success(
            substituteData = substituteData,
            workingTimeTypeRequiresSubstitute = workingTimeTypeRequiresSubstitute
        )

        // Cancels the previous availability check so quick successive picks leave only the newest
        // request running.
        checkAvailabilityOfSelectedSubstituteJob?.cancel()
        checkAvailabilityOfSelectedSubstituteJob = viewModelScope.launch(Dispatchers.IO) {
            // Load the absence periods of the newly selected substitute
            workingTimeAddViewModelLogger.info("Checking availability for substitute: $selectedSubstituteId")
            val requestSubstituteAbsencePeriods = GetSubstituteAbsencePeriodsRequest(
                substituteId = selectedSubstituteId,
                from = startDate.toString(),
                to = endDate.toString()
            )
            val substituteAbsencePeriodsResult =
                timrOfflineAPI.getSubstituteAbsencePeriods(requestSubstituteAbsencePeriods)

            when (substituteAbsencePeriodsResult) {
                is Result.Error -> {
                    workingTimeAddViewModelLogger.warn("Error checking availability for substitute: $selectedSubstituteId, Error: ${substituteAbsencePeriodsResult.error}")
                    if (substituteAbsencePeriodsResult.error is BackendError.JsonException) {
                        analyticsService.logJsonException(
                            substituteAbsencePeriodsResult.error,
                            AnalyticsService.JsonExceptionContext.UI,
                            AnalyticsService.JsonExceptionEventSource.CREATE_WORKING_TIME_DATE_SPAN
                        )
                    }
                    // A failure here reports only this single error and keeps the new selection.
                    substituteDataStateInternalLiveData.postValue(
                        SubstituteDataState.Unsuccessful(
                            errors = listOf(
                                if (substituteAbsencePeriodsResult.error is BackendError.ServerNotReachable)
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.NetworkError
                                else
                                    SubstituteErrorState.ErrorGetSubstituteAbsencePeriods.GeneralError
                            ),
                            workingTimeTypeRequiresSubstitute = workingTimeTypeRequiresSubstitute
                        )
                    )
                }

                is Result.Success -> {
                    workingTimeAddViewModelLogger.info("Successfully checked availability for substitute: $selectedSubstituteId")
                    synchronized(this@WorkingTimeAddViewModel) {
                        // Stored without comparing against the current selection, because a newer
                        // pick cancels this job through checkAvailabilityOfSelectedSubstituteJob.
                        substituteData =
                            substituteData.copy(absencesOfSelectedSubstitute = substituteAbsencePeriodsResult.response)
                    }
                    substituteDataStateInternalLiveData.postValue(
                        SubstituteDataState.Success(
                            substituteData = substituteData,
                            workingTimeTypeRequiresSubstitute = workingTimeTypeRequiresSubstitute
                        )
                    )
                }
            }
        }
    }

    /**
     * Selecting a type reruns the list update and the substitute fetch for the given dates.
     */
    fun setSelectedWorkingTimeType(workingTimeType: WorkingTimeType, startDate: LocalDate, endDate: LocalDate) {
        updateWorkingTimeTypes(workingTimeType, startDate, endDate)
    }

    /**
     * Default values represent "nothing loaded yet". Every update replaces the whole value through
     * copy.
     */
    data class SubstituteData(
        val selectedSubstitute: User? = null,
        val listOfSubstitutes: List<User> = emptyList(),
        val absencesOfSelectedSubstitute: List<AbsenceTimeRange> = emptyList(),
        val absencesOfCurrentUser: List<AbsenceTimeRange> = emptyList()
    )

    /**
     * Loading while requests are running. Success and Unsuccessful both carry whether the current
     * type requires a substitute, so the UI can decide whether the picker is required.
     */
    sealed class SubstituteDataState {
        data object Loading : SubstituteDataState()
        data class Success(val substituteData: SubstituteData, val workingTimeTypeRequiresSubstitute: Boolean) : SubstituteDataState()
        data class Unsuccessful(val errors: List<SubstituteErrorState>, val workingTimeTypeRequiresSubstitute: Boolean) : SubstituteDataState()
    }

    /**
     * Grouped by the backend call that failed, so the UI can tell which step went wrong.
     * NetworkError stands for an unreachable server and GeneralError for any other failure.
     */
    sealed class SubstituteErrorState {
        sealed class ErrorFetchSubstitutes : SubstituteErrorState() {
            data object NetworkError : ErrorFetchSubstitutes()
            data object GeneralError : ErrorFetchSubstitutes()
            data object NoSubstitutesAvailable : ErrorFetchSubstitutes()
        }

        sealed class ErrorGetSubstituteAbsencePeriods : SubstituteErrorState() {
            data object NetworkError : ErrorGetSubstituteAbsencePeriods()
            data object GeneralError : ErrorGetSubstituteAbsencePeriods()
        }

        sealed class ErrorGetSubstitutionsForUser : SubstituteErrorState() {
            data object NetworkError : ErrorGetSubstitutionsForUser()
            data object GeneralError : ErrorGetSubstitutionsForUser()
        }
    }
}
