/*
 * Requests working time day statistics for a time zone from the view model's offline API and
 * passes its Result straight back.
 */
package com.fenverex.timr.ui.combinedrecording

import kotlinx.coroutines.CoroutineScope

import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.StatsRequest
import com.fenverex.timr.api.model.WorkDuration

suspend fun CoroutineScope.fetchWorkingTimeDayStats(
    model: CombinedRecordingViewModel,
    timeZone: String
): Result<WorkDuration> {
    return model.timrOfflineAPI.getWorkingTimeDayStats(StatsRequest(timeZone))
}
