/*
 * Loads project times for the reporting timeline and exposes them as a ViewState LiveData plus a
 * one-shot PDF export state. init builds a MediatorLiveData chain once: the timeline-style
 * preference, selected tab and filter collapse into a filter that passes only for the project time
 * tab in timeline style, and that filter is paired with the latest reload event. Each distinct
 * pair chooses Loading or InitialLoading and starts fetchData on the IO dispatcher, whose Success
 * or Error is posted over that state. reloadData triggers a new pair and exportProjectTimeReport
 * requests a grouped PDF.
 */
package com.fenverex.timr.ui.timeline

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.ProjectTimeReportCriteria
import com.fenverex.timr.api.model.ProjectTimeReportGrouping
import com.fenverex.timr.data.dao.HolidayDao
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition
import com.fenverex.timr.extensions.BackendErrorException
import com.fenverex.timr.extensions.distinctUntilChangedNotNull
import com.fenverex.timr.extensions.getResultOrThrowException
import com.fenverex.timr.extensions.toStartAndEndDate
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.timeline.ProjectTimeTimelineBuilder
import com.fenverex.timr.service.timeline.ProjectTimeTimelineDay
import com.fenverex.timr.service.timeline.ProjectTimeTimelineItem
import com.fenverex.timr.ui.reporting.ReportsViewModel.ReportTabType
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.util.Event
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ProjectTimeTimelineViewModel::class.java)

/**
 * Short-circuits at the first day with a holiday, since return inside the inline forEach exits the
 * getter; an empty list gives false.
 */
val List<ProjectTimeTimelineDay>.hasHolidays: Boolean
  get() {
    if (this.isEmpty()) return false
    this.forEach { day ->
      day.holiday?.let {
        return true
      }
    }
    return false
  }

/**
 * Ids of remote project time items only, gathered day by day; the fragment uses an empty result to
 * disable export and to pick the no-content view.
 */
val List<ProjectTimeTimelineDay>.recordIds: List<String>
  get() {
    val recordIds = mutableListOf<String>()
    forEach { day ->
      recordIds.addAll(day.items.filterIsInstance<ProjectTimeTimelineItem.RecordedProjectTimeTimelineItem.RemoteProjectTimeTimelineItem>().map { it.projectTime.recordId })
    }
    return recordIds
  }

