/*
 * Builds a RatingHandler on the application's own preferences and user service. It seeds the
 * rating library's "daysUsedApp" counter with 3. Each test passes TimrOptions from options() to
 * getRuleEngine, then reads the shown flag or the visibility of an IrrLayout. Once onRate is
 * called, the prompt stays hidden for the rest of that test.
 */
package com.fenverex.timr.rating

import android.view.View
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.model.LocationRequirement
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import net.mediavrog.irr.DefaultPreferenceProvider
import net.mediavrog.irr.IrrLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RatingRulesTest {

    private lateinit var app: TimrApplication
    private lateinit var ratingHandler: RatingHandler

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as TimrApplication
        // Constructed directly, so nothing but this test drives it.
        ratingHandler = RatingHandler(app, app.preferences, app.userService)
        // the app has been used on three days
        DefaultPreferenceProvider(app).preferences.edit().putInt("daysUsedApp", 3).commit()
    }

    /**
     * Defaults are drive log off and location requirement IF_AVAILABLE; each call changes at most
     * one of plan, drive log or requirement.
     */
    private fun options(plan: PlanCategory, driveLog: Boolean = false, requirement: LocationRequirement = LocationRequirement.IF_AVAILABLE) =
        TimrOptions().apply {
            planCategory = plan
            driveLogEnabled = driveLog
            locationRequirementWorkingTime = requirement
        }

    @Test
    fun promptShownOnlyForProfessionalPlanWithoutDriveLogAndRequiredLocation() {
        // shown reflects the latest getRuleEngine call, so each later call overwrites the previous
        // result.
        ratingHandler.getRuleEngine(options(PlanCategory.PROFESSIONAL))
        assertTrue(ratingHandler.shown)

        ratingHandler.getRuleEngine(options(PlanCategory.STARTER))
        assertFalse(ratingHandler.shown)

        ratingHandler.getRuleEngine(options(PlanCategory.PROFESSIONAL, driveLog = true))
        assertFalse(ratingHandler.shown)

        ratingHandler.getRuleEngine(options(PlanCategory.PROFESSIONAL, requirement = LocationRequirement.REQUIRED))
        assertFalse(ratingHandler.shown)

        // Missing options also leave the prompt hidden.
        ratingHandler.getRuleEngine(null)
        assertFalse(ratingHandler.shown)
    }

    @Test
    fun promptStaysHiddenOnceRated() {
        // Each call creates a new IrrLayout, so its visibility comes from the rule engine current
        // at that moment.
        fun prompt() = IrrLayout(app).apply { ruleEngine = ratingHandler.getRuleEngine(options(PlanCategory.PROFESSIONAL)) }
        assertEquals(View.VISIBLE, prompt().visibility)

        // Rating in between makes the same PROFESSIONAL options yield GONE.
        ratingHandler.onRate(app)
        assertEquals(View.GONE, prompt().visibility)
    }

    @Test
    fun ruleEngineFailsOnceRated() {
        // Rated before the first getRuleEngine call, so the prompt is never shown in this test.
        ratingHandler.onRate(app)
        ratingHandler.getRuleEngine(options(PlanCategory.PROFESSIONAL))
        assertFalse(ratingHandler.shown)
    }

}
