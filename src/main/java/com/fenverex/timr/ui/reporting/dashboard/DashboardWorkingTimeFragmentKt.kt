package com.fenverex.timr.ui.reporting.dashboard

import org.slf4j.LoggerFactory

/**
 * File-private logger named after DashboardWorkingTimeFragment.
 */
private val logger = LoggerFactory.getLogger(DashboardWorkingTimeFragment::class.java)
