package com.fenverex.timr.ui.recording.workingtime

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This logger is file-private and named after WorkingTimeStartFragment for its log output.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeStartFragment::class.java)
