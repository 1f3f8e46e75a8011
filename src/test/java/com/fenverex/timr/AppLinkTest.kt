package com.fenverex.timr

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Deep-link parsing needs no app graph: a plain Application keeps this test apart from it.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AppLinkTest {

    private fun link(s: String) = AppLink.getAppLink(Uri.parse(s))

    @Test
    fun connectLinksCarryTokenAndValidatedServerUrl() {
        assertEquals(
            AppLink.Connect("abc123", "http://127.0.0.1:8765/"),
            link("timrauth://connect/abc123?url=http://127.0.0.1:8765/")
        )
        assertEquals(AppLink.Connect("tok", null), link("timr://connect?auth=tok&url=not%20a%20url"))
        assertEquals(AppLink.Connect("t-9", null), link("https://app.service.example/connect/t-9"))
        assertNull(link("timr://connect"))
        assertNull(link("timrauth://connect/a/b"))
    }

    @Test
    fun taskAndDiagnoseLinks() {
        assertEquals(AppLink.Task("42", "project-x"), link("https://acme.tracker.example/timr/tasks/42#project-x"))
        assertNull(link("https://tracker.example/timr/tasks/42"))
        assertEquals(AppLink.CheckDiagnoseMode, link("timr://check.diagnose.mode"))
        assertEquals(AppLink.DiagnoseSend, link("https://app.service.example/diagnose/send"))
    }

    @Test
    fun linkThatMatchesNothingGivesNull() {
        assertNull(link("https://example.org/whatever"))
        assertNull(link("timr://unknown.host"))
        assertNull(link("https://app.service.example/diagnose/other"))
    }
}
