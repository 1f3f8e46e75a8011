@file:JvmName("LocationRequiredDialogFragmentKt")

package com.fenverex.timr.location

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Top-level logger used by LocationRequiredDialogFragment and named after that class.
 */
internal val logger: Logger = LoggerFactory.getLogger(LocationRequiredDialogFragment::class.java)
