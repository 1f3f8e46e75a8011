/*
 * Groups today's bookable tasks that have a location into near, surrounding and far lists by
 * distance from a given position. loadTasks pairs each located task with its distance in a
 * TaskModel, files it by its locationDistance bucket and sorts each list nearest first; allTasks
 * joins the lists in that order.
 */
package com.fenverex.timr.ui.taskselection.location

import android.location.Location
import androidx.lifecycle.ViewModel
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.extensions.location
import com.fenverex.timr.service.LocationDistance
import com.fenverex.timr.service.TaskModel
import java.time.LocalDate

class LocationBasedTasksViewModel(
    private val taskDao: TaskDao
) : ViewModel() {
    data class TasksWithDistances(
        val near: List<TaskModel>,
        val surrounding: List<TaskModel>,
        val far: List<TaskModel>
    ) {
        val allTasks: List<TaskModel> = near + surrounding + far
    }

    fun loadTasks(location: Location): TasksWithDistances {
        val tasks = taskDao
            .getBookableTasksWithLocation(
                LocalDate.now()
            )
            .mapNotNull { task -> task.location?.let {
                // distanceTo returns metres, and tasks whose location is null are dropped by
                // mapNotNull.
                TaskModel(task, it.distanceTo(location))
            }}

        // Each group is a set of buckets; a task with DISTANCE_500M, for instance, lands in near.
        val near = listOf(LocationDistance.DISTANCE_50M, LocationDistance.DISTANCE_500M)

        val surrounding = listOf(LocationDistance.DISTANCE_5K)
        val far = listOf(LocationDistance.DISTANCE_50K, LocationDistance.DISTANCE_FAR)

        return TasksWithDistances(
            near = tasks.filter { it.locationDistance in near }.sortedBy{ it.distance },
            surrounding = tasks.filter { it.locationDistance in surrounding }.sortedBy { it.distance },
            far = tasks.filter { it.locationDistance in far }.sortedBy { it.distance }
        )
    }
}
