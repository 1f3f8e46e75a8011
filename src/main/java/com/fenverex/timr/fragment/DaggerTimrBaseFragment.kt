/*
 * Adds Dagger injection to fragments and logs a line naming the concrete screen on every resume
 * and pause.
 */
package com.fenverex.timr.fragment

import dagger.android.support.DaggerFragment
import com.fenverex.timr.TimrApplication
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * There is one logger for all subclasses, so the log lines are told apart only by
 * javaClass.simpleName.
 */
private val logger: Logger = LoggerFactory.getLogger(DaggerTimrBaseFragment::class.java)

abstract class DaggerTimrBaseFragment : DaggerFragment() {
    // The value is only usable while the fragment is attached, because a null activity makes the
    // cast throw.
    protected val application: TimrApplication
        get() = activity?.application as TimrApplication

    override fun onResume() {
        super.onResume()
        logger.info("Show screen: {}", javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        logger.info("Hide screen: {}", javaClass.simpleName)
    }
}
