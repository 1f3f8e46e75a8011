/*
 * Holds the shared logger for this package, named after SetupWizardViewModel.
 */
package com.fenverex.timr.ui.setupwizard

import org.slf4j.LoggerFactory

internal val logger = LoggerFactory.getLogger(SetupWizardViewModel::class.java)
