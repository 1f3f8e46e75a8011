/*
 * Picks the screen orientation as each subclass is created, choosing by the is_phone boolean
 * resource.
 */
package com.fenverex.timr.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenverex.timr.R

/**
 * Base of the screens that get nothing injected.
 */
abstract class TimrBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true is_phone locks phones to portrait; otherwise the sensor decides, so the screen
        // may rotate.
        requestedOrientation =
            if (resources.getBoolean(R.bool.is_phone)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
    }
}
