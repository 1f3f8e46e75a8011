/*
 * Collects a login and password, stores them in the activity-scoped ConnectViewModel, and starts
 * LoginActivity with the login information the view model builds. Next is triggered by the toolbar
 * login item or the keyboard's done action. A cancelled result carrying a BackendError under
 * "error" is shown as a dialog. While this view exists, the activity window carries FLAG_SECURE.
 */
package com.fenverex.timr.ui.login

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.FragmentConnectCredentialsBinding
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.extensions.launchUrlWithFallbackDialog
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.TimrUtils
import com.fenverex.timr.util.getSerializableExtra
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import javax.inject.Inject

class ConnectCredentialFragment : DaggerTimrBaseFragment() {

	private var _binding: FragmentConnectCredentialsBinding? = null
	private val binding
		get() = _binding!!

	@Inject
	lateinit var analyticsService: AnalyticsService

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Scoping the view model to the activity means entered values survive this fragment being
	 * replaced and later reused.
	 */
	private val viewModel: ConnectViewModel by activityViewModels { viewModelFactory }

	/**
	 * Nothing is launched unless both fields validate and the view model returns non-null login
	 * information. Otherwise only the field errors appear.
	 */
	private fun onNextClick() {
		if (validateAndPersist()) {
			viewModel.getLoginInformation()?.let {
				activityLauncher.launch(LoginActivity.getIntent(requireContext(), it))
			}
		}
	}

	/**
	 * Both fields are checked before returning, so both errors can show at once and stale errors
	 * are cleared. For example, login "a" with password "" sets only the password error, returns
	 * false and leaves the view model unchanged. Whitespace-only input passes, because the check
	 * uses isEmpty.
	 */
	private fun validateAndPersist(): Boolean {
		val login = binding.editTextLogin.text.toString()
		val password = binding.editTextPassword.text.toString()

		var error = false

		if (login.isEmpty()) {
			binding.editTextLogin.error = getString(R.string.error_enter_login)
			error = true
		} else {
			binding.editTextLogin.error = null
		}

		if (password.isEmpty()) {
			binding.editTextPassword.error = getString(R.string.error_enter_password)
			error = true
		} else {
			binding.editTextPassword.error = null
		}

		if (error) {
			return false
		}

		viewModel.login = login
		viewModel.password = password
		return true
	}
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// FLAG_SECURE applies to the whole activity window and blocks screenshots and screen
		// recording of it.
		requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
		_binding = FragmentConnectCredentialsBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// On restore the EditTexts bring back their own text, so the view model values are copied
		// in only on first creation.
		if (savedInstanceState == null) {
			binding.editTextLogin.setText(viewModel.login)
			binding.editTextPassword.setText(viewModel.password)

			// When a login is already filled in, focus goes straight to the password field.
			if (binding.editTextLogin.text.isNullOrBlank()) {
				binding.editTextLogin.requestFocus()
			} else {
				binding.editTextPassword.requestFocus()
			}
		}

		binding.toolbar.apply {
			inflateMenu(R.menu.menu_login)
			setOnMenuItemClickListener {
				when (it.itemId) {
					R.id.button_login -> run {
						this@ConnectCredentialFragment.onNextClick()
						true
					}

					else -> false
				}
			}
			setNavigationOnClickListener {
				requireActivity().onBackPressed()
			}
		}

		analyticsService.setScreen(requireActivity(), ConnectCredentialFragment::class.java.simpleName)

		// IME_ACTION_DONE on the password field behaves the same as the toolbar login item.
		binding.editTextPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
			override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onNextClick()
					return true
				}

				return false
			}
		})

		binding.buttonPasswordForgotten.setOnClickListener {
      TimrUtils.getCustomTabIntent().launchUrlWithFallbackDialog(requireContext(), Uri.parse("https://login.app.example/app/passwordForgotten.html"))
		}
	}

	/**
	 * This is registered as a property initializer, so registration happens during fragment
	 * construction, before the fragment is created, as registerForActivityResult requires.
	 */
	private val activityLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
			if (result.resultCode == Activity.RESULT_CANCELED) {
				val backendError: BackendError? = getSerializableExtra(result.data, "error", BackendError::class.java)
				backendError?.let {
					if (!requireActivity().isFinishing) {
						MaterialAlertDialogBuilder(requireContext())
							.setTitle(backendError.getLocalizedTitle(requireContext()))
							.setMessage(backendError.getLocalizedMessage(requireContext()))
							.setPositiveButton(android.R.string.ok, null)
							.show()
					}
				}
			}
		}

	companion object {
	}
}
