package com.fenverex.timr.util

import java.net.URLEncoder

/**
 * Makes a value safe for an HTTP header. OkHttp accepts only tab and printable ASCII in header
 * values, so every other character is written as its percent-encoded UTF-8 bytes. Plain ASCII
 * values pass unchanged, e.g. "Zürich" becomes "Z%C3%BCrich".
 */
object HeaderUtil {

    @JvmStatic
    fun encode(value: String): String {
        val result = StringBuilder(value.length)
        var index = 0
        while (index < value.length) {
            val codePoint = value.codePointAt(index)
            val charCount = Character.charCount(codePoint)
            if (codePoint == '\t'.code || codePoint in 0x20..0x7e) {
                result.appendCodePoint(codePoint)
            } else {
                result.append(URLEncoder.encode(value.substring(index, index + charCount), "UTF-8"))
            }
            index += charCount
        }
        return result.toString()
    }
}
