/*
 * Models what the task budget view can show: loading, a loaded budget with an animation flag, no
 * budget, or one of three errors, only one of which carries message text.
 */
package com.fenverex.timr.ui.taskbudget

import com.fenverex.timr.api.model.TaskBudget

sealed class TaskBudgetStatus {
    data object Loading: TaskBudgetStatus()

    data class Loaded(
        val budget: TaskBudget,
        val showAnimation: Boolean,
    ): TaskBudgetStatus()

    data object NotSpecified: TaskBudgetStatus()

    sealed class Error: TaskBudgetStatus() {
        data object NetworkError: TaskBudgetStatus.Error()
        data object GeneralError: TaskBudgetStatus.Error()
        data class Error(val error: String) : TaskBudgetStatus.Error()
    }
}
