/*
 * Supplies the same Fragment passed to its constructor on every invoke call.
 */
package com.fenverex.timr.ui.recording.workingtime

import androidx.fragment.app.Fragment

class WorkingTimeRunningFragmentFragmentProducer(private val viewModelsFragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
