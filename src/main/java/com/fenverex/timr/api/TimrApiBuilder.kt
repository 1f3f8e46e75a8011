package com.fenverex.timr.api

import com.google.gson.e_2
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

import o9.s_2

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.slf4j.LoggerFactory

import p9.a_2

/**
 * Every getter builds a new OkHttpClient.Builder and converter factory, so nothing is cached or
 * shared between services.
 */
class TimrApiBuilder(private var baseUrl: String, private var userAgentInfo: UserAgentInfo) {

    private var debug = false
    private var verbose = false

    private fun addLoggingInterceptor(builder: OkHttpClient.Builder, loggerClass: Class<*>): OkHttpClient.Builder {

        // Logging is added only when debug or verbose is on. Verbose logs full bodies, otherwise
        // only request and response lines.
        if (verbose || debug) {
            val customLogger = LoggerFactory.getLogger(loggerClass)

            builder.a(
                HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    // Messages go to an SLF4J logger named after the service interface, at debug
                    // level.
                    override fun log(message: String) {
                        customLogger.debug(message)
                    }
                }).c(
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

        val builder = OkHttpClient.Builder().K(60, TimeUnit.SECONDS)

        addLoggingInterceptor(builder, loggerClass)

        // The anonymous client passes null for userId. Only the authenticated clients send one.
        return builder.a(TimrHeaderInterceptor(userAgentInfo, "16", clientUuid, null))
    }

    private fun getAuthenticatedHttpClient(
        authInterceptor: AuthenticationInterceptor,
        userAgentInfo: UserAgentInfo,
        clientUuid: String?,
        userId: String?,
        loggerClass: Class<*>
    ): OkHttpClient.Builder {

        val builder = OkHttpClient.Builder().K(60, TimeUnit.SECONDS)

        addLoggingInterceptor(builder, loggerClass)

        // Same header interceptor as the anonymous client, but with userId, followed by
        // AuthenticationInterceptor carrying the given credentials.
        builder
            .a(TimrHeaderInterceptor(userAgentInfo, "16", clientUuid, userId))
            .a(authInterceptor)

        return builder
    }

    /**
     * Record and PresenceBoardUser go through PolymorphDeserializer, so both need a JsonType
     * annotation or they deserialize to null.
     */
    private fun getGsonFactory(): a_2 {
        return a_2.a(
            e_2()
                .d(Date::class.java, DateAdapter())
                .d(Record::class.java, PolymorphDeserializer<Record>())
                .d(PresenceBoardUser::class.java, PolymorphDeserializer<PresenceBoardUser>())
                .g()
                .b()
        )
    }

    /**
     * Anonymous service: no AuthenticationInterceptor and no userId.
     */
    fun getClientApi(clientUuid: String?): TimrClientAPI {
        return s_2.b_2()
            .c(baseUrl)
            .b(getGsonFactory())
            .a(ResultCallAdapterFactory())
            .g(getAnonymousHttpClient(userAgentInfo, clientUuid, TimrClientAPI::class.java).b())
            .e()
            .b(TimrClientAPI::class.java)
    }

    fun getGetAccessTokenAPI(clientUuid: String?): GetAccessTokenAPI {
        return s_2.b_2()
            .c(baseUrl)
            .b(getGsonFactory())
            .a(ResultCallAdapterFactory())
            .g(getAnonymousHttpClient(userAgentInfo, clientUuid, GetAccessTokenAPI::class.java).b())
            .e()
            .b(GetAccessTokenAPI::class.java)
    }

    fun getDeleteAccessTokenAPI(
        authentication: Authentication,
        clientUuid: String?,
        userId: String?
    ): DeleteAccessTokenAPI {
        // Authenticated service: a fresh AuthenticationInterceptor wraps the given Authentication
        // for each build.
        return s_2.b_2()
            .c(baseUrl)
            .b(getGsonFactory())
            .a(ResultCallAdapterFactory())
            .g(
                getAuthenticatedHttpClient(
                    AuthenticationInterceptor(authentication),
                    userAgentInfo,
                    clientUuid,
                    userId,
                    DeleteAccessTokenAPI::class.java
                ).b()
            )
            .e()
            .b(DeleteAccessTokenAPI::class.java)
    }

    fun getOfflineApi(authentication: Authentication, clientUuid: String?, userId: String?): TimrOfflineAPI {
        // Converter factories are consulted in the order added. Gson must stay last because it
        // accepts any type and would shadow the empty-body and Optional factories.
        val api = s_2.b_2()
            .c(baseUrl)
            .b(NullOnEmptyConverterFactory())
            .b(OptionalConverterFactory())
            .b(getGsonFactory())
            .a(ResultCallAdapterFactory())
            .g(
                getAuthenticatedHttpClient(
                    AuthenticationInterceptor(authentication),
                    userAgentInfo,
                    clientUuid,
                    userId,
                    TimrOfflineAPI::class.java
                ).b()
            )
            .e()
            .b(TimrOfflineAPI::class.java)

        return api
    }

    fun getRegistrationApi(clientUuid: String?): RegistrationAPI {
        val api = s_2.b_2()
            .c(baseUrl)
            .b(getGsonFactory())
            .a(ResultCallAdapterFactory())
            .g(getAnonymousHttpClient(userAgentInfo, clientUuid, RegistrationAPI::class.java).b())
            .e()
            .b(RegistrationAPI::class.java)

        return api
    }

    fun getSetupWizardApi(authentication: Authentication, clientUuid: String?, userId: String?): SetupWizardAPI {
        val api = s_2.b_2()
            .c(baseUrl)
            .b(getGsonFactory())
            .a(ResultCallAdapterFactory())
            .g(
                getAuthenticatedHttpClient(
                    AuthenticationInterceptor(authentication),
                    userAgentInfo,
                    clientUuid,
                    userId,
                    SetupWizardAPI::class.java
                ).b()
            )
            .e()
            .b(SetupWizardAPI::class.java)

        return api
    }

    /**
     * Returns this builder for chaining. It affects only services built afterwards, since each
     * client reads the flag when it is created.
     */
    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    companion object {
    }
}
