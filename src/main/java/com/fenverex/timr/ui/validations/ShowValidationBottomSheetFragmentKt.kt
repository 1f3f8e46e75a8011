package com.fenverex.timr.ui.validations

import org.slf4j.LoggerFactory

/**
 * File-level logger for this file, tagged with the fragment class.
 */
private val logger = LoggerFactory.getLogger(ShowValidationBottomSheetFragment::class.java)
