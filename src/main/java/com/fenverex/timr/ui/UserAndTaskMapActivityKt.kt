package com.fenverex.timr.ui

import org.slf4j.LoggerFactory

/**
 * Log lines from this file are filed under the UserAndTaskMapActivity logger name.
 */
private val logger = LoggerFactory.getLogger(UserAndTaskMapActivity::class.java)
