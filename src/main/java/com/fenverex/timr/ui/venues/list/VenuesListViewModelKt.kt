package com.fenverex.timr.ui.venues.list

import org.slf4j.LoggerFactory

/**
 * Package-level logger for the venue list, named after VenuesListViewModel.
 */
internal val logger = LoggerFactory.getLogger(VenuesListViewModel::class.java)
