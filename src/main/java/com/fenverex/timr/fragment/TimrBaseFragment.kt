/*
 * Base fragment that logs the concrete subclass's simple name as shown on resume and as hidden on
 * pause, after the superclass call.
 */
package com.fenverex.timr.fragment

import androidx.fragment.app.Fragment

import com.fenverex.timr.diagnostics.Log

abstract class TimrBaseFragment constructor(): Fragment() {

    override fun onPause() {
        super.onPause()
        Log.getLogger().info("Hide screen: " + this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        Log.getLogger().info("Show screen: " + this.javaClass.simpleName)
    }
}
