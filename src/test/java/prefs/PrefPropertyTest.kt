/*
 * Checks that diagnoseMode read through one Preferences instance reflects a write made through a
 * second instance on the same application, with System.gc() run between the first read and the
 * write.
 */
package prefs

import android.app.Application
import com.fenverex.timr.util.Preferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application keeps the app's own startup out of this test.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PrefPropertyTest {

    @Test
    fun valueWrittenElsewhereIsSeenAfterAGarbageCollection() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = Preferences(context)
        assertFalse(preferences.diagnoseMode)

        System.gc()
        Preferences(context).diagnoseMode = true

        assertTrue(preferences.diagnoseMode)
    }
}
