package com.fenverex.timr.ui.timeline

import org.slf4j.LoggerFactory

/**
 * File-private logger named after the fragment; other files keep their own.
 */
private val logger = LoggerFactory.getLogger(WorkingTimeTimelineFragment::class.java)
