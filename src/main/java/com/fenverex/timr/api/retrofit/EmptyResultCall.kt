/*
 * Wraps a Retrofit call so callers only ever receive a response whose body is an EmptyResult. That
 * is Success for a 2xx status, or Error carrying a BackendError for HTTP errors and transport
 * failures. Both paths run through handleResponse or Throwable.getErrorType. Control, cancellation
 * and timeout methods forward to the wrapped call, and clone wraps a clone of it.
 */
package com.fenverex.timr.api.retrofit

import com.fenverex.timr.api.EmptyResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okio.Timeout

internal class EmptyResultCall(private val delegate: Call<EmptyResult>) : Call<EmptyResult> {

    override fun enqueue(callback: Callback<EmptyResult>) {
        synchronized(this) {
            // Callbacks pass this wrapper, not the inner call, so callers see the object they
            // enqueued.
            this.delegate.enqueue(object : Callback<EmptyResult> {
                override fun onResponse(call: Call<EmptyResult>, response: Response<EmptyResult>) {
                    callback.onResponse(
                        this@EmptyResultCall,
                        handleResponse(response)
                    )
                }

                // A transport failure is reported through onResponse as a successful Retrofit
                // response, so the caller's onFailure is never invoked from here.
                override fun onFailure(call: Call<EmptyResult>, throwable: Throwable) {

                    callback.onResponse(
                        this@EmptyResultCall, Response.success(
                            EmptyResult.Error(
                                throwable.getErrorType()
                            )
                        )
                    )
                }
            })
        }
    }

    private fun handleResponse(response: Response<EmptyResult>): Response<EmptyResult> {
        return if (response.isSuccessful) {
            // The success status code is kept, but any body is dropped.
            Response.success(response.code(), EmptyResult.Success)
        } else {
            // Response.success without a code reports 200. The real HTTP status survives only
            // where getErrorType stores it in the BackendError, as with Unexpected.
            Response.success(EmptyResult.Error(response.getErrorType()))
        }
    }

    override fun clone(): EmptyResultCall {
        return EmptyResultCall(delegate.clone())
    }

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request() = delegate.request()

    /**
     * Unlike enqueue, exceptions thrown by the delegate's execute are not turned into an Error
     * here; they reach the caller.
     */
    override fun execute(): Response<EmptyResult> = handleResponse(delegate.execute())

    override fun isExecuted() = delegate.isExecuted

    override fun timeout(): Timeout = delegate.timeout()
}
