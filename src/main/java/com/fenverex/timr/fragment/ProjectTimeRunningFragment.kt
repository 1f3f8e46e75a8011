package com.fenverex.timr.fragment

import org.slf4j.LoggerFactory

/**
 * File-private logger named after ProjectTimeRunningFragment, so its log lines are tagged with
 * that class.
 */
private val logger = LoggerFactory.getLogger(ProjectTimeRunningFragment::class.java)
