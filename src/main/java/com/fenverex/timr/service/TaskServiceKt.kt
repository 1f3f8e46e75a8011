package com.fenverex.timr.service

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared by the whole package and named after TaskService.
 */
internal val logger: Logger = LoggerFactory.getLogger(TaskService::class.java)
