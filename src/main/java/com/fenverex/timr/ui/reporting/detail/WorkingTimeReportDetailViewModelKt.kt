@file:JvmName("WorkingTimeReportDetailViewModelKt")

package com.fenverex.timr.ui.reporting.detail

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Internal so the view model in this package logs through it under the view model's class name.
 */
internal val logger: Logger = LoggerFactory.getLogger(WorkingTimeReportDetailViewModel::class.java)
