/*
 * Shares one SLF4J logger, named after the view model, across this package's helpers.
 */
package com.fenverex.timr.ui.combinedrecording

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val combinedRecordingViewModelLogger: Logger = LoggerFactory.getLogger(CombinedRecordingViewModel::class.java)
