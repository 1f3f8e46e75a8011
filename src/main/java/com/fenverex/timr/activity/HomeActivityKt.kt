package com.fenverex.timr.activity

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A file-level logger that uses HomeActivity's class, so its output is grouped under that name.
 */
private val logger: Logger = LoggerFactory.getLogger(HomeActivity::class.java)
