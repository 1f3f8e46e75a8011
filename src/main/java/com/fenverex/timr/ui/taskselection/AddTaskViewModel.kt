/*
 * Checks and creates a new task, optionally under a parent task, and reports progress through a
 * LiveData of AddTaskState. addTask first looks for a case-insensitive name clash among the
 * parent's existing children in the local database. It then sends an AddTaskRequest to the API on
 * the IO dispatcher, converts the reply, links it to the parent, stores it locally and logs
 * analytics. Observers see Loading followed by Success or one of two error states, while a name
 * clash yields only ErrorTaskExists.
 */
package com.fenverex.timr.ui.taskselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.api.model.AddTaskRequest
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.timr.extensions.toTimrJsonOfflineTask
import com.fenverex.timr.json.model.Task
import com.fenverex.timr.sql.DatabaseManager
import com.fenverex.timr.ui.taskselection.AddTaskViewModel.AddTaskState.*
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.TimrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddTaskViewModel(
    private val timrOfflineAPI: TimrOfflineAPI,
    private val databaseManager: DatabaseManager,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Written from the main thread with setValue and from the IO coroutine with postValue, and
     * exposed only as the read-only addTaskState.
     */
    private val addTaskStateInternal = MutableLiveData<AddTaskState>()
    val addTaskState: LiveData<AddTaskState> = addTaskStateInternal

    private fun getRootTasks(): List<Task> {
        return databaseManager.getRootTasks()
    }

    /**
     * A null taskId means the new task goes at top level, so its siblings are the root tasks.
     */
    private fun getSubTasks(taskId: String?): List<Task> {
        return if (taskId == null) {
            getRootTasks()
        } else {
            databaseManager.getSubTasks(taskId)
        }
    }

    fun addTask(
        taskName: String,
        task: Task?,
        billable: Boolean,
        description: String,
        creationSource: String?
    ) {
        // For example, if the parent already has a child "Meeting", a taskName of "meeting"
        // matches below and no request is sent.
        val subTasks = getSubTasks(task?.taskId)

        // task names must be unique among siblings, ignoring case
        val taskNameExists =
            subTasks.any { subTask ->
                subTask.name.equals(taskName, ignoreCase = true)
            }

        if (taskNameExists) {
            addTaskStateInternal.postValue(ErrorTaskExists(taskName))
            return
        }

        val request =
            AddTaskRequest(
                taskName,
                task?.id,
                billable,
                description,
            )

        // setValue must run on the main thread, so addTask is expected to be called there, and
        // Loading is emitted only after the name check passes.
        addTaskStateInternal.setValue(Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // add task via api
            try {
                val addTask = timrOfflineAPI.addTask(request).toTimrJsonOfflineTask()

                // Sets the parent on the converted task before the database write, so the stored
                // task carries its parent link.
                addTask.parentTask = task

                databaseManager.createOrUpdateTasks(listOf(addTask))

                addTaskStateInternal.postValue(Success(addTask))
                analyticsService.logEvent("task_created")
                analyticsService.logTaskCreated(creationSource ?: "")
            } catch (e: ConnectionException) {
                addTaskStateInternal.postValue(ErrorConnectionException(e))
            } catch (e: JsonException) {
                addTaskStateInternal.postValue(ErrorJsonException(e))
            }
        }
    }

    fun getEntryTaskForTaskSelection(task: Task?): String? {
        // A null task or an id of 0 yields null without consulting the database.
        return if (task != null && task.id != 0L) {
            return TimrUtils.getEntryTaskForTaskSelection(task, databaseManager)
        } else {
            null
        }
    }

    sealed class AddTaskState {
        object Loading : AddTaskState()

        data class Success(val task: Task) : AddTaskState()

        data class ErrorTaskExists(val taskName: String) : AddTaskState()

        data class ErrorJsonException(val exception: JsonException) : AddTaskState()

        data class ErrorConnectionException(val exception: ConnectionException) : AddTaskState()
    }
}
