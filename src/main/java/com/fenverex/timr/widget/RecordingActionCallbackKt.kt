@file:JvmName("RecordingActionCallbackKt")

package com.fenverex.timr.widget

import org.slf4j.LoggerFactory

/**
 * Internal, so it is shared by this module. Log output is attributed to RecordingActionCallback.
 */
internal val logger = LoggerFactory.getLogger(RecordingActionCallback::class.java)
