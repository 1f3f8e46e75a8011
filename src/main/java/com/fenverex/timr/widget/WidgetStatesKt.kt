package com.fenverex.timr.widget

import org.slf4j.LoggerFactory

/**
 * Each state type has its own logger, private to this file, so messages carry that state's class
 * name.
 */
private val actionWidgetStateLogger = LoggerFactory.getLogger(ActionWidgetState::class.java)

private val infoWidgetStateLogger = LoggerFactory.getLogger(InfoWidgetState::class.java)

private val workingTimeWidgetStateLogger = LoggerFactory.getLogger(WorkingTimeWidgetState::class.java)

private val projectTimeWidgetStateLogger = LoggerFactory.getLogger(ProjectTimeWidgetState::class.java)

private val driveLogWidgetStateLogger = LoggerFactory.getLogger(DriveLogWidgetState::class.java)
