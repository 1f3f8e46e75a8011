package com.fenverex.timr.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity
import com.fenverex.timr.ui.tasklink.TaskLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The https links that AppLink parses reach AppLinkActivity through the manifest; a task link opens the task. */
@RunWith(RobolectricTestRunner::class)
class TaskLinkTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

    @Test
    fun taskLinkOnATrackerHostOpensTheTask() {
        for (link in listOf("https://app.service.example/connect/t-9", "https://app.service.example/diagnose/send")) {
            assertEquals(AppLinkActivity::class.java.name, context.packageManager.resolveActivity(view(link), 0)!!.activityInfo.name)
        }
        val backend = BackendStub.start(0)
        try {
            BackendLogin.logIn(backend) // the full refresh brings the stand-in's tasks
        } finally {
            backend.stop()
        }
        val link = view("https://acme.tracker.example/timr/tasks/t-alpine-renovation#office-renovation")
        assertEquals(AppLinkActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val appLink = Robolectric.buildActivity(AppLinkActivity::class.java, link).setup().get()
        val taskLink = Robolectric.buildActivity(TaskLinkActivity::class.java, shadowOf(appLink).nextStartedActivity).setup().get()

        val detail = shadowOf(taskLink).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, detail.component!!.className)
        assertFalse(taskLink.findViewById<View>(R.id.no_content_view).isShown)
        // nothing runs, so the detail shows no running task
        assertFalse(Robolectric.buildActivity(TaskDetailActivity::class.java, detail).setup().get().findViewById<View>(R.id.task_name_running).isShown)
    }
}
