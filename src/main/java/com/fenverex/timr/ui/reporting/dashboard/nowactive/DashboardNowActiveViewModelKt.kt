@file:JvmName("DashboardNowActiveViewModelKt")

package com.fenverex.timr.ui.reporting.dashboard.nowactive

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared by the view model's file; log output is tagged with the view model's class name.
 */
internal val logger: Logger = LoggerFactory.getLogger(DashboardNowActiveViewModel::class.java)
