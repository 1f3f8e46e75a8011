@file:JvmName("AlarmControllerKt")

package com.fenverex.timr.notifications

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Top-level logger used by AlarmController and named after that class.
 */
internal val logger: Logger = LoggerFactory.getLogger(AlarmController::class.java)
