package com.fenverex.timr.ui.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenverex.timr.R
import com.fenverex.timr.databinding.FragmentStartScreenBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.TimrMessageService
import com.fenverex.timr.ui.login.ConnectActivity
import com.fenverex.timr.ui.signup.SignupActivity

import e.d_2

import javax.inject.Inject

import p2.C_2
import p2.w_2

/**
 * Start screen that offers signup or connect, and recolours its animation with the app colours.
 */
class SignupAndConnectFragment : DaggerTimrBaseFragment() {
    private var _binding: FragmentStartScreenBinding? = null

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var timrMessageService: TimrMessageService

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentStartScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is reported on every view creation, including when the view is rebuilt.
        analyticsService.updateUserPropertyUserStatus("new")

        // The handler finishes the host activity, so a completed connect flow leaves no start
        // screen to navigate back to.
        val launcher = registerForActivityResult(d_2()) { result ->
            // Close the start screen once the connect flow returned with result code OK or 3
            if (result.b() == Activity.RESULT_OK || result.b() == 3) {
                requireActivity().finish()
            }
        }

        binding.buttonSignup.setOnClickListener {
            // Logs screen 0, the same value the product tour logs when it has no screen number.
            analyticsService.logStartTrialClicked(0)
            timrMessageService.scheduleSignupNotCompletedReminder()
            val intent = Intent(requireContext(), SignupActivity::class.java)
            // Signup is started without waiting for a result, so this screen stays open underneath
            // it.
            startActivity(intent)
        }
        binding.buttonConnect.setOnClickListener {
            analyticsService.logEvent("login_clicked")
            val intent = Intent(requireContext(), ConnectActivity::class.java)
            // Only the connect flow goes through the launcher, so only its result can close this
            // screen.
            launcher.a(intent)
        }

        // The colours are resolved once here and captured by the callbacks below.
        val timrBlue = requireContext().getColor(R.color.timr_blue)
        val timrBlueHighlight = requireContext().getColor(R.color.timr_blue_highlight)
        val timrBlueLight = requireContext().getColor(R.color.timr_blue_light)

        // Each entry maps one path to one of the three colours. A path names a layer, group and
        // fill inside this view's animation and ends in "**". The strings must match the
        // animation's own names, so both change together.
        binding.remoteWorkAnimation.apply {
            addValueCallback(v2.d_2("woman", "arm2", "Group 1", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("woman", "arm", "Group 1", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("woman", "body", "Group 1", "Fill 1", "**"), w_2.K) { C_2(timrBlueHighlight) }
            addValueCallback(v2.d_2("woman", "body", "Group 4", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("woman", "cup", "Group 4", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("woman", "cup", "Group 5", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("woman", "cup", "Group 6", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("woman", "cup", "Group 7", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("flower", "pot", "Group 2", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("flower", "pot", "Group 3", "Fill 1", "**"), w_2.K) { C_2(timrBlueLight) }
            addValueCallback(v2.d_2("bookshelf", "book4", "Group 1", "Fill 1", "**"), w_2.K) { C_2(timrBlueLight) }
            addValueCallback(v2.d_2("bookshelf", "book4", "Group 2", "Fill 1", "**"), w_2.K) { C_2(timrBlueLight) }
            addValueCallback(v2.d_2("bookshelf", "book4", "Group 4", "Fill 1", "**"), w_2.K) { C_2(timrBlueLight) }
            addValueCallback(v2.d_2("bookshelf", "book7", "Group 1", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("bookshelf", "book7", "Group 2", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("bookshelf", "book7", "Group 4", "Fill 1", "**"), w_2.K) { C_2(timrBlue) }
            addValueCallback(v2.d_2("bookshelf", "book_shelf", "Group 4", "Fill 1", "**"), w_2.K) { C_2(timrBlueHighlight) }
            addValueCallback(v2.d_2("bookshelf", "book_shelf", "Group 6", "Fill 1", "**"), w_2.K) { C_2(timrBlueLight) }
        }
    }
}
