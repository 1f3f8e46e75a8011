/*
 * Maps failed HTTP responses and thrown exceptions to BackendError values, which ResultCall and
 * EmptyResultCall place in their Error results. For responses, the status code picks the branch.
 * Only 401, 500 and the catch-all branch read the error body, and reading it consumes it.
 */
package com.fenverex.timr.api.retrofit

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenverex.timr.api.BackendError
import retrofit2.Response
import java.io.IOException
import java.security.GeneralSecurityException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

internal fun Response<*>.getErrorType(): BackendError {
    return when (code()) {
        in 300..399 ->
            BackendError.IncorrectHost
        401 -> {
            // OkHttp lets a response body be read once, so the body is no longer available after
            // this call.
            val string = errorBody()?.string()
            when {
                // A 401 whose body contains "User is disabled" becomes
                // UserVerificationNotCompleted. Any other body, or no body, becomes Unauthorized.
                string?.contains("User is disabled") == true ->
                    BackendError.UserVerificationNotCompleted
                else ->
                    BackendError.Unauthorized
            }
        }
        500 -> {
            val string = errorBody()?.string()
            try {
                val jsonExceptionBody = Gson().fromJson<JsonExceptionBody?>(
                    string,
                    JsonExceptionBody::class.java
                )
                // Only a body whose class_ matches that exact exception name and has a non-null
                // message becomes JsonException; errorId may still be null. Any other parsed body
                // becomes Unexpected with whatever message it carried.
                if (jsonExceptionBody?.class_ == "com.fenverex.timr.api.JsonException" &&
                    jsonExceptionBody.message != null
                ) {
                    BackendError.JsonException(
                        jsonExceptionBody.message,
                        jsonExceptionBody.errorId
                    )
                } else {
                    BackendError.Unexpected(jsonExceptionBody?.message, code())
                }
            } catch (e: JsonSyntaxException) {
                // we do not expect here a JSON object
                BackendError.Unexpected(statusCode = code())
            }
        }
        else -> {
            val string = errorBody()?.string()
            try {
                val jsonExceptionBody = Gson().fromJson<JsonExceptionBody?>(
                    string,
                    JsonExceptionBody::class.java
                )
                // A 404 with body {"message":"x"} gives Unexpected("x", 404). A parse that yields
                // null gives a null message with the status code.
                BackendError.Unexpected(jsonExceptionBody?.message, code())
            } catch (e: JsonSyntaxException) {
                // we do not expect here a JSON object
                BackendError.Unexpected(statusCode = code())
            }
        }
    }
}

/**
 * SSLHandshakeException and SSLException are IOException subclasses, and GeneralSecurityException
 * is not. All of them map to ServerNotReachable. JsonSyntaxException is not an IOException, so it
 * reaches its own branch with its localized message. Anything else keeps its toString as the
 * message.
 */
internal fun Throwable.getErrorType(): BackendError {
    return when (this) {
        is SSLHandshakeException -> BackendError.ServerNotReachable
        is SSLException -> BackendError.ServerNotReachable
        is GeneralSecurityException -> BackendError.ServerNotReachable
        is IOException -> BackendError.ServerNotReachable
        is JsonSyntaxException -> BackendError.Unexpected(localizedMessage, null)
        else -> BackendError.Unexpected(toString(), null)
    }
}
