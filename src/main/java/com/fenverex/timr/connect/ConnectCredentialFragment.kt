/*
 * Collects a login and password, saves them with TimrSettings and signs the user in by running a
 * full sync. The toolbar login item and the keyboard DONE action both lead to onNextClick. It
 * validates and saves the fields and clears data tables for a first-time user. With a network, it
 * swaps the form for a waiting view and runs the account lookup and sync on the IO dispatcher.
 * Each outcome is written as a login state: connection and parsing failures restore the form, and
 * other outcomes move on to the next flow step and finish the activity.
 */
package com.fenverex.timr.connect

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import com.fenverex.timr.R
import com.fenverex.timr.exceptions.ConnectionException
import com.fenverex.timr.extensions.hideKeyboardAndClearFocus
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.json.model.JsonException
import com.fenverex.timr.json.service.TimrOfflineAPI
import com.fenverex.timr.messages.TimrMessageSchedulerService
import com.fenverex.timr.sql.DatabaseHelper
import com.fenverex.timr.syncservice.SyncOptions
import com.fenverex.timr.syncservice.SyncService
import com.fenverex.timr.ui.AppFlowUtils
import com.fenverex.timr.ui.launchWithFadingAnimation
import com.fenverex.timr.util.AnalyticsService
import com.fenverex.timr.util.TimrSettings
import com.fenverex.timr.util.TimrUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectCredentialFragment : DaggerTimrBaseFragment() {
    @Inject
    lateinit var syncService: SyncService

    @Inject
    lateinit var timrOfflineAPI: TimrOfflineAPI

    @Inject
    lateinit var timrMessageSchedulerService: TimrMessageSchedulerService

    @Inject
    lateinit var databaseHelper: DatabaseHelper

    @Inject
    lateinit var analyticsService: AnalyticsService

    @BindView
    lateinit var editTextLogin: TextInputEditText

    @BindView
    lateinit var editTextPassword: TextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's menu callbacks are not called, so the login item from
        // menu_login would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_login, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Blocks screenshots and recent-apps previews while the password form exists. The flag is
        // set on the activity's window, so onDestroyView has to clear it again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val root = inflater.inflate(R.layout.connect_credentials, container, false)
        ButterKnife.bind(this, root)
        // Prefills only on first creation, so a recreated view keeps the text the widgets restored
        // instead of having it overwritten.
        if (savedInstanceState == null) {
            editTextLogin.setText(TimrSettings.getUsername(activity))
            editTextPassword.setText(TimrSettings.getPassword(activity))

            // Focus goes where input is still needed: the login field when it is blank, otherwise
            // the password field.
            if (editTextLogin.text.isNullOrBlank()) {
                editTextLogin.requestFocus()
            } else {
                editTextPassword.requestFocus()
            }
        }

        val screenName = ConnectCredentialFragment::class.java.simpleName
        analyticsService.setScreen(requireActivity(), screenName)

        return root
    }

    override fun onDestroyView() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_login -> {
                onNextClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @OnClick
    fun onPasswordForgottenClick() {

        TimrUtils.getCustomTabIntent(activity).launchUrl(requireContext(), Uri.parse("https://login.service.example/app/passwordForgotten.html"))
    }

    private fun onNextClick() {
        // Credentials are saved before the network check, so they stay stored even when the
        // offline branch only shows the dialog.
        if (validateAndPersist()) {
            if (!(requireActivity() as ConnectActivity).userLoggedInBefore()) {
                // ONLY CLEAR TABLES IF THE USER DID NOT LOG IN BEFORE
                databaseHelper.apply {
                    clearDataTables()
                }
            }

            if (TimrUtils.isNetworkAvailable(context)) {
                showLoadingAnimation()

                // The coroutine runs on Main, so the catch blocks and the navigation touch views
                // on the UI thread. Only the account and sync work inside withContext moves to IO.
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        withContext(Dispatchers.IO) {
                            // The value is read and discarded. A ConnectionException or parse
                            // exception from this read or from the sync jumps to the catch blocks
                            // below, and other exception types are not caught here.
                            timrOfflineAPI.accountInfo
                            val syncSuccess = syncService.sync(SyncOptions.FULL_REFRESH, userInitiated = false)

                            if (syncSuccess) {
                                TimrSettings.setLoginState(context, TimrSettings.LoginState.LOGGED_IN)
                                f.c.a.a.a.a(activity)
                                timrMessageSchedulerService.deleteOnboardingNotCompletedMessages()
                                logger.info("Logged in. Identifier:${TimrSettings.getIdentifier(activity)} Login:${TimrSettings.getUsername(activity)}")
                                (requireActivity() as ConnectActivity).also {
                                    analyticsService.logConnectEvent(it.userLoggedInBefore())
                                    analyticsService.updateUserPropertyUserStatus("logged_in")
                                }
                                FirebaseCrashlytics.getInstance().setUserId(TimrSettings.getConnectionInfo(requireContext()))
                            } else {
                                // A failed sync does not stop the flow: execution still reaches
                                // the navigation below, with the state set to logged out.
                                TimrSettings.setLoginState(context, TimrSettings.LoginState.LOGGED_OUT)
                            }
                        }
                    } catch (e: ConnectionException) {
                        // 702: the account still has to be verified, continue with the next flow step
                        if (e.errorCode == 702) {
                            // Unlike the other errors, this case falls through to the navigation
                            // instead of returning.
                            TimrSettings.setLoginState(context, TimrSettings.LoginState.VERIFICATION_NEEDED)
                        } else {
                            logger.warn("Connection Exception : ${e.message}")
                            toggleViewShowDialog(e.errorCode)
                            // Returning keeps the user on the form, which toggleViewShowDialog has
                            // already made visible again.
                            return@launch
                        }
                    } catch (e: JsonException) {
                        logger.warn("JsonException : ${e.message}")
                        toggleViewShowDialog(501)
                        return@launch
                    } catch (e: JsonSyntaxException) {
                        logger.warn("JsonSyntaxException : ${e.message}")
                        toggleViewShowDialog(501)
                        return@launch
                    }
                    // AppFlowUtils chooses the next screen, and finishing the activity afterwards
                    // closes the login screen.
                    launchWithFadingAnimation(requireActivity(), AppFlowUtils.getNextFlowIntent(requireActivity(), true))

                    requireActivity().finish()
                }
            } else {
                TimrUtils.getDialogBuilderForResponseCode(700, context).create().show()
            }
        }
    }

    private fun showLoadingAnimation() {
        val parent = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // Hides the form, which is the first child of the content view, and appends the waiting
        // layout as the second child. toggleViewShowDialog later removes that child by index.
        val child = parent.getChildAt(0)
        child.visibility = View.GONE
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.login_wait_animation, parent, false)
        parent.addView(view)
        parent.hideKeyboardAndClearFocus()
    }

    /**
     * Must follow showLoadingAnimation, because it expects the waiting view at index 1 of the
     * content view. It then shows the form again and passes the error code to the activity's
     * dialog.
     */
    fun toggleViewShowDialog(errorCode: Int) {
        val parent = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        val child = parent.getChildAt(0)
        child.visibility = View.VISIBLE
        parent.removeViewAt(1)
        (requireActivity() as ConnectActivity).showSomethingWrongDialog(errorCode)
    }

    private fun validateAndPersist(): Boolean {
        val login = editTextLogin.text.toString()
        val password = editTextPassword.text.toString()
        // Both fields are checked before returning, so both errors can show at once. A field that
        // passes has its old error cleared.
        var errors = false

        // Only empty text fails. For example, a login of a single space passes here, although
        // onCreateView treats blank text as missing.
        if (login.isEmpty()) {
            editTextLogin.error = getString(R.string.error_enter_login)
            errors = true
        } else {
            editTextLogin.error = null
        }

        if (password.isEmpty()) {
            editTextPassword.error = getString(R.string.error_enter_password)
            errors = true
        } else {
            editTextPassword.error = null
        }

        if (!errors) {
            TimrSettings.setUsername(context, login)
            TimrSettings.setPassword(context, password)
            return true
        }
        return false
    }

    @OnEditorAction
    fun editorActionInPasswordField(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only DONE is consumed. Returning false for any other action leaves it to the editor's
        // default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                onNextClick()
                true
            }
            else -> false
        }
    }
}
