/*
 * Adds credentials to every outgoing request according to the subtype of the configured
 * Authentication. A TokenAuthentication sends a Bearer token. A UsernamePasswordAuthentication
 * sends Basic credentials plus a separate identifier header. Any other subtype matches no branch,
 * so the request goes on unchanged.
 */
package com.fenverex.timr.api.retrofit

import com.fenverex.timr.api.model.Authentication
import com.fenverex.timr.api.model.TokenAuthentication
import com.fenverex.timr.api.model.UsernamePasswordAuthentication
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import com.fenverex.timr.util.HeaderUtil
import java.nio.charset.Charset

internal class AuthenticationInterceptor(
    private val authentication: Authentication
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        when (authentication) {
            is TokenAuthentication -> builder.addHeader("Authorization", "Bearer ${authentication.token}")
            is UsernamePasswordAuthentication -> {
                // The Basic user name combines login and identifier. For login "user1" and
                // identifier "tenant1" it is "user1@tenant1" followed by the fixed service suffix.
                val username: String = "${authentication.login}@${authentication.identifier}.service.example"

                val password = authentication.password

                // Credentials.basic Base64-encodes "username:password" using UTF-8, so non-ASCII
                // characters in either part survive.
                builder.addHeader(
                    "Authorization",
                    Credentials.basic(username, password, Charset.forName("UTF-8"))
                )

                // also provide the identifier (tenant) in a separate header
                builder.addHeader(
                    "X-TIMR-Identifier",
                    HeaderUtil.encode(authentication.identifier)
                )
            }
        }

        // The headers are added to a copy built from the original request, and only that copy is
        // passed down the chain.
        return chain.proceed(builder.build())
    }

}
