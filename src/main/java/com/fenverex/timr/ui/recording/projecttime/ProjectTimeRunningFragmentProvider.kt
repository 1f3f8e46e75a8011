/*
 * Supplies a fixed fragment as a producer, returning the same instance on every call.
 */
package com.fenverex.timr.ui.recording.projecttime

import androidx.fragment.app.Fragment

class ProjectTimeRunningFragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment

}
