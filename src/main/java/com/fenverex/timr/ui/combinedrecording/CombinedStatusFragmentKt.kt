package com.fenverex.timr.ui.combinedrecording

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-level logger named after CombinedStatusFragment. Being internal, it is visible to the whole
 * module.
 */
internal val logger: Logger = LoggerFactory.getLogger(CombinedStatusFragment::class.java)
