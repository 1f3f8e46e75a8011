package com.fenverex.timr.widget

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.glance.appwidget.compose
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.util.TimeHelper
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InfoWidgetContentTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsRunningWorkingTimeAndTheDaysProjectTimeTotal() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val startTime = TimeHelper.formatDateTimeWidget(Calendar.getInstance(), app)
        val dayTotal = 3 * 60 * 60 * 1000L + 15 * 60 * 1000L
        // the state as WidgetService stores it for the info widget
        val state = mutablePreferencesOf()
        InfoWidgetState.RecordingState(
            WorkingTimeWidgetState.Running(startTime, false, "Office", WorkingTimeTypeCategory.ATTENDANCE_TIME, Color.BLUE),
            ProjectTimeWidgetState.Stopped("Design", "Customer / Design", dayTotal),
            null
        ).save(state)

        val remoteViews = RecordingsInfoWidget().compose(app, state = state)
        val shown = texts(remoteViews.apply(app, FrameLayout(app)))

        assertTrue(shown.toString(), "Office" in shown)
        assertTrue(shown.toString(), startTime in shown)
        assertTrue(shown.toString(), TimeHelper.formatDuration(dayTotal) in shown)
    }
}
