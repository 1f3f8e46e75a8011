package com.fenverex.timr.ui.timeline

import org.slf4j.LoggerFactory

/**
 * File-private logger named after the view model.
 */
private val logger = LoggerFactory.getLogger(TimelineViewModel::class.java)
