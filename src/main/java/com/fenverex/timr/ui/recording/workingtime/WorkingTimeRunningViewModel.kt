package com.fenverex.timr.ui.recording.workingtime

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This logger is file-private and named after WorkingTimeRunningViewModel, not the fragment.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeRunningViewModel::class.java)
