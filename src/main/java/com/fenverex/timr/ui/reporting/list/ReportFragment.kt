package com.fenverex.timr.ui.reporting.list

import org.slf4j.LoggerFactory

/**
 * File-level logger; its output is tagged with the ReportFragment class name.
 */
private val logger = LoggerFactory.getLogger(ReportFragment::class.java)
