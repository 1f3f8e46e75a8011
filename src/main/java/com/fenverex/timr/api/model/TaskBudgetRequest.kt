/*
 * Carries one task id as a request value; unlike its sibling models it is not Serializable.
 */
package com.fenverex.timr.api.model

data class TaskBudgetRequest(
    val taskId: String
)
