/*
 * Looks a task up by id through the DAO and returns its nullable result unchanged.
 */
package com.fenverex.timr.ui.tasklink

import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.Task

class TaskLinkViewModel(
        private val taskDao: TaskDao
): ViewModel() {

    fun getTaskById(taskId: String): Task? {
        return taskDao.queryForId(taskId)
    }
}
