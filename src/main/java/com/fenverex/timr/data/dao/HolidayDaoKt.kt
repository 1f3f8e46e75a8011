package com.fenverex.timr.data.dao

import org.slf4j.LoggerFactory

/**
 * Module-internal logger named after HolidayDao. HolidayDao uses it to log holiday updates.
 */
internal val logger = LoggerFactory.getLogger(HolidayDao::class.java)
