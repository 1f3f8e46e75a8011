/*
 * Holds the slf4j logger that LoggedInAsActivity writes to.
 */
package com.fenverex.timr.ui.status

import org.slf4j.LoggerFactory

internal val loggedInAsActivityLogger = LoggerFactory.getLogger(LoggedInAsActivity::class.java)
