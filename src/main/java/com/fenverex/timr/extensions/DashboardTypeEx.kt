/*
 * Turns a dashboard type into the fragment for the matching dashboard page, creating a fresh
 * instance on each call.
 */
package com.fenverex.timr.extensions

import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment

import androidx.fragment.app.Fragment

/**
 * Maps an enum of type [DashboardFragment.DashboardType] to a new instance of its fragment
 */
fun DashboardFragment.DashboardType.getAssociatedFragment(): Fragment {
    // Used as an expression with no else, so adding a DashboardType constant stops compilation
    // until it is mapped here.
    return when (this) {
        DashboardFragment.DashboardType.WORKING_TIME -> DashboardWorkingTimeFragment()
        DashboardFragment.DashboardType.PROJECT_TIME -> DashboardProjectTimeFragment()
        DashboardFragment.DashboardType.NOW_ACTIVE -> DashboardNowActiveFragment()
    }
}
