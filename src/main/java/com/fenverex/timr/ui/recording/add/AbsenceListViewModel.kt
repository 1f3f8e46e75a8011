package com.fenverex.timr.ui.recording.add

import org.slf4j.LoggerFactory

/**
 * File-private, so it does not clash with the same-named logger in RecordingAddViewModel.kt.
 */
private val logger = LoggerFactory.getLogger(RecordingAddViewModel::class.java)
