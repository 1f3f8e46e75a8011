/*
 * Shared SLF4J logger for the working-time view model and its extension functions.
 */
package com.fenverex.timr.ui.recording.workingtime

import org.slf4j.LoggerFactory

internal val workingTimeAddViewModelLogger = LoggerFactory.getLogger(WorkingTimeAddViewModel::class.java)
