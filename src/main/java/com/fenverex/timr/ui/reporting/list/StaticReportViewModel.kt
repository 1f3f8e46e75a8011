/*
 * Loads the working-time or project-time records that match a criteria object through the offline
 * API and exposes them, together with a loading flag, as LiveData for a report list. Callers must
 * call initialize first, because loadRecordedEntries reads the lateinit criteria and throws if it
 * was never set. Loading runs on the IO dispatcher, so both LiveData are updated with postValue.
 * On failure the entries keep their last value, and only JSON parse errors are reported to
 * analytics.
 */
package com.fenverex.timr.ui.reporting.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.BaseCriteria
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.ProjectTimeCriteria
import com.fenverex.timr.api.model.WorkingTimeCriteria
import com.fenverex.timr.service.AnalyticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * File-private logger tagged with StaticReportViewModel, used when filtering fails.
 */
private val logger = LoggerFactory.getLogger(StaticReportViewModel::class.java)

class StaticReportViewModel(
    context: Context,
    timrApi: TimrOfflineAPI,
    analyticsService: AnalyticsService
) : BaseReportViewModel(context, timrApi, analyticsService) {
    private val recordedEntriesInternal = MutableLiveData<List<Record>>()
    private val loadingInternal = MutableLiveData<Boolean>()

    // Only WorkingTimeCriteria and ProjectTimeCriteria are supported; any other subtype makes the
    // load coroutine throw.
    lateinit var criteria: BaseCriteria
        private set

    val recordedEntries: LiveData<List<Record>>
        get() = recordedEntriesInternal

    val loading: LiveData<Boolean> get() = loadingInternal

    fun initialize(criteria: BaseCriteria) {
        this.criteria = criteria
    }

    // Each call starts a new coroutine. Loading is posted true first and false before the result
    // or error is handled, so observers see loading end before new entries arrive.
    fun loadRecordedEntries() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingInternal.postValue(true)
            when (val result = when (val criteria = criteria) {
                is WorkingTimeCriteria -> timrApi.filterWorkingTimes(criteria)
                is ProjectTimeCriteria -> timrApi.filterProjectTimes(criteria)
                else -> throw IllegalArgumentException("criteria has to be of type WorkingTimeCriteria or ProjectTimeCriteria")
            }) {
                is Result.Success -> {
                    loadingInternal.postValue(false)
                    recordedEntriesInternal.postValue(result.response)
                }
                is Result.Error -> {
                    loadingInternal.postValue(false)
                    val error = result.error
                    logger.warn("Failed to filter workingtime/projecttime with error: {}", error)
                    // Other backend errors are only logged. The event source for JSON errors is
                    // picked from the same criteria type that chose the API call.
                    if (error is BackendError.JsonException) {
                        val context = AnalyticsService.JsonExceptionContext.UI
                        val source = when (criteria) {
                            is WorkingTimeCriteria -> AnalyticsService.JsonExceptionEventSource.FILTER_WORKING_TIMES
                            is ProjectTimeCriteria -> AnalyticsService.JsonExceptionEventSource.FILTER_PROJECT_TIMES
                            else -> throw IllegalArgumentException("criteria has to be of type WorkingTimeCriteria or ProjectTimeCriteria")
                        }
                        analyticsService.logJsonException(error, context, source)
                    }
                }
            }
        }
    }

}
