/*
 * Asks the view model's offline API for project time statistics for a time zone and returns its
 * Result unchanged.
 */
package com.fenverex.timr.ui.combinedrecording

import kotlinx.coroutines.CoroutineScope

import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.ProjectTimeStatistics
import com.fenverex.timr.api.model.StatsRequest

suspend fun CoroutineScope.fetchProjectTimeStatistics(
    model: CombinedRecordingViewModel,
    timeZone: String
): Result<ProjectTimeStatistics> {
    // The time zone string goes into the request unchecked.
    return model.timrOfflineAPI.getProjectTimeStats(StatsRequest(timeZone))
}
