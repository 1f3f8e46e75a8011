/*
 * Runs the last signup step. Tapping the trial button asks the activity-scoped SignupViewModel to
 * register with the device alias, and the fragment reacts to the registration state it publishes.
 * Loading shows an overlay. An error hides the overlay and shows a dialog. Success marks the
 * changelog as seen and replaces the activity with account verification. The terms text keeps
 * working links but has their underlines removed.
 */
package com.fenverex.timr.ui.signup

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.fenverex.android.changelog.Changelog
import com.fenverex.timr.R
import com.fenverex.timr.api.BackendError
import com.fenverex.timr.databinding.FragmentSignupFinishBinding
import com.fenverex.timr.extensions.deviceAlias
import com.fenverex.timr.extensions.getLocalizedMessage
import com.fenverex.timr.extensions.getLocalizedTitle
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity
import javax.inject.Inject

class FinishFragment : DaggerTimrBaseFragment() {

    private var _binding: FragmentSignupFinishBinding? = null

    /**
     * The factory lambda is only read on first access to viewModel, so the injected field must be
     * set by then.
     */
    private val viewModel: SignupViewModel by activityViewModels { viewModelFactory }

    /**
     * Only valid between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! would throw.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var changelogBuilder: Changelog.ChangelogBuilder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignupFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, using the simple class name "FinishFragment".
        analyticsService.setScreen(requireActivity(), FinishFragment::class.java.getSimpleName())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // remove the underline from the links in the terms and conditions text
        val spannable = SpannableString(binding.textTermsAndConditions.text)
        // Collects every URLSpan over the whole text. If there are none, the loop does nothing and
        // the text is set back unchanged.
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urlSpans) {
            // Adds a span over the same range as each link, and its draw-state override clears the
            // underline flag.
            spannable.setSpan(
                object : UnderlineSpan() {
                    override fun updateDrawState(tp: TextPaint) {
                        super.updateDrawState(tp)
                        tp.isUnderlineText = false
                    }
                },
                spannable.getSpanStart(span), spannable.getSpanEnd(span), 0
            )
        }
        binding.textTermsAndConditions.text = spannable
        // Without LinkMovementMethod, taps on the URLSpans would not open the links.
        binding.textTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()

        binding.buttonStartTrial.setOnClickListener {
            analyticsService.logEvent("signup_button_clicked")
            // The device alias from the context extension is passed along with the registration
            // request.
            viewModel.performRegistration(requireContext().deviceAlias)
        }

        // Observing with viewLifecycleOwner ties updates to the view's lifetime. Null states are
        // skipped.
        viewModel.registrationStateLiveData.observe(viewLifecycleOwner) { registrationState ->
            if (registrationState == null) return@observe
            when (registrationState) {
                is SignupViewModel.RegistrationState.Error -> {
                    binding.loadingLayout.isVisible = false

                    // For ServerNotReachable, a generic title and a network-required message are
                    // used. Any other error takes its title and message from the error's localized
                    // extensions.
                    val title = if (registrationState.error is BackendError.ServerNotReachable) {
                        requireContext().getString(R.string.dialog_title_error)
                    } else {
                        registrationState.error.getLocalizedTitle(requireContext())
                    }
                    val message = if (registrationState.error is BackendError.ServerNotReachable) {
                        requireContext().getString(R.string.error_network_required_for_action)
                    } else {
                        registrationState.error.getLocalizedMessage(requireContext())
                    }
                    // The dialog has only an OK button, with no listener, so it just dismisses.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show()
                }
                SignupViewModel.RegistrationState.Loading -> {
                    binding.loadingLayout.isVisible = true
                }
                SignupViewModel.RegistrationState.Success -> {
                    changelogBuilder.build().markSeen(requireContext())
                    val intent = Intent(context, AccountVerificationActivity::class.java)
                    startActivity(intent)
                    // Finishing the host activity removes signup from the back stack once
                    // verification has started.
                    requireActivity().finish()
                }
            }
        }
    }
}
