package com.fenverex.timr.ui.reporting.list

import org.slf4j.LoggerFactory

/**
 * Module-wide logger tagged with StaticReportViewModel, used when filtering fails.
 */
internal val logger = LoggerFactory.getLogger(StaticReportViewModel::class.java)
