package com.fenverex.timr.ui.recording.workingtime

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This logger is file-private, so each file in this package declares its own logger.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeRunningFragment::class.java)
