/*
 * Request body holding one task id, marked @Expose for Gson serialization.
 */
package com.fenverex.timr.json.model.timeaccount

import com.google.gson.annotations.Expose

class TaskBudgetRequest(taskId: String) {
    @Expose
    var taskId: String = taskId
}
