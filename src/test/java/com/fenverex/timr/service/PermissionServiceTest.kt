/*
 * Checks how PermissionService turns a TimrOptions value into recording and visibility flags.
 * Every check goes through withOptions, which builds a new ServiceGraph from the options object as
 * it stands at that moment. Because of this, a test can change fields on one options object and
 * then assert again, and each assertion block sees the latest changes. Passing null options stands
 * for having no options stored at all.
 */
package com.fenverex.timr.service

import android.app.Application
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionServiceTest {

    /**
     * Builds a graph that has the given options in its preferences, runs the block on that graph's
     * permissionService and returns what the block returns. The finally clause closes the database
     * helper even when an assertion in the block throws.
     */
    private fun <T> withOptions(options: TimrOptions?, block: (PermissionService) -> T): T {
        val graph = ServiceGraph(options)
        try {
            return block(graph.permissionService)
        } finally {
            graph.close()
        }
    }

    @Test
    fun recordingNeedsThePlanTheFeatureAndMobileRecording() {
        // The features are switched on but the plan flags keep their defaults. The first block
        // shows that turning on a feature alone does not allow recording it.
        val enabled = TimrOptions().apply {
            workingTimeEnabled = true
            driveLogEnabled = true
        }
        withOptions(enabled) {
            // the plan does not include the features
            assertFalse(it.recordWorkingTimeAllowed)
            assertFalse(it.workingTimeEnabledAndAllowed)
            assertFalse(it.recordDriveLogAllowed)
        }
        // Once the plan allows both recordings, all three flags turn true, so the plan flag and
        // the feature flag are needed together.
        enabled.planWorkingTimeRecordingAllowed = true
        enabled.planDriveLogRecordingAllowed = true
        withOptions(enabled) {
            assertTrue(it.recordWorkingTimeAllowed)
            assertTrue(it.workingTimeEnabledAndAllowed)
            assertTrue(it.recordDriveLogAllowed)
        }
        // Turning off mobile recording clears only recordWorkingTimeAllowed.
        // workingTimeEnabledAndAllowed stays true, so it does not depend on this flag. The step
        // before passed with this field untouched, which shows it defaults to allowing mobile
        // recording.
        enabled.workingTimeRecordingMobileAllowed = false
        withOptions(enabled) {
            assertFalse(it.recordWorkingTimeAllowed)
            assertTrue(it.workingTimeEnabledAndAllowed)
        }
        // With no options stored, both recording flags come out false instead of failing.
        withOptions(null) {
            assertFalse(it.recordWorkingTimeAllowed)
            assertFalse(it.projectTimeRecordingAllowed)
        }
    }

    @Test
    fun trialOwnersSeeTheDriveLogWithoutCars() {
        // This test stores no car. showDriveLog is true for an owner on the TRIAL plan who has the
        // drive log enabled, and false once only the plan category changes to PROFESSIONAL.
        val trialOwner = TimrOptions().apply {
            driveLogEnabled = true
            owner = true
            planCategory = PlanCategory.TRIAL
        }
        withOptions(trialOwner) { assertTrue(it.showDriveLog) }
        trialOwner.planCategory = PlanCategory.PROFESSIONAL
        withOptions(trialOwner) { assertFalse(it.showDriveLog) }
    }

    @Test
    fun planAddOnsDecidePresenceBoardAndSubstitutes() {
        // Default options leave both add-ons off. Setting the two plan flags is enough to turn on
        // showPresenceBoard and substitutesAllowed.
        val options = TimrOptions()
        withOptions(options) {
            assertFalse(it.showPresenceBoard)
            assertFalse(it.substitutesAllowed)
        }
        options.planPresenceBoardAllowed = true
        options.planSubstitutesAllowed = true
        withOptions(options) {
            assertTrue(it.showPresenceBoard)
            assertTrue(it.substitutesAllowed)
        }
    }
}
