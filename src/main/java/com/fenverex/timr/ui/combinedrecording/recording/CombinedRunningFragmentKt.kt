@file:JvmName("CombinedRunningFragmentKt")

package com.fenverex.timr.ui.combinedrecording.recording

import org.slf4j.LoggerFactory

/**
 * File-level logger named after CombinedRunningFragment, shared by this file's code.
 */
private val logger = LoggerFactory.getLogger(CombinedRunningFragment::class.java)
