/*
 * Lets empty response bodies reach the next converter as the JSON literal null instead of an empty
 * stream. It wraps the converter that nextResponseBodyConverter finds after this factory.
 */
package com.fenverex.timr.api.retrofit

import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.lang.reflect.Type

internal class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)

        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) {
                delegate.convert("null".toResponseBody(body.contentType()))
            } else {
                delegate.convert(body)
            }
        }
    }

}
