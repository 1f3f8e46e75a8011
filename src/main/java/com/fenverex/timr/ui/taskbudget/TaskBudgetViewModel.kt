/*
 * Exposes the budget state of one task to the UI as LiveData, starting at Loading. updateTask
 * stores the task id and budget flag, then collects the repository's budget flow for the given
 * durations; updateWithDuration reruns that collection with the stored id and flag, so it only
 * loads after an updateTask call with a non-empty id and a budget. Each flow emission is mapped to
 * a status: Success becomes Loaded, Error becomes an error status, and null becomes Loading. Every
 * entry point cancels budgetJob first, so at most one collection is writing to the status at a
 * time.
 */
package com.fenverex.timr.ui.taskbudget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.Result
import com.fenverex.timr.service.TaskBudgetRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TaskBudgetViewModel(private val taskBudgetRepository: TaskBudgetRepository) : ViewModel() {
    private val taskBudgetStatusStateInternal = MutableLiveData<TaskBudgetStatus>(TaskBudgetStatus.Loading)

    val taskBudgetStatus: LiveData<TaskBudgetStatus> = taskBudgetStatusStateInternal

    private var currentTaskId: String? = null

    private var budgetJob: Job? = null
    
    /**
     * Starts as true, but updateWithDuration still posts NotSpecified until updateTask has set a
     * task id.
     */
    private var budgetSpecified: Boolean = true

    fun resetTaskBudget() {
        // Cancelling first stops a running collection from overwriting NotSpecified with a late
        // result; currentTaskId is kept, so a later updateWithDuration reloads the last task.
        budgetJob?.cancel()
        taskBudgetStatusStateInternal.value = TaskBudgetStatus.NotSpecified
    }

    fun updateTask(taskId: String, hasBudget: Boolean, selectedDuration: Long, selectedDurationBillable: Boolean, originalDurationRounded: Long, includeRunningProjectTime: Boolean) {
        logger.info("updateTask called with taskId: $taskId, hasBudget: $hasBudget")
        currentTaskId = taskId
        budgetSpecified = hasBudget
        
        // Stops emissions for the previous task or durations from replacing the status once the
        // new request is made.
        budgetJob?.cancel()
        if (taskId.isNotEmpty() && hasBudget) {
            budgetJob = viewModelScope.launch {
                taskBudgetRepository.getBudgetForTaskIncludingDuration(taskId, selectedDuration, selectedDurationBillable, originalDurationRounded, includeRunningProjectTime).collect {
                    val taskBudget: TaskBudgetStatus = when (it) {
                        is Result.Success -> {
                            // The flag is true only when the previous status was not Loaded, for
                            // example on the first success after Loading or after an error; later
                            // successes pass false.
                            TaskBudgetStatus.Loaded(
                                it.response,
                                taskBudgetStatusStateInternal.value !is TaskBudgetStatus.Loaded
                            )
                        }
                        is Result.Error -> {
                            it.error.asTaskBudgetStatusError
                        }
                        // A null emission puts the UI back into Loading until a real result
                        // arrives.
                        null -> {
                            TaskBudgetStatus.Loading
                        }
                    }

                    // The collector runs on the main thread, so the value is set directly and in
                    // order.
                    taskBudgetStatusStateInternal.value = taskBudget
                }
            }
        } else {
            // An empty task id or a task without a budget is shown as NotSpecified without
            // querying the repository.
            taskBudgetStatusStateInternal.value = TaskBudgetStatus.NotSpecified
        }
    }

    fun updateWithDuration(selectedDuration: Long, selectedDurationBillable: Boolean, originalDurationRounded: Long, includeRunningProjectTime: Boolean) {
        logger.info("updateTask called. current taskId is $currentTaskId")
        // The local copy allows the smart cast below and fixes the id that the coroutine uses,
        // even if updateTask changes the field later.
        val currentTaskId = this.currentTaskId
        budgetJob?.cancel()
        // The stored budgetSpecified flag from the last updateTask call decides whether a duration
        // change triggers a reload.
        if (currentTaskId != null && currentTaskId.isNotEmpty() && budgetSpecified) {
            budgetJob = viewModelScope.launch {
                taskBudgetRepository.getBudgetForTaskIncludingDuration(currentTaskId, selectedDuration, selectedDurationBillable, originalDurationRounded, includeRunningProjectTime).collect {
                    val taskBudget: TaskBudgetStatus = when (it) {
                        is Result.Success -> {
                            TaskBudgetStatus.Loaded(
                                it.response,
                                taskBudgetStatusStateInternal.value !is TaskBudgetStatus.Loaded
                            )
                        }
                        is Result.Error -> {
                            it.error.asTaskBudgetStatusError
                        }
                        null -> {
                            TaskBudgetStatus.Loading
                        }
                    }

                    taskBudgetStatusStateInternal.value = taskBudget
                }
            }
        } else {
            taskBudgetStatusStateInternal.value = TaskBudgetStatus.NotSpecified
        }
    }
}
