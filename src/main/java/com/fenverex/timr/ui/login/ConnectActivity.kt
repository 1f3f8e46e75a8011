/*
 * Hosts the connect flow in a single fragment container, adding the start fragment once and
 * leaving later screens to be pushed onto the fragment back stack. Back navigation, including the
 * toolbar up arrow, pops pushed fragments first and finishes with RESULT_CANCELED only when none
 * remain. An "authenticationFailure" intent extra makes it show an error dialog on creation. The
 * start screen is reported to analytics on resume only while no fragment is pushed.
 */
package com.fenverex.timr.ui.login

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityConnectBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.Preferences
import javax.inject.Inject

class ConnectActivity : DaggerTimrBaseActivity() {

  private lateinit var binding: ActivityConnectBinding

  @Inject
  lateinit var analyticsService: AnalyticsService
  
  @Inject
  lateinit var preferences: Preferences

  @Suppress("DEPRECATION")
  override fun onBackPressed() {
		// Pushed screens such as credentials are popped first, so only back from the start screen
		// ends the activity.
		if (supportFragmentManager.backStackEntryCount > 0) {
			supportFragmentManager.popBackStack()
		} else {
      setResult(Activity.RESULT_CANCELED)
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
    binding = ActivityConnectBinding.inflate(layoutInflater)
    (window.decorView).consumeInsets()
    setContentView(binding.root)

		// After recreation the fragment manager restores the tagged start fragment itself, so this
		// check keeps a second copy from being added.
		if (supportFragmentManager.findFragmentByTag("start") == null) {
      supportFragmentManager.beginTransaction().add(
        R.id.fragment_container, ConnectStartFragment(), "start").commit()
		}

		val authenticationFailure = intent.getBooleanExtra("authenticationFailure", false)
		// The isFinishing check keeps the dialog off an activity that is already closing.
		if (authenticationFailure && !isFinishing) {
			MaterialAlertDialogBuilder(this)
        .setTitle(R.string.error_headline_authentication_failed)
				.setMessage(R.string.error_authentication_failed)
				.setPositiveButton(android.R.string.ok, null)
				.show()
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The up arrow goes through onBackPressed, so it follows the same back-stack rule as the
		// system back button.
		if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()
		// An empty back stack means the start fragment is the visible screen.
		if (supportFragmentManager.backStackEntryCount == 0) {
			analyticsService.setScreen(this, ConnectStartFragment::class.java.simpleName)
		}
	}

	companion object {
	}

}
