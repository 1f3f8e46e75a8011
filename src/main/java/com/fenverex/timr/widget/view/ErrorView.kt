/*
 * Fills the whole widget with a grey panel that shows a centred 14sp message. A tap on the panel
 * opens SplashScreenActivity with no action parameters.
 */
package com.fenverex.timr.widget.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import com.fenverex.timr.R
import com.fenverex.timr.activity.SplashScreenActivity

@Composable
fun ErrorView(message: String) {
    // Glance resolves the background colour from the R.color resource id. fillMaxSize lets the
    // panel, and so its tap area, cover the whole widget.
    Row(
        modifier = GlanceModifier
            .background(R.color.grey_300)
            .fillMaxSize()
            .padding(8.dp)
            .clickable(
                actionStartActivity(
                    SplashScreenActivity::class.java,
                    actionParametersOf()
                )
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // maxLines is not set here, so a long message wraps over several centred lines instead of
        // being cut off.
        Text(
            text = message,
            style = TextStyle(
                fontSize = TextUnit(14f, TextUnitType.Sp),
                textAlign = TextAlign.Center
            )
        )
    }
}
