/*
 * Holds the slf4j logger that MoreFragment writes to.
 */
package com.fenverex.timr.ui.status

import org.slf4j.LoggerFactory

internal val moreFragmentLogger = LoggerFactory.getLogger(MoreFragment::class.java)
