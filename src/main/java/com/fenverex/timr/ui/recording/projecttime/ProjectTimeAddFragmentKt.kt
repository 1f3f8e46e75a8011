@file:JvmName("ProjectTimeAddFragmentKt")

package com.fenverex.timr.ui.recording.projecttime

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Log lines from this file carry ProjectTimeAddFragment's class name.
 */
private val logger: Logger = LoggerFactory.getLogger(ProjectTimeAddFragment::class.java)
