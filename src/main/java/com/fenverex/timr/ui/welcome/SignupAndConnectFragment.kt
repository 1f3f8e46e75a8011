/*
 * Start screen fragment that offers signup or connecting an existing account, above a Lottie
 * animation recolored to the app's blue shades. onViewCreated marks the analytics user status as
 * new, registers a result launcher and wires the two buttons. Signup logs a trial click and
 * schedules the reminder before opening SignupActivity. Connect logs login_clicked and launches
 * ConnectActivity for a result, and a matching result code finishes the host activity.
 */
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

import androidx.activity.result.contract.ActivityResultContracts

import javax.inject.Inject

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath

class SignupAndConnectFragment : DaggerTimrBaseFragment() {
    /**
     * Holds the view binding only while the view exists; it is cleared in onDestroyView so the
     * fragment does not keep the destroyed view hierarchy.
     */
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
        // Inflated with no parent; the fragment manager attaches the returned root.
        _binding = FragmentStartScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsService.updateUserPropertyUserStatus("new")

        // Registered here because launchers must be registered before the fragment reaches
        // STARTED; only the connect button uses it.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Close the start screen once the connect flow returned with result code OK or 3
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == 3) {
                requireActivity().finish()
            }
        }

        // Signup starts SignupActivity without a result, so this screen stays open behind it; the
        // trial click is logged with screen 0, while the tour pages pass their own number.
        binding.buttonSignup.setOnClickListener {
            analyticsService.logStartTrialClicked(0)
            timrMessageService.scheduleSignupNotCompletedReminder()
            val intent = Intent(requireContext(), SignupActivity::class.java)
            startActivity(intent)
        }
        // Started through the launcher so the result callback above can close the start screen.
        binding.buttonConnect.setOnClickListener {
            analyticsService.logEvent("login_clicked")
            val intent = Intent(requireContext(), ConnectActivity::class.java)
            launcher.launch(intent)
        }

        // The colors are read once from resources, and each callback below returns a filter built
        // from one of these three.
        val timrBlue = requireContext().getColor(R.color.timr_blue)
        val timrBlueHighlight = requireContext().getColor(R.color.timr_blue_highlight)
        val timrBlueLight = requireContext().getColor(R.color.timr_blue_light)

        // Each callback targets the first fill of one named group by KeyPath, and the trailing **
        // matches every layer beneath it, so the chosen color replaces that fill's color from the
        // animation file.
        binding.remoteWorkAnimation.apply {
            // The woman's arms and cup groups use the main blue, and her body mixes the highlight
            // and main blues.
            addValueCallback(KeyPath("woman", "arm2", "Group 1", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("woman", "arm", "Group 1", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("woman", "body", "Group 1", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlueHighlight) }
            addValueCallback(KeyPath("woman", "body", "Group 4", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("woman", "cup", "Group 4", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("woman", "cup", "Group 5", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("woman", "cup", "Group 6", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("woman", "cup", "Group 7", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            // The flower pot and the two books mix the main and light blues, and the shelf uses
            // the highlight and light blues.
            addValueCallback(KeyPath("flower", "pot", "Group 2", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("flower", "pot", "Group 3", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlueLight) }
            addValueCallback(KeyPath("bookshelf", "book4", "Group 1", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlueLight) }
            addValueCallback(KeyPath("bookshelf", "book4", "Group 2", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlueLight) }
            addValueCallback(KeyPath("bookshelf", "book4", "Group 4", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlueLight) }
            addValueCallback(KeyPath("bookshelf", "book7", "Group 1", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("bookshelf", "book7", "Group 2", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("bookshelf", "book7", "Group 4", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlue) }
            addValueCallback(KeyPath("bookshelf", "book_shelf", "Group 4", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlueHighlight) }
            addValueCallback(KeyPath("bookshelf", "book_shelf", "Group 6", "Fill 1", "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(timrBlueLight) }
        }
    }
}