class ProjectTimeTimelineViewModel
  constructor(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences,
    private val permissionService: PermissionService,
    private val projectTimesCustomFieldDefinitionsDao: ProjectTimeCustomFieldDefinitionsDao,
    private val holidayDao: HolidayDao,
  ) : ViewModel() {
    // Loading keeps the list with a spinner, InitialLoading shows the full loading layout; Success
    // and Error come from fetchData.
    sealed class ViewState {
      data object Loading : ViewState()

      data class Error(
        val backendError: BackendError,
      ) : ViewState()

      data class Success(
        val timelineDays: List<ProjectTimeTimelineDay>,
      ) : ViewState()

      data object InitialLoading : ViewState()
    }

    // Sent to the fragment wrapped in Event; Success carries the whole PDF as bytes.
    sealed class PdfExportState {
      data object Loading : PdfExportState()

      class Success(
        val bytes: ByteArray,
      ) : PdfExportState()

      class BackendError(
        val error: com.fenverex.timr.api.BackendError,
      ) : PdfExportState()
    }

    // The initial Event(true) lets the first passing filter load at once with InitialLoading.
    private val reloadDataEvent = MutableLiveData(Event(true))
    // Null until init; its presence is what makes repeated init calls return early.
    private var viewStateInternal: MediatorLiveData<ViewState>? = null
    // Cancelled before each new fetch so a still-suspended older request cannot post over a newer
    // result.
    private var fetchDataJob: Job? = null
    private val pdfExportStateInternal = MutableLiveData<Event<PdfExportState>>()

    val pdfExportState: LiveData<Event<PdfExportState>> get() = pdfExportStateInternal

    // Both dates may be null; without both, holidays are skipped and today becomes the last day of
    // the timeline.
    private suspend fun fetchData(reportFilterInfo: ReportFilterInfo): ViewState =
      coroutineScope {
        val interval =
          reportFilterInfo.timespan.toStartAndEndDate(
            preferences.getFirstDayOfWeek(),
            reportFilterInfo.startDate,
            reportFilterInfo.endDate,
          )
        val start = interval.first
        val end = interval.second

        logger.info(
          "Loading data for date interval: start: {} end: {}",
          reportFilterInfo.startDate,
          reportFilterInfo.endDate,
        )

        try {
          val criteria = reportFilterInfo.getProjectTimeCriteria(preferences.getFirstDayOfWeek())
          // A failed API result becomes a BackendErrorException, mapped to ViewState.Error below.
          val response =
            timrOfflineAPI
              .filterProjectTimes(criteria)
              .getResultOrThrowException()

          val holidays =
            if (start != null && end != null) {
              holidayDao.getHolidaysInRange(start, end)
            } else {
              emptyList()
            }

          // End of the last day in the device zone, e.g. end 2 → day 2 at 23:59:59.999999999.
          // Today is used as the last day when the timespan gives no end.
          val endDateTime = LocalDateTime.of(end ?: LocalDate.now(), LocalTime.MAX).atZone(ZoneId.systemDefault())
          // Local project times are passed as an empty list, so only server data appears.
          val timelineDays = ProjectTimeTimelineBuilder.generateTimeline(emptyList(), response, holidays, endDateTime)

          ViewState.Success(timelineDays)
        } catch (exception: BackendErrorException) {
          logger.warn("Failed load project time timeline with error: {}", exception.backendError)
          // Only JSON parse failures are also sent to analytics.
          if (exception.backendError is BackendError.JsonException) {
            analyticsService.logJsonException(
              exception.backendError,
              AnalyticsService.JsonExceptionContext.UI,
              AnalyticsService.JsonExceptionEventSource.LOAD_PROJECT_TIME_TIMELINE,
            )
          }
          ViewState.Error(exception.backendError)
        }
      }

    fun exportProjectTimeReport(
      criteria: ProjectTimeCriteria,
      grouping: ProjectTimeReportGrouping,
    ) {
      // Loading is posted before the request so the fragment can show its progress dialog
      // immediately.
      pdfExportStateInternal.postValue(Event(PdfExportState.Loading))

      viewModelScope.launch {
        // The report criteria copy the filter's users, times, task, statuses and billable flag and
        // add the chosen grouping and the device's current time zone.
        val response =
          timrOfflineAPI.createProjectTimeReport(
            ProjectTimeReportCriteria(
              criteria.users,
              criteria.startTime,
              criteria.endTime,
              task = criteria.task,
              statuses = criteria.statuses,
              billable = criteria.billable,
              grouping = grouping,
              timeZone = TimeHelper.getTimezoneString(Calendar.getInstance()),
            ),
          )

        when (response) {
          is Result.Success<ResponseBody> -> {
            // Reads the whole response body into memory for the fragment to write to a file.
            val state = PdfExportState.Success(response.response.bytes())
            pdfExportStateInternal.postValue(Event(state))
          }

          is Result.Error -> {
            logger.warn("Failed to create ProjectTime report with error: {}", response.error)
            if (response.error is BackendError.JsonException) {
              analyticsService.logJsonException(
                response.error,
                AnalyticsService.JsonExceptionContext.UI,
                AnalyticsService.JsonExceptionEventSource.CREATE_PROJECT_TIME_REPORT,
              )
            }
            val state = PdfExportState.BackendError(response.error)
            pdfExportStateInternal.postValue(Event(state))
          }
        }
      }
    }

    // Nullable because viewStateInternal only exists after init.
    @MainThread
    fun getViewState(): LiveData<ViewState>? {
      return viewStateInternal
    }

    // Getter, so the permission is read fresh whenever the fragment asks.
    val addProjectTimeAllowed: Boolean
      get() = permissionService.addProjectTimeAllowed

    // Queries the DAO on every access, on the calling thread.
    val projectTimeCustomFieldDefinitions: List<ProjectTimeCustomFieldDefinition>
      get() = projectTimesCustomFieldDefinitionsDao.queryForAll()

    @MainThread
    fun init(
      selectedTabLiveData: LiveData<ReportTabType>,
      reportFilterInfoWithCustomDate: LiveData<ReportFilterInfo?>,
    ) {
      // Calling this function multiple times should only result in one initialization
      if (viewStateInternal != null) return

      val reportingTimelineStyleEnabledLiveData = preferences.reportingTimelineStyleEnabledLiveData
      // Each source recomputes from all three latest values and emits only once all three are
      // non-null; the emitted filter is null unless timeline style is on, the filter allows the
      // project time timeline for the current user and the project time tab is selected.
      val filteredReportFilterInfoWithCustomDate =
        MediatorLiveData<ReportFilterInfo?>().apply {
          // Filter out `null` values, so only non-null values get propagated to trigger
          // the report update below
          addSource(reportingTimelineStyleEnabledLiveData) { timelineStyleEnabled ->
            if (timelineStyleEnabled != null &&
              selectedTabLiveData.value != null &&
              reportFilterInfoWithCustomDate.value != null
            ) {
              // The !! reads are covered by the non-null check just above, made in the same
              // main-thread callback.
              value =
                if (timelineStyleEnabled &&
                  reportFilterInfoWithCustomDate.value!!.allowsProjectTimeInTimelineStyle(
                    preferences.currentUserId,
                  ) &&
                  selectedTabLiveData.value == ReportTabType.PROJECT_TIME
                ) {
                  reportFilterInfoWithCustomDate.value
                } else {
                  null
                }
            }
          }
          // Same rule, triggered by a tab change.
          addSource(selectedTabLiveData) { selectedTab ->
            if (selectedTab != null &&
              reportingTimelineStyleEnabledLiveData.value != null &&
              reportFilterInfoWithCustomDate.value != null
            ) {
              value =
                if (reportingTimelineStyleEnabledLiveData.value!! &&
                  reportFilterInfoWithCustomDate.value!!.allowsProjectTimeInTimelineStyle(
                    preferences.currentUserId,
                  ) &&
                  selectedTab == ReportTabType.PROJECT_TIME
                ) {
                  reportFilterInfoWithCustomDate.value
                } else {
                  null
                }
            }
          }
          // Same rule, triggered by a filter change; the new value is tested directly.
          addSource(reportFilterInfoWithCustomDate) { newReportFilterInfoWithCustomDate ->
            if (newReportFilterInfoWithCustomDate != null &&
              reportingTimelineStyleEnabledLiveData.value != null &&
              selectedTabLiveData.value != null
            ) {
              value =
                if (reportingTimelineStyleEnabledLiveData.value!! &&
                  newReportFilterInfoWithCustomDate.allowsProjectTimeInTimelineStyle(
                    preferences.currentUserId,
                  ) &&
                  selectedTabLiveData.value == ReportTabType.PROJECT_TIME
                ) {
                  newReportFilterInfoWithCustomDate
                } else {
                  null
                }
            }
          }
        }.distinctUntilChangedNotNull()
      val mediatorLiveData =
        MediatorLiveData<ViewState>().apply {
          // Pairs the filter with the latest reload event; distinctUntilChanged skips a pair equal
          // to the previous one.
          val combinedLiveData =
            MediatorLiveData<Pair<ReportFilterInfo?, Event<Boolean>?>>().apply {
              addSource(filteredReportFilterInfoWithCustomDate) { filterInfo ->
                value = filterInfo to reloadDataEvent.value
              }
              addSource(reloadDataEvent) { value = filteredReportFilterInfoWithCustomDate.value to it }
            }.distinctUntilChanged()

          // Internal mediator that triggers data fetch when the report filter info or reload signal change
          addSource(combinedLiveData) { (filterInfo, reloadEvent) ->
            if (filterInfo != null && reloadEvent != null) {
              // getContentIfNotHandled returns the flag only the first time; after that it is
              // null. Example: reloadData() posts Event(false) and the pair gives Loading; a later
              // filter change pairs with that consumed event, gets null and therefore
              // InitialLoading.
              val forceReload = reloadEvent.getContentIfNotHandled()
              val newState =
                if (forceReload == false && viewStateInternal?.value !is ViewState.Error) {
                  // Reloads without the loading layout use the Loading state, unless the
                  // current state is an error
                  logger.debug(
                    "fetching data for timeline - current state is {}, setting state to Loading",
                    viewStateInternal?.value?.javaClass?.simpleName,
                  )
                  ViewState.Loading
                } else {
                  logger.debug(
                    "fetching data for timeline - current state is {}, showLoadingLayout is {}, setting state to InitialLoading",
                    viewStateInternal?.value?.javaClass?.simpleName,
                    forceReload,
                  )
                  ViewState.InitialLoading
                }
              // Only the newest fetch may post: the previous job is cancelled first.
              fetchDataJob?.cancel()
              fetchDataJob =
                viewModelScope.launch(Dispatchers.IO) {
                  // postValue because this runs on the IO dispatcher; the loading state set below
                  // on the main thread is always observed first.
                  viewStateInternal?.postValue(fetchData(filterInfo))
                }
              value = newState
            }
          }
        }

      // Assigned last; the fetch coroutines reach it through the property, so they post into this
      // mediator.
      viewStateInternal = mediatorLiveData
    }

    // Callable from any thread; two calls before the main thread runs deliver only the later
    // Event. The default false asks for Loading rather than InitialLoading.
    fun reloadData(showLoadingLayout: Boolean = false) {
      logger.info("reloadData called, showLoadingLayout = $showLoadingLayout")
      reloadDataEvent.postValue(Event(showLoadingLayout))
    }
  }
