/*
 * Logger for the push classes, named after FcmListenerService.
 */
@file:JvmName("FcmListenerServiceKt")

package com.fenverex.timr.push

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val fcmLog: Logger = LoggerFactory.getLogger(FcmListenerService::class.java)
