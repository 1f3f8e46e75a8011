package com.fenverex.timr.service

import org.slf4j.LoggerFactory

/**
 * Named after WorkingAndProjectTimeService, so entries share that class's logger name.
 */
private val logger = LoggerFactory.getLogger(WorkingAndProjectTimeService::class.java)
