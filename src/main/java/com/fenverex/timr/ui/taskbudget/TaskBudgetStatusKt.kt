/*
 * Converts a backend failure into the error state the budget view displays: a JSON failure keeps
 * its message, an unreachable server becomes the network error, and every other listed case
 * becomes the general error.
 */
@file:JvmName("TaskBudgetStatusKt")

package com.fenverex.timr.ui.taskbudget

import com.fenverex.timr.api.BackendError

val BackendError.asTaskBudgetStatusError: TaskBudgetStatus.Error
    get() {
        return when (this) {
            is BackendError.JsonException -> TaskBudgetStatus.Error.Error(this.message)
            BackendError.ServerNotReachable -> TaskBudgetStatus.Error.NetworkError
            BackendError.UserVerificationNotCompleted,
            BackendError.Unauthorized,
            BackendError.IncorrectHost,
            is BackendError.Unexpected,
            BackendError.EmptyBody -> TaskBudgetStatus.Error.GeneralError
        }
    }
