package com.fenverex.timr.service

import org.slf4j.LoggerFactory

/**
 * File-private logger tagged with AnalyticsService.
 */
private val logger = LoggerFactory.getLogger(AnalyticsService::class.java)
