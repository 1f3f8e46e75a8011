/*
 * Checks the presence board's group filter without any screen. A ServiceGraph supplies preferences
 * and services, the filter preferences are set before the view model is made, and the view model
 * loads from a BackendStub through BackendLogin.api. Loading is polled by idling the main looper
 * until the state is Success or 30 seconds pass, and the cast afterwards fails the test if Success
 * never came. The finally block closes the graph and stops the server whether or not the
 * assertions pass.
 */
package com.fenverex.timr.ui.presenceboard

import android.app.Application
import android.os.Looper
import backendstub.BackendStub
import com.fenverex.timr.ui.login.BackendLogin
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenverex.timr.data.model.PresenceBoardVisibility
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.ServiceGraph
import com.fenverex.timr.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The presence board loaded from the backend stand-in keeps only the members of the group chosen
 * in the filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresenceBoardGroupFilterTest {

    @Test
    fun groupFilterKeepsOnlyTheGroupsMembers() {
        val backend = BackendStub.start(0)
        // The options allow every visibility, matching the ALL filters below, so the group id is
        // the filter that narrows the list.
        val graph = ServiceGraph(TimrOptions().apply { presenceBoardVisibility = PresenceBoardVisibility.ALL })
        try {
            val preferences = graph.preferences
            preferences.presenceBoardVisibilityFilter = PresenceBoardVisibility.ALL
            preferences.presenceBoardCategoryFilter = Preferences.PresenceBoardCategoryFilter.ALL
            preferences.presenceBoardFilterGroupId = "g-field"
            val api = BackendLogin.api(backend)
            val analyticsService = AnalyticsService(FirebaseAnalytics.getInstance(graph.context), graph.permissionService, preferences)
            // The view model is built through its generated factory with the API, analytics
            // service and preferences made here instead of being injected.
            val viewModel = PresenceBoardViewModel_Factory.newInstance(api, analyticsService, preferences)
            // The empty observer keeps presenceBoardUser observed for the whole wait.
            viewModel.presenceBoardUser.observeForever { }

            viewModel.loadPresenceBoardUsers()
            // Deadline is 30,000 ms from now; each round runs queued main-looper work, then sleeps
            // 20 ms so background work can post its result.
            val deadline = System.currentTimeMillis() + 30_000
            while (viewModel.presenceBoardUser.value !is PresenceBoardViewModel.PresenceBoardUserState.Success &&
                System.currentTimeMillis() < deadline
            ) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val state = viewModel.presenceBoardUser.value as PresenceBoardViewModel.PresenceBoardUserState.Success
            // Exactly one name is expected, showing that members outside group g-field are
            // dropped.
            assertEquals(listOf("Ben Novak"), state.results.map { it.fullName })
            assertEquals("g-field", state.filterInfo.filterGroupId)
        } finally {
            graph.close()
            backend.stop()
        }
    }
}
