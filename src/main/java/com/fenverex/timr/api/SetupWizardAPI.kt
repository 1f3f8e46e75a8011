/*
 * Retrofit endpoint that posts setup wizard information for a time account and returns an
 * AuthenticationResponse wrapped in Result.
 */
package com.fenverex.timr.api

import com.fenverex.timr.api.model.AuthenticationResponse
import com.fenverex.timr.api.model.SetupWizardInformation

import retrofit2.http.Body
import retrofit2.http.POST

interface SetupWizardAPI {

    @POST("timrapi/saveSetupWizardInfoForTimeAccount")
    suspend fun saveSetupWizardInfo(@Body setupWizardInfo: SetupWizardInformation): com.fenverex.timr.api.Result<AuthenticationResponse>
}
