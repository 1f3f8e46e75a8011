/*
 * Anonymous Retrofit endpoints that send a client identifier as a query parameter. One validates
 * the identifier for registration, and the other fetches the authentication methods available for
 * it.
 */
package com.fenverex.timr.api

import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.api.model.IdentifierRegistrationResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface TimrClientAPI {

    @GET("api/client/identifier/validate")
    suspend fun checkIdentifierForRegistration(@Query("identifier") identifier: String): Result<IdentifierRegistrationResponse>

    @GET("api/client/identifier/authmethods")
    suspend fun authMethods(@Query("identifier") identifier: String): Result<AuthMethods>
}
