/*
 * Copies each request through newBuilder and adds the common headers before passing the rebuilt
 * request down the chain. These are the language from the default locale, a JSON content type, the
 * user agent, platform and version from UserAgentInfo, and a fixed interface version.
 */
package com.fenverex.timr.api

import com.fenverex.timr.api.model.UserAgentInfo
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class TimrHeaderInterceptor(
    private val userAgentInfo: UserAgentInfo,
    private val uuid: String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        val localeLanguage = Locale.getDefault().language
        builder.addHeader("Accept-Language", localeLanguage)
        builder.addHeader("Content-Type", "application/json")
        // OkHttp's addHeader throws on many non-ASCII characters in values, so the user-agent text
        // goes through replaceNonAscii first.
        val userAgent = userAgentInfo.toString().replaceNonAscii()
        builder.addHeader("User-Agent", userAgent)

        builder.addHeader("X-TIMR-Platform", userAgentInfo.deviceInfoPlatform)
        builder.addHeader("X-TIMR-Version", userAgentInfo.versionName)
        builder.addHeader("X-TIMR-Interface-Version", "8")

        // A null or blank uuid leaves the X-TIMR-UUID header out entirely.
        if (!uuid.isNullOrBlank()) {
            builder.addHeader("X-TIMR-UUID", uuid)
        }

        val r = chain.proceed(builder.build())
        return r
    }
}
