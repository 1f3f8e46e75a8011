package com.fenverex.timr.api

import com.fenverex.timr.api.model.TokenDeleteRequestBody

import q9.a_2
import q9.h_2

interface DeleteAccessTokenAPI {

    /**
     * hasBody is set because this DELETE carries the token request body.
     */
    @h_2(path = "api/token", method = "DELETE", hasBody = true)
    suspend fun deleteAccessToken(@a_2 requestBody: TokenDeleteRequestBody): EmptyResult
}
