package com.fenverex.timr.fragment

import org.slf4j.LoggerFactory

/**
 * File-private logger named after WorkingTimeAddFragment, so its log lines are tagged with that
 * class.
 */
private val logger = LoggerFactory.getLogger(WorkingTimeAddFragment::class.java)
