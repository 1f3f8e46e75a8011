/*
 * Builds the Retrofit service interfaces for one base URL and user agent. Each get method
 * assembles a fresh Retrofit instance from three parts: a Gson converter from getGsonFactory,
 * ResultCallAdapterFactory, and an OkHttp client. That client comes from getAnonymousHttpClient
 * or, when an Authentication is given, from getAuthenticatedHttpClient, which also adds an
 * AuthenticationInterceptor. The debug flag is read only while a client is being built, so
 * setDebug must be called before the get methods it should affect.
 */
package com.fenverex.timr.api

import com.google.gson.GsonBuilder
import com.fenverex.timr.api.model.Authentication
import com.fenverex.timr.api.model.PresenceBoardUser
import com.fenverex.timr.api.model.Record
import com.fenverex.timr.api.model.UserAgentInfo
import com.fenverex.timr.api.retrofit.AuthenticationInterceptor
import com.fenverex.timr.api.retrofit.NullOnEmptyConverterFactory
import com.fenverex.timr.api.retrofit.OptionalConverterFactory
import com.fenverex.timr.api.retrofit.ResultCallAdapterFactory
import com.fenverex.timr.api.retrofit.TimrHeaderInterceptor

import java.util.Date
import java.util.concurrent.TimeUnit

import retrofit2.Retrofit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.slf4j.LoggerFactory

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every service uses baseUrl as its Retrofit base URL. Retrofit requires that URL to end in '/',
 * so that relative paths such as api/token resolve beneath it.
 */
class TimrApiBuilder(private var baseUrl: String, private var userAgentInfo: UserAgentInfo) {

    private var debug = false
    /**
     * When verbose is set it takes precedence over debug and logs at BODY level.
     */
    private var verbose = false

    /**
     * Adds a logging interceptor that forwards each line to an SLF4J logger named after the
     * service class, at debug level. With both flags off, the builder is returned unchanged.
     */
    private fun addLoggingInterceptor(builder: OkHttpClient.Builder, loggerClass: Class<*>): OkHttpClient.Builder {

        if (verbose || debug) {
            val customLogger = LoggerFactory.getLogger(loggerClass)

            builder.addInterceptor(
                HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        customLogger.debug(message)
                    }
                }).setLevel(
                    if (verbose) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.BASIC
                    }
                )
            )
        }

        return builder
    }

    private fun getAnonymousHttpClient(
        userAgentInfo: UserAgentInfo,
        clientUuid: String?,
        loggerClass: Class<*>
    ): OkHttpClient.Builder {

        // Raises the read timeout to 60 seconds. Connect and write timeouts keep OkHttp's
        // defaults.
        val builder = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)

        addLoggingInterceptor(builder, loggerClass)

        // The user id is null because this client is anonymous. The logging interceptor was added
        // before this one, so it logs the request as it was before the header interceptor changed
        // it.
        return builder.addInterceptor(TimrHeaderInterceptor(userAgentInfo, "16", clientUuid, null))
    }

    private fun getAuthenticatedHttpClient(
        authInterceptor: AuthenticationInterceptor,
        userAgentInfo: UserAgentInfo,
        clientUuid: String?,
        userId: String?,
        loggerClass: Class<*>
    ): OkHttpClient.Builder {

        val builder = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)

        addLoggingInterceptor(builder, loggerClass)

        // Interceptors run in the order they were added, so authInterceptor receives the request
        // as already changed by the header interceptor.
        builder
            .addInterceptor(TimrHeaderInterceptor(userAgentInfo, "16", clientUuid, userId))
            .addInterceptor(authInterceptor)

        return builder
    }

    /**
     * A new Gson is built for each service. Record and PresenceBoardUser need a JsonType
     * annotation, or PolymorphDeserializer returns null for them. serializeNulls writes null
     * fields as JSON null instead of leaving them out.
     */
    private fun getGsonFactory(): GsonConverterFactory {
        return GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(Record::class.java, PolymorphDeserializer<Record>())
                .registerTypeAdapter(PresenceBoardUser::class.java, PolymorphDeserializer<PresenceBoardUser>())
                .serializeNulls()
                .create()
        )
    }

    /**
     * Anonymous client: requests carry the client headers but no AuthenticationInterceptor.
     */
    fun getClientApi(clientUuid: String?): TimrClientAPI {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(getGsonFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(getAnonymousHttpClient(userAgentInfo, clientUuid, TimrClientAPI::class.java).build())
            .build()
            .create(TimrClientAPI::class.java)
    }

    /**
     * Anonymous like getClientApi, but it logs under the GetAccessTokenAPI name.
     */
    fun getGetAccessTokenAPI(clientUuid: String?): GetAccessTokenAPI {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(getGsonFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(getAnonymousHttpClient(userAgentInfo, clientUuid, GetAccessTokenAPI::class.java).build())
            .build()
            .create(GetAccessTokenAPI::class.java)
    }

    /**
     * Authenticated client. The interceptor is created from the given authentication, and userId
     * also goes into the header interceptor.
     */
    fun getDeleteAccessTokenAPI(
        authentication: Authentication,
        clientUuid: String?,
        userId: String?
    ): DeleteAccessTokenAPI {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(getGsonFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(
                getAuthenticatedHttpClient(
                    AuthenticationInterceptor(authentication),
                    userAgentInfo,
                    clientUuid,
                    userId,
                    DeleteAccessTokenAPI::class.java
                ).build()
            )
            .build()
            .create(DeleteAccessTokenAPI::class.java)
    }

    fun getOfflineApi(authentication: Authentication, clientUuid: String?, userId: String?): TimrOfflineAPI {
        // Retrofit tries converter factories in the order they were added. The null-on-empty and
        // Optional factories must therefore come first, and Gson, which accepts any type, must
        // stay last.
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(OptionalConverterFactory())
            .addConverterFactory(getGsonFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(
                getAuthenticatedHttpClient(
                    AuthenticationInterceptor(authentication),
                    userAgentInfo,
                    clientUuid,
                    userId,
                    TimrOfflineAPI::class.java
                ).build()
            )
            .build()
            .create(TimrOfflineAPI::class.java)

        return api
    }

    /**
     * Anonymous, built the same way as getClientApi.
     */
    fun getRegistrationApi(clientUuid: String?): RegistrationAPI {
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(getGsonFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(getAnonymousHttpClient(userAgentInfo, clientUuid, RegistrationAPI::class.java).build())
            .build()
            .create(RegistrationAPI::class.java)

        return api
    }

    /**
     * Authenticated like getDeleteAccessTokenAPI, with the standard converters only.
     */
    fun getSetupWizardApi(authentication: Authentication, clientUuid: String?, userId: String?): SetupWizardAPI {
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(getGsonFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(
                getAuthenticatedHttpClient(
                    AuthenticationInterceptor(authentication),
                    userAgentInfo,
                    clientUuid,
                    userId,
                    SetupWizardAPI::class.java
                ).build()
            )
            .build()
            .create(SetupWizardAPI::class.java)

        return api
    }

    /**
     * Returns this builder for chaining. Only services built after this call pick up the logging.
     */
    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    companion object {
    }
}
