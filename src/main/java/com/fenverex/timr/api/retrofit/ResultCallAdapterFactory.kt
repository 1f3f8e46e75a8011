/*
 * Retrofit consults this factory for each service method's return type. Call<Result<X>> is adapted
 * into a ResultCall whose body is converted as X. Call<EmptyResult> is adapted into an
 * EmptyResultCall whose body is converted as Unit. Any other type gets null, so Retrofit tries
 * other adapter factories.
 */
package com.fenverex.timr.api.retrofit

import com.fenverex.timr.api.EmptyResult
import com.fenverex.timr.api.Result
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (returnType !is ParameterizedType) {
            return null
        }

        if (returnType.rawType != Call::class.java) {
            return null
        }

        // For Call<Result<Foo>>, this yields Result<Foo>.
        val callType = getParameterUpperBound(0, returnType)

        if (callType is ParameterizedType &&
            callType.rawType == Result::class.java
        ) {
            // For Call<Result<Optional<Foo>>>, resultType is Optional<Foo>. That type selects the
            // Optional body converter and lets ResultCall recognise a 204.
            val resultType = getParameterUpperBound(0, callType)

            return object : CallAdapter<Any, Call<Result<Any>>> {

                override fun responseType(): Type {
                    return resultType
                }

                override fun adapt(call: Call<Any>): Call<Result<Any>> {
                    return ResultCall(
                        call,
                        resultType
                    )
                }
            }
        } else if (callType == EmptyResult::class.java) {
            return object : CallAdapter<EmptyResult, Call<EmptyResult>> {

                override fun responseType(): Type {
                    // The body is converted as Unit and never read, because EmptyResultCall uses
                    // only the status.
                    return Unit::class.java
                }

                override fun adapt(call: Call<EmptyResult>): Call<EmptyResult> {
                    return EmptyResultCall(call)
                }
            }
        }

        return null
    }

}
