package com.fenverex.timr.changelog

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.android.changelog.Changelog
import com.fenverex.android.changelog.ChangelogActivity
import com.fenverex.android.changelog.DisplayMode
import com.fenverex.android.changelog.R
import com.fenverex.timr.ui.login.BackendLogin.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The changelog module needs no app graph.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ChangelogTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Shows the unseen changelog and returns the number of rows (entries and their items) it lists. */
    private fun showUnseenRows(): Int? {
        // The app shows it from an activity (HomeActivity).
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Changelog.ChangelogBuilder(app).setMode(DisplayMode.Unseen).show(host)
        val intent = shadowOf(host).nextStartedActivity ?: return null
        val activity = Robolectric.buildActivity(ChangelogActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.changelog_list).adapter!!.itemCount
        // Closing marks everything as seen.
        tap(activity.findViewById<Button>(R.id.changelog_button))
        return rows
    }

    @Test
    fun onlyEntriesNewerThanTheLastSeenVersionAreShown() {
        // Last seen 3.5.2 (139): only 3.5.3 (140) with its one item is new.
        app.getSharedPreferences("com.fenverex.android.changelogtest", Context.MODE_PRIVATE)
            .edit().putInt("lastVersionCode", 139).commit()
        assertEquals(2, showUnseenRows())

        // Closing the changelog marked the installed version as seen, so nothing is shown again.
        assertNull(showUnseenRows())
    }

    @Test
    fun everythingIsUnseenOnFirstStart() {
        // Two entries with one and two items.
        assertEquals(5, showUnseenRows())
    }
}
