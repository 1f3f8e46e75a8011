package com.fenverex.timr.location

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared by the whole package and tagged with the service class.
 */
internal val logger: Logger = LoggerFactory.getLogger(LocationBasedReminderService::class.java)
