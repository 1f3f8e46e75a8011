package com.fenverex.timr.ui.reporting

import org.slf4j.LoggerFactory

/**
 * Logger named after ReportsFragment's class, visible only within this file.
 */
private val logger = LoggerFactory.getLogger(ReportsFragment::class.java)
