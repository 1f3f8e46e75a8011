/*
 * Fetches the install referrer details from the Play install referrer library once and saves them
 * in Preferences as one semicolon-separated string. The saved value also serves as a done marker:
 * if it is non-null, the query is skipped. The connection is asynchronous, so results come back in
 * the listener callback. The callback writes the string only on response code 0 and closes the
 * connection after handling any code.
 */
package com.fenverex.timr.service

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fenverex.timr.util.Preferences
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(InstallReferrerService::class.java)

class InstallReferrerService(private val installReferrerClient: InstallReferrerClient, private val preferences: Preferences) {
    fun queryInstallReferrerAndStoreInPreferences() {
        val installReferrerInDB = preferences.installReferrer
        // Once a referrer string has been saved, every later call returns here without opening a
        // connection.
        if (installReferrerInDB != null) {
            logger.debug("GooglePlay InstallReferrerService: referrer info already present in Preferences")
            return
        }
        // startConnection returns at once, so this method finishes before the referrer is read or
        // stored.
        installReferrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    // OK
                    0 -> {
                        try {
                            // Any exception while reading or storing is only logged, and
                            // Preferences is left unset. A later call therefore queries again.
                            val referrerDetails = installReferrerClient.installReferrer
                            // The keys are written in a fixed order, each as key=value with no
                            // trailing separator, e.g.
                            // installreferrer_url=<referrer>;installreferrer_click_time=<seconds>;…;installreferrer_instant_experience_launched=<flag>.
                            preferences.installReferrer =
                                "installreferrer_url=" + referrerDetails.installReferrer + ";" +
                                        "installreferrer_click_time=" + referrerDetails.referrerClickTimestampSeconds + ";" +
                                        "installreferrer_install_time=" + referrerDetails.installBeginTimestampSeconds + ";" +
                                        "installreferrer_install_version=" + referrerDetails.installVersion + ";" +
                                        "installreferrer_instant_experience_launched=" + referrerDetails.googlePlayInstantParam

                            logger.info("GooglePlay InstallReferrerService: successfully stored referrer info in Preferences")
                        } catch (e: Exception) {
                            logger.warn("GooglePlay InstallReferrerService: failed to store referrer info in Preferences", e)
                        }
                    }
                    1 -> {
                        logger.info("GooglePlay InstallReferrerService: SERVICE_UNAVAILABLE")
                    }
                    2 -> {
                        logger.info("GooglePlay InstallReferrerService: FEATURE_NOT_SUPPORTED")
                    }
                }
                // This runs after every response code, including codes the when does not match,
                // which pass through without a log line.
                installReferrerClient.endConnection()
            }

            // Nothing reconnects here, so the referrer stays unset until the method is called
            // again.
            override fun onInstallReferrerServiceDisconnected() {
                logger.info("GooglePlay InstallReferrerService: Disconnected")
            }
        })
    }
}
