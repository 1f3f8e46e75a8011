/*
 * Handles the newly-assigned-task alarm by delegating to TaskService, which shows the
 * notification. The intent's contents are never read.
 */
package com.fenverex.timr.receiver

import dagger.android.DaggerBroadcastReceiver

import android.content.Context
import android.content.Intent

import com.fenverex.timr.service.TaskService

import javax.inject.Inject

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(NewlyAssignedTaskAlarmReceiver::class.java)

/**
 * Receives the alarm to notify the user about newly assigned tasks.
 */
class NewlyAssignedTaskAlarmReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var taskService: TaskService

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive performs the Dagger member injection, so it must run before taskService
        // is touched.
        super.onReceive(context, intent)
        logger.debug("received NewlyAssignedTaskAlarmIntent")
        taskService.showNewlyAssignedTasksNotification()
    }
}
