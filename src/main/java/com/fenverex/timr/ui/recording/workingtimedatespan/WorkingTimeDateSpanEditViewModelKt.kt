package com.fenverex.timr.ui.recording.workingtimedatespan

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Used by WorkingTimeDateSpanEditViewModel, with the edit view model class as its name.
 */
internal val workingTimeDateSpanEditLogger: Logger = LoggerFactory.getLogger(WorkingTimeDateSpanEditViewModel::class.java)
