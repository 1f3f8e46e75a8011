/*
 * Called for each request. It sets language, content type, user agent, platform, app version and
 * interface version, plus the device UUID and user id when they are non-blank. The locale is read
 * on every call, so a change to the default locale applies to the next request. addHeader appends,
 * so a header already on the request is kept alongside the new one.
 */
package com.fenverex.timr.api.retrofit

import com.fenverex.timr.api.model.UserAgentInfo
import okhttp3.Interceptor
import okhttp3.Response
import com.fenverex.timr.util.HeaderUtil
import java.util.Locale

/**
 * Interceptor which adds several Timr specific headers.
 */
internal class TimrHeaderInterceptor(
    private val userAgentInfo: UserAgentInfo,
    private val interfaceVersion: String,
    private val deviceUuid: String?,
    private val userId: String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Only the language code, such as "en", is sent, without a region.
        builder.addHeader("Accept-Language", Locale.getDefault().language)
        builder.addHeader("Content-Type", "application/json")

        val userAgent =
            HeaderUtil.encode(userAgentInfo.toString())
        builder.addHeader("User-Agent", userAgent)

        // Unlike User-Agent, these values are added without HeaderUtil.
        builder.addHeader("X-TIMR-Platform", userAgentInfo.deviceInfoPlatform)
        builder.addHeader("X-TIMR-Version", userAgentInfo.versionName)

        builder.addHeader("X-TIMR-Interface-Version", interfaceVersion)

        // add UUID if present
        deviceUuid?.let {
            // A null or blank UUID leaves the header out entirely.
            if (it.isNotBlank()) {
                builder.addHeader("X-TIMR-UUID", it)
            }
        }

        userId?.let {
            // The same rule applies here: a null or blank user id omits the header.
            if (it.isNotBlank()) {
                builder.addHeader("X-TIMR-USERID", it)
            }
        }

        return chain.proceed(builder.build())
    }

}
