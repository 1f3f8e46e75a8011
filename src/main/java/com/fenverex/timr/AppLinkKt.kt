/*
 * Returns the "url" query parameter only when java.net.URL accepts it; an invalid value is logged
 * and becomes null, and an absent one is null.
 */
@file:JvmName("AppLinkKt")

package com.fenverex.timr

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(AppLink::class.java)

internal fun Uri.getValidatedOnPremiseURL(): String? =
    getQueryParameter("url")?.let { urlString ->
        try {
            // The URL object is built only to validate the string and is then discarded.
            URL(urlString)
            urlString
        } catch (e: MalformedURLException) {
            logger.warn("Invalid onPremiseUrl: $urlString")
            null
        }
    }
