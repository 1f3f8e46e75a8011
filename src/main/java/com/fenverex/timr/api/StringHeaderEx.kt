package com.fenverex.timr.api

import com.fenverex.timr.util.HeaderUtil

/**
 * The value made safe for an HTTP header, as HeaderUtil.encode does it.
 */
internal fun String.replaceNonAscii(): String = HeaderUtil.encode(this)
