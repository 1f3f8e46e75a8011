/*
 * Provides the package-wide logger that SyncStatusActivity writes its sync messages to.
 */
package com.fenverex.timr.ui.status

import org.slf4j.LoggerFactory

internal val logger = LoggerFactory.getLogger(SyncStatusActivity::class.java)
