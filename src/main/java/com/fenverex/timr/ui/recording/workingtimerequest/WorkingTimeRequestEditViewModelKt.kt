package com.fenverex.timr.ui.recording.workingtimerequest

import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Used by WorkingTimeRequestEditViewModel, with WorkingTimeAddViewModel as its name.
 */
internal val workingTimeRequestEditLogger: Logger = LoggerFactory.getLogger(WorkingTimeAddViewModel::class.java)
