package com.fenverex.timr.ui.editing.drivelog

import org.slf4j.LoggerFactory

/**
 * File-level logger named after EditDriveLogActivity, so entries carry that class name.
 */
private val logger = LoggerFactory.getLogger(EditDriveLogActivity::class.java)
