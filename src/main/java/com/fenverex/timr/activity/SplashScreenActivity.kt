/*
 * Entry activity shown behind the system splash screen. It passes the stored options to analytics,
 * logs a notification click when a messageType extra is present, and picks the next screen from
 * the intent extras. The routing order is a signup reminder first, then a newTaskCount of 0, then
 * 1, then anything else. It starts the chosen screen and finishes, so the splash never hands back
 * to this activity.
 */
package com.fenverex.timr.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.model.TimrMessageType
import com.fenverex.timr.extensions.isWithinTimeSpan
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.AppIntentHelper
import com.fenverex.timr.ui.signup.SignupActivity
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity
import com.fenverex.timr.util.Preferences
import java.time.LocalDate
import javax.inject.Inject
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(SplashScreenActivity::class.java)

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var taskDao: TaskDao

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash to attach to this
        // activity.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // The condition always returns true, so the splash stays visible until this activity
        // finishes after starting the next one.
        splashScreen.setKeepOnScreenCondition { true }

        // Analytics configuration is updated only when timrOptions is non-null.
        preferences.timrOptions?.let { options ->
            analyticsService.updateAppConfigurationSettings(
                options,
                preferences.notificationsEnabled,
                preferences.startStopRemindersEnabled,
                preferences.locationBasedReminder,
            )
        }

        // Null when the launching intent carries no messageType extra, for example a normal
        // launcher start.
        val messageType = IntentCompat.getSerializableExtra(intent, "messageType", TimrMessageType::class.java)
        messageType?.let { type ->
            logger.info("Notification TimrMessage(type={}) received in SplashScreenActivity", type.name)
            analyticsService.logTimrMessageEvent("notification_clicked", type, true)
        }

        // A missing extra defaults to 0, which routes into the general next-flow intent.
        val newTaskCount = intent.getIntExtra("newTaskCount", 0)
        val newTaskId = intent.getStringExtra("newTaskId")

        val nextStartIntent = when {
            // This check comes first, so a signup reminder wins over any task count. The NEW_TASK
            // and CLEAR_TASK flags drop the existing back stack, making SignupActivity its root.
            messageType == TimrMessageType.SIGNUP_NOT_COMPLETED_REMINDER -> {
                Intent(this, SignupActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }

            newTaskCount == 0 -> {
                val loggedOut = false
                AppIntentHelper.getNextFlowIntent(this, loggedOut, preferences)
            }

            // For a count of 1, the detail screen opens only if queryForId finds the task and
            // isWithinTimeSpan(today) holds. Otherwise the code falls back to the general flow.
            newTaskCount == 1 -> {
                val task = taskDao.queryForId(newTaskId)
                if (task != null && task.isWithinTimeSpan(LocalDate.now())) {
                    logger.info(
                        "Notification for NewlyAssignedTasks(count={}) received and task is available; Opening TaskDetail Screen for NewlyAssignedTask: {}",
                        newTaskCount,
                        task,
                    )
                    TaskDetailActivity.getIntent(this, task)
                } else {
                    logger.info(
                        "Notification for NewlyAssignedTasks(count={}) received but task is not available; Fallback: Opening Recording Screen",
                        newTaskCount,
                    )
                    val loggedOut = false
                    AppIntentHelper.getNextFlowIntent(this, loggedOut, preferences)
                }
            }

            else -> {
                logger.info(
                    "Notification for NewlyAssignedTasks(count={}) received in SplashScreenActivity; Opening TaskSelection Screen",
                    newTaskCount,
                )
                TaskSelectionActivity.getIntentForNewlyAssignedTasks(this)
            }
        }

        startActivity(nextStartIntent)
        finish()
    }

    companion object
}
