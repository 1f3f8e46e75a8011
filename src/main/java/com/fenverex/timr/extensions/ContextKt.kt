/*
 * Logs why this app's earlier processes ended.
 */
package com.fenverex.timr.extensions

import android.app.ActivityManager
import android.content.Context
import org.slf4j.LoggerFactory

fun Context.logAppExitReasons(debug: Boolean) {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null package, pid 0 and limit 0 ask for all records of the calling app; the debug flag
    // only picks the log level.
    val exitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 0)
    val logger = LoggerFactory.getLogger(ActivityManager::class.java)

    exitReasons.forEach {
        if (debug) {
            logger.debug(it.toString())
        } else {
            logger.info(it.toString())
        }
    }
}
