/*
 * Holds a file-level logger tagged with the PresenceBoardViewModel class.
 */
package com.fenverex.timr.ui.presenceboard

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(PresenceBoardViewModel::class.java)
