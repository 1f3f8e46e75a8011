/*
 * Backs a screen that edits one existing drive log. initialize stores the log, getCategories and
 * getCustomFieldDefinitions feed the form, validateDateTimeChangeable reports whether new times
 * may be applied, and saveDriveLog validates the input and then writes an updated copy through the
 * offline API on the IO dispatcher. Save outcomes reach the UI as ViewState values on viewState,
 * and failures carry the caller's ValidationIgnoreState back so the screen can resubmit.
 * initialize must run before saveDriveLog, which throws otherwise, while the other methods accept
 * a missing log.
 */
package com.fenverex.timr.ui.editing.drivelog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.CustomField
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.DriveLogCategoryDao
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.DriveLogCategory
import com.fenverex.timr.data.model.DriveLogCustomFieldDefinition
import com.fenverex.timr.extensions.getEndTime
import com.fenverex.timr.extensions.getStartTime
import com.fenverex.timr.mapper.DriveLogCategoryMapper
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.service.DriveLogEditError
import com.fenverex.timr.service.DriveLogService
import com.fenverex.timr.service.RecordingDateTimes
import com.fenverex.timr.service.TimeValidationService
import com.fenverex.timr.util.TimeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Named after the view model class, so its log lines show that class name.
 */
private val logger: Logger = LoggerFactory.getLogger(EditDriveLogViewModel::class.java)

