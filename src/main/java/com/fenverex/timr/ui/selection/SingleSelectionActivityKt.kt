/*
 * Holds the logger that the activity uses to record opening and closing the search.
 */
package com.fenverex.timr.ui.selection

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(SingleSelectionActivity::class.java)
