/*
 * Supplies the favorite-task list to the fragment by asking TaskService for favorites as of the
 * device's current date.
 */
package com.fenverex.timr.ui.taskselection.favorite

import androidx.lifecycle.ViewModel
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.TaskModel
import com.fenverex.timr.service.TaskService
import java.time.LocalDate

class FavoriteTasksViewModel(
    private val taskService: TaskService,
    private val locationListener: LocationListener,
) : ViewModel() {
    /**
     * Queries the service on every call instead of caching a result.
     */
    fun loadTaskModels(): List<TaskModel> {
        return taskService.getFavoriteTasks(
            LocalDate.now()
        )
    }
}
