package com.fenverex.timr.api

import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.api.model.IdentifierRegistrationResponse

import q9.f_2
import q9.t_2

/**
 * Both endpoints are served by getClientApi's anonymous client, which attaches no
 * AuthenticationInterceptor.
 */
interface TimrClientAPI {

    @f_2("api/client/identifier/validate")
    suspend fun checkIdentifierForRegistration(@t_2("identifier") identifier: String): Result<IdentifierRegistrationResponse>

    @f_2("api/client/identifier/authmethods")
    suspend fun authMethods(@t_2("identifier") identifier: String): Result<AuthMethods>
}
