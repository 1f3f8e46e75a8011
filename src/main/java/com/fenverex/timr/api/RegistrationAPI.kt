package com.fenverex.timr.api

import com.fenverex.timr.api.model.RegistrationData

import q9.a_2
import q9.o_2

interface RegistrationAPI {

    /**
     * Served by an anonymous client, so no AuthenticationInterceptor runs for this call.
     */
    @o_2("api/registrationWithoutSetup")
    suspend fun registrationWithoutSetup(@a_2 registrationData: RegistrationData): EmptyResult
}
