package com.fenverex.timr.ui.login

import android.os.Looper
import backendstub.BackendStub
import com.fenverex.timr.util.Preferences
import dagger.android.HasAndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun loginStoresTokenAndServerUrlAndEndsLoggedIn() {
        val app = RuntimeEnvironment.getApplication()
        val loginActivity = LoginActivity()
        (app as HasAndroidInjector).androidInjector().inject(loginActivity)
        val preferences = loginActivity.preferences
        preferences.loginState = Preferences.LoginState.LOGGED_OUT
        val viewModel = loginActivity.viewModelFactory.create(LoginViewModel::class.java)

        viewModel.login(UsernamePasswordLoginInformation("anna", "anna-2024", "demo", backend.url()), "Test device")

        // The login runs on a background dispatcher and posts its result to the main looper.
        val deadline = System.currentTimeMillis() + 30_000
        while (viewModel.viewState.value is LoginViewModel.ViewState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(LoginViewModel.ViewState.LoginSuccessful, viewModel.viewState.value)
        assertFalse(preferences.token.isNullOrEmpty())
        assertEquals(backend.url(), preferences.onPremiseUrl)
        assertEquals("demo", preferences.identifier)
        assertTrue(preferences.loginState == Preferences.LoginState.LOGGED_IN)
    }
}
