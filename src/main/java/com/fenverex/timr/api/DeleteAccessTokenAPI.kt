/*
 * Retrofit endpoint that revokes a token by sending a DELETE to api/token with a JSON body.
 */
package com.fenverex.timr.api

import com.fenverex.timr.api.model.TokenDeleteRequestBody

import retrofit2.http.Body
import retrofit2.http.HTTP

interface DeleteAccessTokenAPI {

    @HTTP(path = "api/token", method = "DELETE", hasBody = true)
    suspend fun deleteAccessToken(@Body requestBody: TokenDeleteRequestBody): EmptyResult
}
