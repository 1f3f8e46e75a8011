package com.fenverex.timr.location

import org.slf4j.LoggerFactory

/**
 * Module-wide logger, tagged with the geofence receiver class and used by it.
 */
internal val logger = LoggerFactory.getLogger(LocationBasedGeofenceBroadcastReceiver::class.java)