class EditDriveLogViewModel(
    private val driveLogService: DriveLogService,
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val driveLogCategoryDao: DriveLogCategoryDao,
    private val driveLogCategoryMapper: DriveLogCategoryMapper,
    private val timeValidationService: TimeValidationService,
    private val carDao: CarDao,
    private val driveLogCustomFieldDefinitionsDao: DriveLogCustomFieldDefinitionsDao
) : ViewModel() {
    // Set by initialize and null until then. saveDriveLog throws while it is null, and
    // validateDateTimeChangeable passes null original times instead.
    private var driveLog: DriveLog? = null

    // Updated only with postValue, because saveDriveLog posts both from the calling thread and
    // from the IO coroutine.
    private val viewStateInternal = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateInternal

    fun getCategories(): List<DriveLogCategory> {
        val driveLogCategories = driveLogCategoryDao.getDriveLogCategories()
        val categoryFromDriveLog = driveLog?.category
        // The result only matters when the log has a category. Example: stored categories A and B
        // with a log category C returns [A, B, mapped C], while a log category with B's id returns
        // [A, B].
        val contains = driveLogCategories.find { it.categoryId == categoryFromDriveLog?.categoryId } != null

        // the drive log's own category is offered even if it is no longer among the stored ones
        return if (categoryFromDriveLog != null && !contains) {
            // The mapped category is appended after the stored ones, so it appears last.
            driveLogCategories + driveLogCategoryMapper.map(categoryFromDriveLog)
        } else {
            driveLogCategories
        }
    }

    fun getCustomFieldDefinitions(): List<DriveLogCustomFieldDefinition> {
        return driveLogCustomFieldDefinitionsDao.all
    }

    fun initialize(driveLog: DriveLog) {
        logger.debug("initialize(driveLog={})", driveLog)
        // Replaces any earlier log, and every later save and date-time check uses this one.
        this.driveLog = driveLog
    }

    fun saveDriveLog(
        category: DriveLogCategory?,
        start: Calendar,
        end: Calendar,
        startMileage: Long,
        endMileage: Long,
        route: String,
        visited: String,
        purpose: String,
        customFields: Map<Int, String>,
        dateChanged: Boolean,
        validationIgnoreState: ValidationIgnoreState,
        eventSource: String?
    ) {
        logger.debug("saveDriveLog(category={},start={},end={},route={},visited={},purpose={},customFields={},dateChanged={},ignoreDurationWarning={},ignoreMileageDeltaExceeded={},ignoreMileagesEqual={}",
            category, start, end, route, visited, purpose, customFields, dateChanged, validationIgnoreState.ignoreDurationWarning, validationIgnoreState.ignoreMileageDeltaExceeded, validationIgnoreState.ignoreMileagesEqual)

        // Precondition: initialize must have been called with a log.
        val driveLog = driveLog ?: throw IllegalArgumentException("DriveLog must not be null")
        // The edited log must already have an end time. A log without one fails here, before any
        // validation or state change.
        val endTime = driveLog.getEndTime() ?: throw IllegalArgumentException("DriveLog being edited has no end time")

        // This result is used twice: it goes into validation and, on a successful update, into the
        // analytics event.
        val timeSourceValidationState = timeValidationService.checkTime()

        // Only carId is copied onto this Car, so validateForEdit gets no other car data from here.
        val car = Car()
        car.carId = driveLog.car.carId

        // A null result means the input passed. The three ignore flags are passed through from
        // validationIgnoreState, so a resubmission with a flag set hands it on to validation.
        val validationError = driveLogService.validateForEdit(
            car = car,
            startTime = start,
            endTime = end,
            originalStartTime = driveLog.getStartTime(),
            originalEndTime = endTime,
            startMileage = startMileage,
            endMileage = endMileage,
            ignoreDurationWarning = validationIgnoreState.ignoreDurationWarning,
            ignoreMileagesEqual = validationIgnoreState.ignoreMileagesEqual,
            ignoreMileageDeltaExceeded = validationIgnoreState.ignoreMileageDeltaExceeded,
            category = category,
            purpose = purpose,
            currentDate = Calendar.getInstance(),
            timeValidationState = timeSourceValidationState,
            customFieldDefinitions = driveLogService.getCustomFieldDefinitions(),
            customFields = customFields,
        )
        // Nothing is saved on a validation error. The same ignore state is echoed back so the
        // screen can set one more flag and call again.
        if (validationError != null) {
            viewStateInternal.postValue(EditDriveLogViewModel.ViewState.ValidationError(validationError, validationIgnoreState))
            return
        }

        // Loading is posted before the coroutine starts, so observers see it ahead of Success or
        // BackendError.
        viewStateInternal.postValue(EditDriveLogViewModel.ViewState.Loading)

        // The coroutine captures the local non-null driveLog, so a later initialize does not
        // change which log this save copies.
        viewModelScope.launch(Dispatchers.IO) {
            // Fields not named here keep their values from the edited log. Times are stored
            // together with their own time zone strings taken from the Calendars.
            val updateDriveLog = driveLog.copy(
                start = start.time,
                startTimeZone = TimeHelper.getTimezoneString(start),
                end = end.time,
                endTimeZone = TimeHelper.getTimezoneString(end),
                endMileage = endMileage,
                startMileage = startMileage,
                route = route,
                visited = visited,
                purpose = purpose,
                category = com.fenverex.timr.api.model.DriveLogCategory(
                    categoryId = category!!.categoryId,
                    name = category.name,
                    version = category.version,
                    color = category.color,
                    business = category.business,
                    purposeRequired = category.purposeRequired,
                ),
                customFields = customFields.map {
                    // Each map entry becomes one CustomField holding the key and the value.
                    CustomField(it.key, it.value)
                },
            )

            when (val result = timrOfflineAPI.updateDriveLog(updateDriveLog)) {
                is Result.Success -> {
                    // The logged version comes from the API response, not from the local copy.
                    logger.debug("DriveLog updated (version={}", result.response.version)
                    // Analytics records the edit only on success.
                    analyticsService.logRecordingEvent("recording_edit", "DriveLog", eventSource, timeSourceValidationState)
                    viewStateInternal.postValue(ViewState.Success(result.response))
                }
                is Result.Error -> {
                    logger.warn("Failed to update project time with error: {}", result.error)
                    // JSON exceptions are additionally reported to analytics, while every error is
                    // posted to the UI below.
                    if (result.error is com.fenverex.timr.api.BackendError.JsonException) {
                        analyticsService.logJsonException(result.error, AnalyticsService.JsonExceptionContext.UI, AnalyticsService.JsonExceptionEventSource.UPDATE_DRIVE_LOG)
                    }
                    // Carries the ignore state like ValidationError, so a retry can reuse the
                    // flags already set.
                    viewStateInternal.postValue(EditDriveLogViewModel.ViewState.BackendError(result.error, validationIgnoreState))
                }
            }
        }
    }

    // Starts at ALLOWED, so observers get a value before any check has run.
    private val dateTimeChangeableValidationStateInternal = MutableLiveData<DateTimeChangeableResult>(DateTimeChangeableResult.ALLOWED)
    val dateTimeChangeableValidationState: LiveData<DateTimeChangeableResult> = dateTimeChangeableValidationStateInternal

    // Compares the new times with the log's original ones against the current time. It uses
    // setValue, so it must be called on the main thread.
    fun validateDateTimeChangeable(startTime: Calendar, endTime: Calendar) {
        val validationResult = driveLogService.validateDriveLogDateTimeChangeable(RecordingDateTimes(
            originalStartTime = this.driveLog?.getStartTime(),
            originalEndTime = this.driveLog?.getEndTime(),
            startTime = startTime,
            endTime = endTime
        ), Calendar.getInstance())

        this.dateTimeChangeableValidationStateInternal.value = validationResult
    }

    sealed class ViewState {
        data object Loading : ViewState()
        /**
         * Holds the drive log returned by the API.
         */
        class Success(val updatedDriveLog: DriveLog) : ViewState()
        data class ValidationError(val validationError: DriveLogEditError, val validationIgnoreState: ValidationIgnoreState) :
            ViewState()
        data class BackendError(val error: com.fenverex.timr.api.BackendError, private val validationIgnoreState: ValidationIgnoreState) :
            ViewState()
    }

    // The fields are var, and the instance given to saveDriveLog is the same one placed in
    // ValidationError and BackendError. Changing the returned state therefore also changes the
    // caller's object.
    data class ValidationIgnoreState(
        var ignoreDurationWarning: Boolean = false,
        var ignoreMileageDeltaExceeded: Boolean = false,
        var ignoreMileagesEqual: Boolean = false
    )
}
