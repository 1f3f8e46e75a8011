/*
 * Shared logger for the request detail view model, named after its class.
 */
package com.fenverex.timr.ui.recording.workingtimerequest

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val workingTimeRequestDetailLogger: Logger = LoggerFactory.getLogger(WorkingTimeRequestDetailViewModel::class.java)
