/*
 * Holds the package-level SLF4J logger that TaskBudgetViewModel uses.
 */
package com.fenverex.timr.ui.taskbudget

import org.slf4j.LoggerFactory

internal val logger = LoggerFactory.getLogger(TaskBudgetViewModel::class.java)
