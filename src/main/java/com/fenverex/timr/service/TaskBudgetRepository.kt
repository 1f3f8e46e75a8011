/*
 * Supplies a task's budget status as a Flow, adjusted for a duration the user is editing. The
 * server budget is fetched once per task and cached in taskBudget together with currentTaskId, and
 * later calls for the same task reuse it unless reload is set. Each emitted budget is a copy whose
 * durationConsumed adds the selected duration and, optionally, the running project time for that
 * task. Both are rounded per the account's project-time options, and the duration already counted
 * is subtracted.
 */
package com.fenverex.timr.service

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.TaskBudget
import com.fenverex.timr.api.model.TaskBudgetRequest
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.util.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.slf4j.LoggerFactory
import java.math.BigDecimal
import java.math.RoundingMode

private val logger = LoggerFactory.getLogger(TaskBudgetRepository::class.java)

class TaskBudgetRepository(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val projectTimeDao: ProjectTimeDao,
    private val preferences: Preferences,
    private val analyticsService: AnalyticsService
) {
    // Holds the raw server response, never the adjusted copy, so each call adds its own duration
    // to the server figure afresh.
    private var taskBudget: TaskBudget? = null
    // Identifies the task the cache belongs to. It is set before the fetch so that
    // calculateRelevantDuration compares the running project time against the task being
    // requested.
    private var currentTaskId: String? = null

    // Returns the change in consumed budget. Example: a billable selection of 40 min rounded up to
    // 15-minute blocks gives 45 min, and with 30 min already counted the result is +15 min. A
    // non-billable selection with budgetCountNotBillableHours false counts as 0, so the result is
    // minus the original and removes it from consumption.
    private fun calculateRelevantDuration(
        selectedDuration: Long,
        selectedDurationBillable: Boolean,
        originalDurationRounded: Long,
        includeRunningProjectTime: Boolean,
        budgetCountNotBillableHours: Boolean
    ): Long {
        val timrOptions = preferences.timrOptions
        var duration = selectedDuration

        val roundingModeProjectTime = timrOptions?.roundingModeProjectTime
        val roundToMinutesProjectTime = timrOptions?.roundToMinutesProjectTime

        // Apply rounding/zero it out if it's not budget relevant
        duration = if (budgetCountNotBillableHours || selectedDurationBillable) {
            // Rounding applies only when both options are present; otherwise the raw milliseconds
            // are used.
            if (roundingModeProjectTime != null && roundToMinutesProjectTime != null)
                roundToMinutes(duration, roundingModeProjectTime, roundToMinutesProjectTime)
            else duration
        } else {
            0L
        }

        if (includeRunningProjectTime) {
            val runningProjectTime: ProjectTime? = projectTimeDao.runningProjectTime

            // Only a running project time on the cached task counts; one running on another task
            // is ignored.
            if (runningProjectTime != null && runningProjectTime.task.taskId == currentTaskId){
                // Apply rounding/zero it out if it's not budget relevant
                if (runningProjectTime.isBillable || budgetCountNotBillableHours) {
                    duration += if (roundingModeProjectTime != null && roundToMinutesProjectTime != null) roundToMinutes(
                        duration = runningProjectTime.durationInMillis,
                        roundingMode = roundingModeProjectTime,
                        roundToMinutes = roundToMinutesProjectTime
                    ) else
                        runningProjectTime.durationInMillis
                }

            }
        }

        // Only the difference to the already counted original duration is added to the budget.
        return duration - originalDurationRounded
    }

    // Rounds milliseconds to a whole number of roundToMinutes blocks. Example: 7,400,000 ms with
    // 15-minute blocks is 8.22 blocks. HALF_UP gives 8 blocks, or 7,200,000 ms, while CEILING
    // gives 9 blocks, or 8,100,000 ms.
    private fun roundToMinutes(duration: Long, roundingMode: RoundingMode, roundToMinutes: Int): Long {
        val rawDuration = duration.toDouble()
        val minutesInMillis: Int = roundToMinutes * 60 * 1000
        val minutes = rawDuration / minutesInMillis
        // The BigDecimal is built from the double's decimal string and scaled to zero places with
        // roundingMode. The result is then multiplied back into milliseconds.
        return BigDecimal(minutes.toString()).setScale(0, roundingMode).toLong() * minutesInMillis
    }

    private fun updateWithDuration(
        budget: TaskBudget,
        selectedDuration: Long,
        selectedDurationBillable: Boolean,
        originalDurationRounded: Long,
        includeRunningProjectTime: Boolean
    ): TaskBudget {
        val duration = calculateRelevantDuration(
            selectedDuration,
            selectedDurationBillable,
            originalDurationRounded,
            includeRunningProjectTime,
            budget.budgetCountNotBillableHours
        )
        return budget.copy(
            durationConsumed = budget.durationConsumed + duration
        )
    }

    // Emits either one result built from the cache, or an optional null followed by the fetched
    // result or the API error.
    fun getBudgetForTaskIncludingDuration(
        taskId: String,
        selectedDuration: Long,
        selectedDurationBillable: Boolean,
        originalDurationRounded: Long,
        includeRunningProjectTime: Boolean,
        reload: Boolean = false
    ): Flow<Result<TaskBudget>?> {
        return flow {
            // A cached task budget exists for the same task and no reload is requested
            if (taskBudget != null && taskId == currentTaskId && !reload) {
                // Return budget and update (add entity duration if needed)
                logger.info("Returning cached task budget for task with taskId: $taskId")
                emit(
                    Result.Success(
                        updateWithDuration(
                            taskBudget!!,
                            selectedDuration,
                            selectedDurationBillable,
                            originalDurationRounded,
                            includeRunningProjectTime
                        )
                    )
                )
            } else {
                // No usable cached budget or reload requested, fetch from API:
                logger.info(
                    "Fetching budget for task with taskId: $taskId. " +
                            "Because cached task budget is null: ${taskBudget == null} " +
                            "OR taskId has changed: ${taskId != currentTaskId}"
                )
                // The null tells collectors that no budget is available yet. On a reload for the
                // same cached task it is skipped, so collectors see no null between the old and
                // the new budget.
                if (taskBudget == null || taskId != currentTaskId) {
                    emit(null)
                }
                // Reset previous data:
                taskBudget = null
                currentTaskId = taskId
                // Fetch the current budget status:
                val getTaskBudgetStatusResult = timrOfflineAPI.getTaskBudgetStatus(
                    TaskBudgetRequest(
                        taskId
                    )
                )

                val updatedBudgetForTask = when (getTaskBudgetStatusResult) {
                    is Result.Success -> {
                        taskBudget = getTaskBudgetStatusResult.response
                        logger.info("Fetched task budget for task with taskId: $taskId. Returning result.")
                        Result.Success(
                            updateWithDuration(
                                getTaskBudgetStatusResult.response,
                                selectedDuration,
                                selectedDurationBillable,
                                originalDurationRounded,
                                includeRunningProjectTime
                            )
                        )
                    }

                    is Result.Error -> {
                        // After a failure the cache stays empty, so the next call fetches again.
                        taskBudget = null
                        logger.warn(
                            "Failed to get task budget status with error: {}",
                            getTaskBudgetStatusResult.error
                        )
                        // Only JSON parse failures are reported to analytics; other errors are
                        // just logged and returned.
                        if (getTaskBudgetStatusResult.error is BackendError.JsonException)
                            analyticsService.logJsonException(
                                getTaskBudgetStatusResult.error,
                                AnalyticsService.JsonExceptionContext.UI,
                                AnalyticsService.JsonExceptionEventSource.GET_TASK_BUDGET_STATUS
                            )
                        getTaskBudgetStatusResult
                    }
                }
                emit(updatedBudgetForTask)
            }
        }
    }
}
