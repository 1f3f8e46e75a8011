/*
 * Fragment for one product tour page. newInstance packs the page's layout resource and screen
 * number into the arguments, onCreate reads them back, and onCreateView inflates that layout. The
 * page's start-trial button logs the click with the screen number, schedules the
 * signup-not-completed reminder and opens SignupActivity.
 */
package com.fenverex.timr.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.fenverex.timr.R
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.service.TimrMessageService
import com.fenverex.timr.ui.signup.SignupActivity

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class ProductTourFragment : DaggerTimrBaseFragment() {
    private var layout: Int? = null
    private var screenNumber: Int? = null

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var timrMessageService: TimrMessageService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null, so the first tour layout is shown and the click
        // is logged with screen 0.
        arguments?.let {
            layout = it.getInt("layout")
            screenNumber = it.getInt("screen_number")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(layout ?: R.layout.fragment_product_tour1, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every layout passed to newInstance needs a button with this id; otherwise findViewById
        // returns null and setting the listener throws.
        val buttonStartFreeTrial = view.findViewById<Button>(R.id.button_start_free_trial)
        buttonStartFreeTrial.setOnClickListener {
            analyticsService.logStartTrialClicked(screenNumber ?: 0)
            timrMessageService.scheduleSignupNotCompletedReminder()
            val intent = Intent(requireContext(), SignupActivity::class.java)
            startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(layout: Int, screenNumber: Int) =
            ProductTourFragment().apply {
                arguments = Bundle().apply {
                    putInt("layout", layout)
                    putInt("screen_number", screenNumber)
                }
            }
    }
}
