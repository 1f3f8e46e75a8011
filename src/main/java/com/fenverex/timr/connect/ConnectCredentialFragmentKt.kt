/*
 * Holds, at file level, the logger used by ConnectCredentialFragment.
 */
@file:JvmName("ConnectCredentialFragmentKt")

package com.fenverex.timr.connect

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(ConnectCredentialFragment::class.java)
