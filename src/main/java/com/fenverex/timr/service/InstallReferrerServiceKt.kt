@file:JvmName("InstallReferrerServiceKt")

package com.fenverex.timr.service

import org.slf4j.LoggerFactory

/**
 * Internal top-level logger, visible across the module and named after InstallReferrerService.
 */
internal val logger = LoggerFactory.getLogger(InstallReferrerService::class.java)
