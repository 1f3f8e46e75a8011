/*
 * Signs each request with HTTP Basic credentials built from the login and identifier, and also
 * sends both as X-TIMR headers.
 */
package com.fenverex.timr.api

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class UsernamePasswordAuthenticationInterceptor(
    private val identifier: String,
    private val login: String,
    private val password: String,
) : AuthenticationInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        val loginMail = "$login@$identifier.tracker.example"
        builder.addHeader("Authorization", Credentials.basic(loginMail, password, charset("UTF-8")))

        builder.addHeader("X-TIMR-Identifier", identifier.replaceNonAscii())
        builder.addHeader("X-TIMR-Login", login.replaceNonAscii())

        val n = builder.build()
        val r = chain.proceed(n)
        return r
    }
}
