package com.fenverex.timr.ui

import android.app.Activity
import android.content.Intent

/**
 * Starts the given screen with a cross fade instead of the default slide.
 */
fun launchWithFadingAnimation(activity: Activity, intent: Intent) {
    activity.startActivity(intent)
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

@JvmName("launchWithFadingAnimationFrom")
fun Activity.launchWithFadingAnimation(intent: Intent) {
    launchWithFadingAnimation(this, intent)
}
