package com.fenverex.timr.ui.taskdetail

import org.slf4j.LoggerFactory

/**
 * File-level logger named after TaskDetailActivity, so its output is attributed to that class.
 */
private val logger = LoggerFactory.getLogger(TaskDetailActivity::class.java)
