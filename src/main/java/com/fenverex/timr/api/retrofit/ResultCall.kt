/*
 * Wraps a Call<T> so callers receive Result<T>: Success with the body, or Error with a
 * BackendError. Transport failures are also delivered through onResponse. The type field is the
 * inner response type chosen by ResultCallAdapterFactory. It is used only to recognise Optional,
 * so that a 204 No Content can succeed. Other Call methods forward to the delegate.
 */
package com.fenverex.timr.api.retrofit

import com.fenverex.timr.api.BackendError
import com.fenverex.timr.api.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.Request
import okio.Timeout
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional

internal class ResultCall<T>(
    private val delegate: Call<T>,
    private val type: Type
) : Call<Result<T>> {


    /**
     * The callback receives this wrapper, and every outcome, including failures, arrives through
     * onResponse.
     */
    override fun enqueue(callback: Callback<Result<T>>) {
        synchronized(this) {
            this.delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(
                        this@ResultCall,
                        handleResponse(response)
                    )
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {

                    callback.onResponse(
                        this@ResultCall,
                        Response.success<Result<T>>(
                            Result.Error<T>(
                                throwable.getErrorType()
                            )
                        )
                    )
                }
            })
        }
    }

    private fun handleResponse(response: Response<T>): Response<Result<T>> {
        return if (response.isSuccessful) {
            val body = response.body()

            val statusCode = response.code()

            Response.success(
                statusCode,
                when {
                    // Retrofit skips the body converter for 204, so the body is null even for
                    // Optional types. With an Optional type, 204 gives Success(Optional.empty()).
                    // With a plain type, 204 gives Error(EmptyBody), as does a 200 with a null
                    // body.
                    body == null && statusCode == 204 && isOptional() ->
                        Result.Success(Optional.empty<T>() as T)
                    body == null -> Result.Error(BackendError.EmptyBody)
                    else -> Result.Success(body)
                }
            )
        } else {
            val backendError = response.getErrorType()

            // The wrapped response reports 200. The original status is kept only inside the
            // BackendError.
            Response.success<Result<T>>(Result.Error<T>(backendError))
        }
    }

    /**
     * The method checks only the raw type, so Optional<Foo> and Optional<List<Foo>> both count.
     */
    private fun isOptional(): Boolean {
        val type = type

        return type is ParameterizedType && type.rawType == Optional::class.java
    }

    override fun clone(): ResultCall<T> = ResultCall(delegate.clone(), type)

    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun isCanceled(): Boolean = delegate.isCanceled

    /**
     * Exceptions from the delegate's execute propagate to the caller rather than becoming an
     * Error.
     */
    override fun execute(): Response<Result<T>> = handleResponse(delegate.execute())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun timeout(): Timeout = delegate.timeout()

}
