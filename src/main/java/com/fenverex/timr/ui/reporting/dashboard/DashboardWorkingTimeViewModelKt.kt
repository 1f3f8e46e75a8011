package com.fenverex.timr.ui.reporting.dashboard

import org.slf4j.LoggerFactory

/**
 * File-private logger named after DashboardWorkingTimeViewModel.
 */
private val logger = LoggerFactory.getLogger(DashboardWorkingTimeViewModel::class.java)
