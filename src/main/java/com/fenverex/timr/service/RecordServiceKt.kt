package com.fenverex.timr.service

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This logger is file-private, so other files may reuse the name.
 */
private val logger: Logger = LoggerFactory.getLogger(RecordService::class.java)
