/*
 * Shared logger for the date span detail view model, named after its class.
 */
package com.fenverex.timr.ui.recording.workingtimedatespan

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val workingTimeDateSpanDetailLogger: Logger = LoggerFactory.getLogger(WorkingTimeDateSpanDetailViewModel::class.java)
