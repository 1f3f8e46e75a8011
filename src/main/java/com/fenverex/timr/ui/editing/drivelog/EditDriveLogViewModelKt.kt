@file:JvmName("EditDriveLogViewModelKt")

package com.fenverex.timr.ui.editing.drivelog

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared at file level and named after the view model class, so its log lines show that class
 * name.
 */
internal val logger: Logger = LoggerFactory.getLogger(EditDriveLogViewModel::class.java)
