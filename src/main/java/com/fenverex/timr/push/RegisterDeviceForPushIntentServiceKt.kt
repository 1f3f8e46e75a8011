/*
 * Logger for push device registration, named after RegisterDeviceForPushIntentService.
 */
@file:JvmName("RegisterDeviceForPushIntentServiceKt")

package com.fenverex.timr.push

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val registerDeviceLog: Logger = LoggerFactory.getLogger(RegisterDeviceForPushIntentService::class.java)
