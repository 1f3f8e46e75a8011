/*
 * Streams the budget of a running project time into the view model. The elapsed time since start,
 * minus breaks, is sent to the budget repository as the selected duration. On each emission the
 * result is turned into a status, stored on the view model, and the combined recording state is
 * refreshed.
 */
package com.fenverex.timr.ui.combinedrecording

import kotlinx.coroutines.CoroutineScope

import com.fenverex.timr.api.Result
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.ui.taskbudget.TaskBudgetStatus
import com.fenverex.timr.ui.taskbudget.asTaskBudgetStatusError
import com.fenverex.timr.util.TimeHelper

import java.util.Calendar

/**
 * This suspends for as long as the repository keeps emitting, because collect returns only when
 * the flow completes.
 */
suspend fun CoroutineScope.loadTaskBudget(
    runningProjectTime: ProjectTime,
    model: CombinedRecordingViewModel,
    start: Calendar,
    reload: Boolean
) {
    combinedRecordingViewModelLogger.debug("Fetching task budget info")
    val pauseTime = TimeHelper.calculateBreakTime(
        runningProjectTime.breakTimeManual,
        runningProjectTime.pausedAtTime,
        null
    )
    // Budget including the time recorded so far by the running project time
    model.taskBudgetRepository.getBudgetForTaskIncludingDuration(
        taskId = runningProjectTime.task.taskId,
        selectedDuration = TimeHelper.calculateDuration(
            start.timeInMillis,
            Calendar.getInstance().timeInMillis,
            pauseTime
        ),
        selectedDurationBillable = runningProjectTime.isBillable == true,
        originalDurationRounded = 0L,
        includeRunningProjectTime = false,
        reload = reload
    ).collect {
        val status = when (it) {
            null -> {
                TaskBudgetStatus.Loading
            }

            is Result.Success -> {
                // The flag is true only when the stored status is not already Loaded, for example
                // on the first success after Loading or after an error.
                TaskBudgetStatus.Loaded(
                    it.response,
                    model.runningTaskBudgetStatus !is TaskBudgetStatus.Loaded
                )
            }

            is Result.Error -> {
                it.error.asTaskBudgetStatusError
            }
        }
        model.runningTaskBudgetStatus = status
        // This refresh runs after the new status has been assigned.
        model.updateCombinedRecordingState()
    }
}
