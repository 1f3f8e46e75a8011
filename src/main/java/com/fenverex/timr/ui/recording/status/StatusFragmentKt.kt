@file:JvmName("StatusFragmentKt")

package com.fenverex.timr.ui.recording.status

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Log lines from this file carry StatusFragment's class name.
 */
private val logger: Logger = LoggerFactory.getLogger(StatusFragment::class.java)
