/*
 * Shows the launcher foreground image on the launcher background colour with 8dp rounded corners.
 * A tap opens HomeActivity with an empty parameter set.
 */
package com.fenverex.timr.widget.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import com.fenverex.timr.R
import com.fenverex.timr.activity.HomeActivity

@Composable
fun HomeButton(modifier: GlanceModifier) {
    // The caller's modifier comes first, so any size or padding it sets is applied before the
    // background, corner rounding and click action added here.
    Image(
        provider = ImageProvider(R.drawable.ic_launcher_foreground),
        contentDescription = null,
        modifier = modifier
            .background(R.color.ic_launcher_background)
            .cornerRadius(8.dp)
            .clickable(
                actionStartActivity(
                    HomeActivity::class.java,
                    actionParametersOf()
                )
            )
    )
}
