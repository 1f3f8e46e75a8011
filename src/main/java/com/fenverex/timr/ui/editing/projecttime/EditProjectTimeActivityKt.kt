/*
 * Declares a file-level SLF4J logger named after EditProjectTimeActivity.
 */
package com.fenverex.timr.ui.editing.projecttime

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(EditProjectTimeActivity::class.java)
