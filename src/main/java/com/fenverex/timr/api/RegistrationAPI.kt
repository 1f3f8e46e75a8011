/*
 * Retrofit endpoint that posts registration data to api/registrationWithoutSetup. It reports only
 * success or a BackendError.
 */
package com.fenverex.timr.api

import com.fenverex.timr.api.model.RegistrationData

import retrofit2.http.Body
import retrofit2.http.POST

interface RegistrationAPI {

    @POST("api/registrationWithoutSetup")
    suspend fun registrationWithoutSetup(@Body registrationData: RegistrationData): EmptyResult
}
