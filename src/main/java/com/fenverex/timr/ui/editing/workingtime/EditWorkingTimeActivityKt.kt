package com.fenverex.timr.ui.editing.workingtime

import org.slf4j.LoggerFactory

/**
 * File-level logger; entries from this file are attributed to EditWorkingTimeActivity.
 */
private val logger = LoggerFactory.getLogger(EditWorkingTimeActivity::class.java)
