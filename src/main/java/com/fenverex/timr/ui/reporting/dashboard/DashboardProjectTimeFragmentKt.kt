package com.fenverex.timr.ui.reporting.dashboard

import org.slf4j.LoggerFactory

/**
 * File-private logger named after DashboardProjectTimeFragment.
 */
private val logger = LoggerFactory.getLogger(DashboardProjectTimeFragment::class.java)
