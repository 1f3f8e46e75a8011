/*
 * Holds the logger that the venue detail view model writes to, named after its class.
 */
package com.fenverex.timr.ui.venues.add

import org.slf4j.LoggerFactory

internal val logger = LoggerFactory.getLogger(VenueDetailViewModel::class.java)
