/*
 * OkHttp interceptor that attaches credentials to every request passing through it: a Basic
 * Authorization header built from the login, identifier and password, plus identifier and login
 * headers encoded through HeaderUtil, before handing the rebuilt request down the chain.
 */
package com.fenverex.timr.api

import java.io.IOException
import java.nio.charset.Charset

import com.fenverex.timr.util.HeaderUtil

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class TimrAuthenticationInterceptor(
        private val identifier: String,
        private val login: String,
        private val password: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val new = chain.request().newBuilder()

        // Basic auth user has the form "<login>@<identifier>.timr.com"
        val login = this@TimrAuthenticationInterceptor.login + '@'.toString() + identifier + ".timr.com"
        val password = this@TimrAuthenticationInterceptor.password
        val charset = Charset.forName("UTF-8")
        new.addHeader("Authorization", Credentials.basic(login, password, charset))
        new.addHeader("X-TIMR-Identifier", HeaderUtil.encode(identifier))
        // Uses the plain login field, not the local composed address that shadows it above.
        new.addHeader("X-TIMR-Login", HeaderUtil.encode(this@TimrAuthenticationInterceptor.login))

        // The downstream response is returned unchanged.
        return chain.proceed(new.build())
    }
}
