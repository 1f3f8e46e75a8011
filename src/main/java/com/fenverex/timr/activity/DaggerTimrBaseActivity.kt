/*
 * Base for the app's Dagger-injected activities. It makes the status and navigation bars
 * transparent edge-to-edge bars, then locks phones to portrait while other devices follow the
 * sensor. Subclasses get both only by calling super.onCreate.
 */
package com.fenverex.timr.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.fenverex.timr.R
import dagger.android.support.DaggerAppCompatActivity

abstract class DaggerTimrBaseActivity : DaggerAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing TRANSPARENT as both the light and the dark scrim to SystemBarStyle.auto keeps
        // the bars see-through in either theme.
        enableEdgeToEdge(
            statusBarStyle =
                SystemBarStyle.auto(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.TRANSPARENT,
                ),
            navigationBarStyle =
                SystemBarStyle.auto(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.TRANSPARENT,
                ),
        )
        super.onCreate(savedInstanceState)
        requestedOrientation =
            if (resources.getBoolean(R.bool.is_phone)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
    }
}
