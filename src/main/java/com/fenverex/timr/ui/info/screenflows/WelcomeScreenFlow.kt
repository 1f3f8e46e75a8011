/*
 * Builds the five-page welcome flow from string and image resources and picks two of the images
 * from the given TimrOptions. The screens are built in the companion because they must exist
 * before the InfoScreenFlow constructor runs. The flow's name is the class's simple name.
 */
package com.fenverex.timr.ui.info.screenflows

import android.annotation.SuppressLint
import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.ui.info.InfoFragment
import com.fenverex.timr.ui.info.TimrWebFragment

/**
 * The class has no CREATOR of its own, so unparceling this flow produces a plain InfoScreenFlow
 * with the same screens and name.
 */
@SuppressLint("ParcelCreator")
class WelcomeScreenFlow(context: Context, timrOptions: TimrOptions?) : InfoScreenFlow(
    createScreens(context, timrOptions),
    name
) {
    companion object {
        val name = WelcomeScreenFlow::class.java.simpleName

        private fun createScreens(context: Context, timrOptions: TimrOptions?): List<Screen> {
            return listOf(
                InfoFragment.getScreen(
                    context.getString(R.string.welcome_screen1_title),
                    context.getString(R.string.welcome_screen1_content),
                    R.drawable.welcome_screen1
                ),
                InfoFragment.getScreen(
                    context.getString(R.string.welcome_screen2_title),
                    context.getString(R.string.welcome_screen2_content),
                    if (timrOptions?.workingTimeEnabled == true) R.drawable.welcome_screen2_working_time else R.drawable.welcome_screen2_project_time
                ),
                InfoFragment.getScreen(
                    context.getString(R.string.welcome_screen3_title),
                    context.getString(R.string.welcome_screen3_content),
                    if (timrOptions?.workingTimeEnabled == true) R.drawable.welcome_screen3_working_time else R.drawable.welcome_screen3_project_time
                ),
                InfoFragment.getScreen(
                    context.getString(R.string.welcome_screen4_title),
                    context.getString(R.string.welcome_screen4_content),
                    R.drawable.welcome_screen4
                ),
                TimrWebFragment.getScreen(
                    context.getString(R.string.welcome_screen5_title),
                    context.getString(R.string.welcome_screen5_content),
                    R.drawable.welcome_screen5
                )
            )
        }
    }
}
