/*
 * Handles the actions of a task's popup menu: toggling its favorite status, adding a subtask,
 * sharing, opening details and routing to its location. Most actions first mark the task as used
 * through the task service, then start an activity. Routing tries a directions link bound to one
 * maps app and falls back to a generic geo intent. The travel mode in that link depends on the
 * device's last broadcast location.
 */
package com.fenverex.timr.ui.taskselection

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.model.TravelMode
import com.fenverex.timr.R
import com.fenverex.timr.data.dao.FavoriteTaskDao
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.extensions.location
import com.fenverex.timr.location.LocationListener
import com.fenverex.timr.service.SharingService
import com.fenverex.timr.service.TaskService
import com.fenverex.timr.ui.addtask.AddTaskActivity
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import java.util.Locale
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(TaskPopupMenuListenerImpl::class.java)

open class TaskPopupMenuListenerImpl(
    private val context: Context,
    private val favoriteTaskDao: FavoriteTaskDao,
    private val locationListener: LocationListener,
    private val taskService: TaskService,
    private val sharingService: SharingService
) : TaskPopupMenuListener {

    override fun isFavoriteTask(task: Task): Boolean {
        return favoriteTaskDao.isFavoriteTask(task.taskId)
    }

    // Marks the task as used, then flips its favorite state based on the task service's current
    // answer, so repeated clicks alternate between adding and removing.
    override fun menuFavoriteClicked(task: Task) {
        taskService.setTaskUsed(task)
        if (taskService.isTaskFavourite(task)) {
            taskService.removeTaskFromFavorites(task)
        } else {
            taskService.addTaskToFavorites(task)
        }
    }
    // Opens the add-task screen with this task as the parent, taskSelectable set to false, and a
    // source tag naming this menu entry.
    override fun menuNewSubtaskClicked(task: Task) {
        taskService.setTaskUsed(task)
        context.startActivity(
            AddTaskActivity.getIntent(
                context = context,
                source = "taskSelectionMenuNewSubtask",
                parentTask = task,
                taskSelectable = false
            )
        )
    }

    override fun menuShareClicked(task: Task) {
        sharingService.shareTaskLink(context, task.taskId, task.breadCrumbs)
    }

    override fun menuDetailClicked(task: Task) {
        taskService.setTaskUsed(task);
        context.startActivity(TaskDetailActivity.getIntent(context, task))
    }

    // Two attempts, from most to least specific; an error is shown only when neither intent has a
    // handler.
    override fun menuRouteToClicked(task: Task) {
        val mapsIntent = getGoogleMapsSpecificIntent(task)
        try {
            context.startActivity(mapsIntent)
        } catch (e: ActivityNotFoundException) {
            val genericIntent = getGeneralMapsIntent(task)
            try {
                context.startActivity(genericIntent)
            } catch (e: ActivityNotFoundException) {
                // Both intents failed: the exception is recorded and logged, then a dialog is
                // shown whose OK button only dismisses it.
                FirebaseCrashlytics.getInstance().recordException(e)
                logger.error("Could not show location of the task {}", task, e)
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.no_maps_app_installed)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    // Builds a geo URI that drops a labelled pin, e.g. 52.5, 13.4 and "Office" give
    // "geo:0,0?q=52.5,13.4(Office)", which any maps app may handle.
    private fun getGeneralMapsIntent(task: Task): Intent {
        val lat = task.latitude
        val lon = task.longitude
        val name = task.name
        // Create a Uri from an intent string. Use the result to create an Intent.
        val gmmIntentUri = Uri.parse("geo:0,0?q=$lat,$lon($name)")
        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        return Intent(Intent.ACTION_VIEW, gmmIntentUri)
    }

    private fun getGoogleMapsSpecificIntent(task: Task): Intent {
        val lat = task.latitude
        val lon = task.longitude
        // The enum name is lowercased for the URL parameter, e.g. WALKING becomes "walking".
        val travelMode = calculateRoute(task).name.lowercase(Locale.ROOT)
        // Create a Uri from an intent string. Use the result to create an Intent.
        val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$lon&travelmode=$travelMode")

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        return Intent(Intent.ACTION_VIEW, gmmIntentUri).setPackage("com.google.android.apps.maps")
    }

    // Picks walking only when both locations are known and close; with either location null it
    // defaults to driving.
    private fun calculateRoute(task: Task): TravelMode {
        val currentLocation = locationListener.lastBroadcastedLocation
        val taskLocation = task.location
        if (currentLocation == null || taskLocation == null) {
            return TravelMode.DRIVING
        }
        // make sure city trips don't have the TravelMode.DRIVING
        return if (currentLocation.distanceTo(taskLocation) < 300) {
            TravelMode.WALKING
        } else {
            TravelMode.DRIVING
        }
    }
}
