package com.fenverex.timr.widget

import org.slf4j.LoggerFactory

/**
 * Private to this file, and log lines appear under the WidgetService class name.
 */
private val logger = LoggerFactory.getLogger(WidgetService::class.java)
