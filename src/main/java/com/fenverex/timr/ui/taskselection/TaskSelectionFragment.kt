package com.fenverex.timr.ui.taskselection

import org.slf4j.LoggerFactory

/**
 * This is a file-level logger named after TaskSelectionFragment.
 */
private val logger = LoggerFactory.getLogger(TaskSelectionFragment::class.java)
