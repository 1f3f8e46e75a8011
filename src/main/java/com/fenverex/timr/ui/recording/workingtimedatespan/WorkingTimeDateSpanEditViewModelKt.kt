package com.fenverex.timr.ui.recording.workingtimedatespan

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Private to this file, with the edit view model class as its name.
 */
private val workingTimeDateSpanEditLogger: Logger = LoggerFactory.getLogger(WorkingTimeDateSpanEditViewModel::class.java)
