/*
 * Turns transport failures and unwanted HTTP statuses into exceptions, so callers of this
 * interceptor only get back a 200 or 204 response. Exceptions from chain.proceed are mapped by
 * type to a ConnectionException with code 701 for TLS and security errors, or 700 for other I/O
 * errors. The status code then picks the outcome. A 401 body is checked for a disabled-user
 * marker. A 500 body containing JsonException is parsed with Gson into JsonExceptionBody and
 * rethrown as JsonException. Every other status becomes a ConnectionException.
 */
package com.fenverex.timr.api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.timr.api.model.exception.JsonExceptionBody
import java.io.IOException
import java.net.HttpURLConnection
import java.security.GeneralSecurityException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Response

class CustomExceptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // SSLHandshakeException is a subclass of SSLException, and both are IOExceptions, so this
        // catch order gives each its own message instead of letting them fall into the generic 700
        // branch.
        val response = try {
            chain.proceed(chain.request())
        } catch (e: SSLHandshakeException) {
            throw ConnectionException("SSLHandshakeException exception while syncing: ${e.message}", 701)
        } catch (e: SSLException) {
            throw ConnectionException("${e.message}", 701)
        } catch (e: GeneralSecurityException) {
            throw ConnectionException("GeneralSecurityException exception while syncing: ${e.message}", 701)
        } catch (e: IOException) {
            throw ConnectionException("IOException exception while syncing: ${e.message}", 700)
        }
        when (response.code) {
            // Only these two statuses pass through; a 201, for example, reaches the else branch,
            // is closed and is thrown as a ConnectionException with code 201.
            200, 204 -> return response
            // string() reads the whole body and closes it, so this branch needs no explicit close.
            401 -> if (response.body?.string()?.contains("User is disabled") == true) {
                throw ConnectionException("User is disabled", 702)
            } else {
                throw ConnectionException("User not allowed", HttpURLConnection.HTTP_UNAUTHORIZED)
            }
            403 -> { response.close(); throw ConnectionException("forbidden", HttpURLConnection.HTTP_FORBIDDEN) }
            500 -> {
                val body = response.body?.string()
                if (body?.contains("JsonException") == true) {
                    val jsonExceptionBody = try {
                        val gson = Gson()
                        gson.fromJson(body, JsonExceptionBody::class.java)
                    } catch (e: JsonSyntaxException) {
                        throw ConnectionException("JSON response parsing error", HttpURLConnection.HTTP_INTERNAL_ERROR)
                    }
                    // A parsed body whose message is null is reported as a plain 500
                    // ConnectionException instead of a JsonException.
                    throw JsonException(jsonExceptionBody.message ?: throw ConnectionException(null, HttpURLConnection.HTTP_INTERNAL_ERROR), jsonExceptionBody.refreshNecessary)
                } else {
                    throw ConnectionException(null, HttpURLConnection.HTTP_INTERNAL_ERROR)
                }
            }
            302, 301 -> { response.close(); throw ConnectionException("server not reachable", 701) }
            else -> { response.close(); throw ConnectionException(null, response.code) }
        }
    }
}
