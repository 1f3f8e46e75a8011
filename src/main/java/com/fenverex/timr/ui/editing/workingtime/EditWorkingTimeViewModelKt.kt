/*
 * Declares a file-private logger named after the EditWorkingTimeActivity class.
 */
package com.fenverex.timr.ui.editing.workingtime

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(EditWorkingTimeActivity::class.java)
