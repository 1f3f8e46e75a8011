@file:JvmName("ProjectTimeRunningFragmentKt")

package com.fenverex.timr.ui.recording.projecttime

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Log lines from this file carry ProjectTimeRunningFragment's class name.
 */
private val logger: Logger = LoggerFactory.getLogger(ProjectTimeRunningFragment::class.java)
