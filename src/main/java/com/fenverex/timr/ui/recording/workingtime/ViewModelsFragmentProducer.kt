/*
 * Returns the fragment it was constructed with, as a no-argument function.
 */
package com.fenverex.timr.ui.recording.workingtime

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
