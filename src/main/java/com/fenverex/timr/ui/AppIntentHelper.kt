package com.fenverex.timr.ui

import android.content.Context
import android.content.Intent
import com.fenverex.timr.activity.AppUpgradeActivity
import com.fenverex.timr.activity.HomeActivity
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.data.model.isSetupWizardCompleted
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity
import com.fenverex.timr.ui.welcome.WelcomeActivity
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.Preferences.LoginState

object AppIntentHelper {
  /**
   * Returns the next [Intent] for the app flow.
   */
  @JvmStatic
  fun getNextFlowIntent(context: Context, clearTask: Boolean, preferences: Preferences): Intent {
    // Verification and logout take precedence; a logged-in user goes to upgrade, then setup
    // wizard, then home.
    val nextIntent = when (preferences.loginState) {
      LoginState.VERIFICATION_NEEDED -> Intent(context, AccountVerificationActivity::class.java)
      LoginState.LOGGED_OUT -> Intent(context, WelcomeActivity::class.java)
      LoginState.LOGGED_IN -> {
        if (preferences.isMigrationFromLegacyTimr || preferences.databaseVersion < 39) {
          Intent(context, AppUpgradeActivity::class.java)
        } else {
          val timrOptions = preferences.timrOptions
          // Missing options skip the setup wizard and lead home.
          if (timrOptions != null && !timrOptions.isSetupWizardCompleted()) {
            Intent(context, SetupWizardActivity::class.java)
          } else {
            Intent(context, HomeActivity::class.java)
          }
        }
      }
    }
    // CLEAR_TASK makes the next screen the task's only activity; CLEAR_TOP finishes only
    // activities above an existing instance.
    return if (clearTask) {
      nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    } else {
      nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
  }

  /**
   * Returns the detail screen [Intent] for a working time: the date span's detail when the working
   * time belongs to a date span, else the working time's own detail.
   */
  @JvmStatic
  fun getWorkingTimeDetailIntent(context: Context, workingTime: WorkingTime, eventSource: String?): Intent {
    val workingTimeDateSpan = workingTime.workingTimeDateSpan
    return if (workingTimeDateSpan != null) {
      WorkingTimeDateSpanDetailActivity.getIntent(context, workingTimeDateSpan, eventSource)
    } else {
      WorkingTimeReportDetailActivity.getIntent(context, workingTime, eventSource)
    }
  }
}
