package com.fenverex.timr.util

import org.slf4j.LoggerFactory

/**
 * A file-private logger, named after the Preferences class.
 */
private val logger = LoggerFactory.getLogger(Preferences::class.java)
