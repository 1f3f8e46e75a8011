/*
 * Checks the recordings info widget from its data to its drawn texts. A JDK HttpServer on a free
 * local port answers the two statistics requests, and the app is pointed at it as its on-premise
 * URL and logged in. A running working time is stored through DAOs borrowed from an injected
 * geofence receiver, and the widget service is asked to update widget 7. The test then polls the
 * Glance state stored for that widget, renders it into real views and looks for the type name, the
 * start time and the day's project-time total. The server is stopped in finally whatever the
 * outcome.
 */
package com.fenverex.timr.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver
import com.fenverex.timr.util.Preferences.LoginState
import com.fenverex.timr.util.TimeHelper
import com.sun.net.httpserver.HttpServer
import dagger.android.AndroidInjection
import java.net.InetSocketAddress
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoWidgetContentTest {

    /**
     * Collects texts depth first in child order. Every TextView, Buttons included, yields its
     * text; other leaf views yield nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsRunningWorkingTimeAndTheDaysProjectTimeTotal() {
        // 3 h 15 min = 11,700,000 ms.
        val dayTotal = 3 * 60 * 60 * 1000L + 15 * 60 * 1000L
        // the backend's statistics for today
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The project-time total is split into 10,800,000 ms billable and 900,000 ms not billable.
        // The expected 3 h 15 min shows only if both parts are added; any other path gets "{}".
        server.createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/api/getProjectTimeStats" -> """{"durationBillableDay":${dayTotal - 900000},"durationNotBillableDay":900000}"""
                "/api/getWorkingTimeDayStats" -> """{"workDurationTarget":28800000,"workDurationActual":3600000}"""
                else -> "{}"
            }.toByteArray()
            // The content length is the exact byte count of the body written next.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication() as TimrApplication
            // The server was bound to port 0, so the port the system chose is read back here.
            app.preferences.onPremiseUrl = "http://127.0.0.1:${server.address.port}/"
            app.preferences.loginState = LoginState.LOGGED_IN
            app.preferences.timrOptions = TimrOptions().apply {
                workingTimeEnabled = true
                projectTimeEnabled = true
                owner = true
                planCategory = PlanCategory.TRIAL
            }
            // Created only so injection fills its DAO fields; it is never registered or run.
            val daos = LocationBasedGeofenceBroadcastReceiver()
            AndroidInjection.inject(daos, app)
            val type = WorkingTimeType().apply {
                workingTimeTypeId = "wtt-office"
                name = "Office"
                category = WorkingTimeTypeCategory.ATTENDANCE_TIME
                editUnit = DurationUnit.MINUTES
                recordingModeUser = WorkingTimeTypeRecordingMode.ALLOWED
            }
            daos.workingTimeTypeDao.create(type)
            // An hour ago and no end time make this a running working time.
            val startTime = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }
            daos.workingTimeDao.create(WorkingTime().apply {
                recordId = "wt-1"
                workingTimeType = type
                this.startTime = startTime
            })

            // an info widget is on the home screen
            shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, AppWidgetProviderInfo().apply {
                provider = ComponentName(app, RecordingsInfoWidgetReceiver::class.java)
            })
            // Injected only to reach its widgetService, which performs the update.
            val receiver = RecordingsInfoWidgetReceiver()
            AndroidInjection.inject(receiver, app)
            receiver.widgetService.updateInfoWidget(app, "test", intArrayOf(7))

            // the state WidgetService stores for the widget, drawn as the widget draws it
            val glanceId = runBlocking { GlanceAppWidgetManager(app).getGlanceIdBy(7) }
            var state: Preferences? = null
            val deadline = System.currentTimeMillis() + 30_000
            // Polls every 50 ms for up to 30 s until a non-empty state has been stored for the
            // widget.
            while (state == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                state = runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId) }
                    .takeIf { it.asMap().isNotEmpty() }
            }
            // Renders the stored state exactly as the widget would; the state is still null if
            // nothing arrived before the deadline.
            val remoteViews = runBlocking { RecordingsInfoWidget().compose(app, state = state) }
            // Inflates the RemoteViews under a throwaway FrameLayout so their texts can be read.
            val shown = texts(remoteViews.apply(app, FrameLayout(app)))

            // On failure, the message lists every text that was shown.
            assertTrue(shown.toString(), "Office" in shown)
            // Formatted by the same helper the widget is expected to use, so the check does not
            // depend on locale or format.
            assertTrue(shown.toString(), TimeHelper.formatDateTimeWidget(startTime, app) in shown)
            assertTrue(shown.toString(), TimeHelper.formatDuration(dayTotal) in shown)
        } finally {
            server.stop(0)
        }
    }
}
