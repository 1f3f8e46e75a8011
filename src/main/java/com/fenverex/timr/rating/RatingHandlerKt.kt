/*
 * Second logger for RatingHandler, used by its mail-error path.
 */
@file:JvmName("RatingHandlerKt")

package com.fenverex.timr.rating

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(RatingHandler::class.java)
