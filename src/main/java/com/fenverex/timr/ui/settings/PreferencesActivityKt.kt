/*
 * Holds the shared SLF4J logger for this package, named after PreferencesActivity.
 */
@file:JvmName("PreferencesActivityKt")

package com.fenverex.timr.ui.settings

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(PreferencesActivity::class.java)
