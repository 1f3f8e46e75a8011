@file:JvmName("RecordingActionActivityKt")

package com.fenverex.timr.notifications

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Module-wide logger that reports under RecordingActionActivity's class name.
 */
internal val logger: Logger = LoggerFactory.getLogger(RecordingActionActivity::class.java)
