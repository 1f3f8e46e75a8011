package com.fenverex.timr.ui.reporting.dashboard

import org.slf4j.LoggerFactory

/**
 * File-private logger named after DashboardProjectTimeViewModel.
 */
private val logger = LoggerFactory.getLogger(DashboardProjectTimeViewModel::class.java)
