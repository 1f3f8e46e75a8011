package com.fenverex.timr.api

import com.fenverex.timr.api.model.TokenAuthenticationRequestBody
import com.fenverex.timr.api.model.TokenResponse

import q9.a_2
import q9.o_2

interface GetAccessTokenAPI {

    /**
     * Served by an anonymous client, so no AuthenticationInterceptor runs for this call.
     */
    @o_2("api/token")
    suspend fun getAccessToken(@a_2 refreshToken: TokenAuthenticationRequestBody): Result<TokenResponse>
}
