package com.fenverex.timr.ui.reporting.list

import org.slf4j.LoggerFactory

/**
 * File-private logger tagged with ReportViewModel's class name.
 */
private val logger = LoggerFactory.getLogger(ReportViewModel::class.java)
