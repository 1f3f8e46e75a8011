@file:JvmName("TimeValidationServiceKt")

package com.fenverex.timr.service

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Top-level and internal, so the whole package logs under the TimeValidationService category.
 */
internal val logger: Logger = LoggerFactory.getLogger(TimeValidationService::class.java)
