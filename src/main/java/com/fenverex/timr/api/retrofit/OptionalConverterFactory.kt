/*
 * Serves endpoint return types of Optional<X>. It converts the body with whatever converter the
 * Retrofit instance offers for X, then wraps the result so that null becomes Optional.empty. For
 * any other type it returns null, so Retrofit asks the next factory.
 */
package com.fenverex.timr.api.retrofit

import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.ResponseBody
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional

/**
 * Converter factory which produces converters that convert response bodies into Java Optionals.
 */
internal class OptionalConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (Converter.Factory.getRawType(type) != Optional::class.java) {
            return null
        }

        // X is the upper bound of the first type argument. For example, Optional<List<Foo>> yields
        // List<Foo>.
        val bodyType = Converter.Factory.getParameterUpperBound(0, type as ParameterizedType)

        // responseBodyConverter searches the whole factory list from the start, so any registered
        // factory may handle X.
        val nextConverter: Converter<ResponseBody, *> =
            retrofit.responseBodyConverter<Any>(bodyType, annotations)

        @Suppress("UNCHECKED_CAST")
        return OptionalConverter(nextConverter as Converter<ResponseBody, Any>)
    }

    class OptionalConverter<T : Any>(
        private val delegate: Converter<ResponseBody, T>
    ) : Converter<ResponseBody, Optional<T>> {
        override fun convert(value: ResponseBody): Optional<T> {
            // A null result from the delegate becomes Optional.empty, and any other value is
            // wrapped as present.
            return Optional.ofNullable(delegate.convert(value))
        }
    }

}
