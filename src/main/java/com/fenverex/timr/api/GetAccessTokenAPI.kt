/*
 * Retrofit endpoint that POSTs the authentication body to api/token and returns the token response
 * wrapped in Result.
 */
package com.fenverex.timr.api

import com.fenverex.timr.api.model.TokenAuthenticationRequestBody
import com.fenverex.timr.api.model.TokenResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface GetAccessTokenAPI {

    @POST("api/token")
    suspend fun getAccessToken(@Body refreshToken: TokenAuthenticationRequestBody): Result<TokenResponse>
}
