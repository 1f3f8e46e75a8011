/*
 * Shared SLF4J logger for AddTaskViewModel's warnings and errors.
 */
package com.fenverex.timr.ui.addtask

import org.slf4j.LoggerFactory

internal val logger = LoggerFactory.getLogger(AddTaskViewModel::class.java)
