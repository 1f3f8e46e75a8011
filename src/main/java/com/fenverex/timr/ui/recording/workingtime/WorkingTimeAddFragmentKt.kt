package com.fenverex.timr.ui.recording.workingtime

import org.slf4j.LoggerFactory

/**
 * File-private logger under the fragment's class name.
 */
private val logger = LoggerFactory.getLogger(WorkingTimeAddFragment::class.java)
