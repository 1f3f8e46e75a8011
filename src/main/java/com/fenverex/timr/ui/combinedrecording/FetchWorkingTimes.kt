/*
 * Gets the working times between start and end through the filterWorkingTimes extension on the
 * view model's offline API and returns that Result as is.
 */
package com.fenverex.timr.ui.combinedrecording

import kotlinx.coroutines.CoroutineScope

import com.fenverex.timr.api.Result
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.extensions.filterWorkingTimes

import java.time.LocalDateTime

suspend fun CoroutineScope.fetchWorkingTimes(
    model: CombinedRecordingViewModel,
    start: LocalDateTime,
    end: LocalDateTime
): Result<List<WorkingTime>> {
    // The bounds are passed as given, and their order is not checked here.
    return model.timrOfflineAPI.filterWorkingTimes(start, end)
}
