package com.fenverex.timr.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer
import com.fenverex.timr.R
import com.fenverex.timr.host.StartLauncher
import com.fenverex.timr.ui.login.BackendLogin.assertLaidOutWithASize
import com.fenverex.timr.ui.login.BackendLogin.tap
import com.mikepenz.aboutlibraries.ui.LibsActivity
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.slf4j.LoggerFactory

@RunWith(RobolectricTestRunner::class)
class AboutAndDiagnosticsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun sharedDiagnosticsZipHoldsTheLogFiles() {
        // A process configures logback once, at its first log call; the host keeps one logging
        // context across tests, so it is configured again for this application's files.
        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        loggerContext.reset()
        ContextInitializer(loggerContext).autoConfig()
        LoggerFactory.getLogger(javaClass).info("before sharing diagnostics")

        Robolectric.buildActivity(AppLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("timr://share.diagnose"))).setup()

        val chooser = shadowOf(app).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val zip = ZipInputStream(app.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!))
        val entries = generateSequence { zip.nextEntry?.name }.toList()
        assertTrue(entries.toString(), entries.any { it.endsWith(".log") })
    }

    @Test
    fun licencesScreenOpensFromAbout() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        tap(about.findViewById<View>(R.id.layout_open_source_licenses))

        val next = shadowOf(about).nextStartedActivity
        // The host starts undeclared activities too; a device needs the manifest's declaration.
        assertNotNull(app.packageManager.resolveActivity(next, 0))
        val licences = Robolectric.buildActivity(LibsActivity::class.java, next).setup().get()
        assertEquals(about.getString(R.string.title_activity_open_source_licenses), licences.supportActionBar!!.title)
    }

    @Test
    fun diagnoseControlsShowOnlyAfterTheHeaderLongPress() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val diagnoseControls = listOf(about.getString(R.string.layout_disable_diagnose_mode), about.getString(R.string.layout_send_diagnose_info))
        val shown = { StartLauncher.visibleTexts(about.window.decorView) }
        assertTrue(shown().toString(), shown().none { it in diagnoseControls })

        about.findViewById<View>(R.id.header).let {
            assertLaidOutWithASize(it)
            assertTrue(it.performLongClick())
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shown().toString(), shown().containsAll(diagnoseControls))
        tap(about.findViewById<View>(R.id.layout_disable_diagnose_mode))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown().toString(), shown().none { it in diagnoseControls })
    }
}
