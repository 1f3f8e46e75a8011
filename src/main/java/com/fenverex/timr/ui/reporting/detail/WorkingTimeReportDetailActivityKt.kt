@file:JvmName("WorkingTimeReportDetailActivityKt")

package com.fenverex.timr.ui.reporting.detail

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Private to this file; named after the activity so its log lines carry that class.
 */
private val logger: Logger = LoggerFactory.getLogger(WorkingTimeReportDetailActivity::class.java)
