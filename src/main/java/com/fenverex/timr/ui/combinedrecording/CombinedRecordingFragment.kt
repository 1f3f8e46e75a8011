package com.fenverex.timr.ui.combinedrecording

import org.slf4j.LoggerFactory

/**
 * Top-level, so it is created once and named after CombinedRecordingFragment.
 */
@Suppress("unused")
private val logger = LoggerFactory.getLogger(CombinedRecordingFragment::class.java)
