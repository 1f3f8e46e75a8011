/*
 * Gives task selection whether adding a task is allowed and the parent task to open for a given
 * task, taking both from the injected permission and task services.
 */
package com.fenverex.timr.ui.taskselection

import androidx.lifecycle.ViewModel
import com.fenverex.timr.service.PermissionService
import com.fenverex.timr.service.TaskService

class TaskSelectionViewModel(
    private val permissionService: PermissionService,
    private val taskService: TaskService,
) : ViewModel() {

    val addTaskAllowed: Boolean
        get() = permissionService.addTaskAllowed

    fun getParentTaskIdForTaskSelection(taskId: String): String? {
        return taskService.getParentTaskIdForTaskSelection(taskId)
    }
}
