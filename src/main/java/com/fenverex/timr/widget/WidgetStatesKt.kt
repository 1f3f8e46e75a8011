package com.fenverex.timr.widget

import org.slf4j.LoggerFactory

/**
 * Each state type has its own logger, so messages carry that state's class name.
 */
internal val actionWidgetStateLogger = LoggerFactory.getLogger(ActionWidgetState::class.java)

internal val infoWidgetStateLogger = LoggerFactory.getLogger(InfoWidgetState::class.java)

internal val workingTimeWidgetStateLogger = LoggerFactory.getLogger(WorkingTimeWidgetState::class.java)

internal val projectTimeWidgetStateLogger = LoggerFactory.getLogger(ProjectTimeWidgetState::class.java)

internal val driveLogWidgetStateLogger = LoggerFactory.getLogger(DriveLogWidgetState::class.java)
