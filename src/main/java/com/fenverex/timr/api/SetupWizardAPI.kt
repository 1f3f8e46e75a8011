package com.fenverex.timr.api

import com.fenverex.timr.api.model.AuthenticationResponse
import com.fenverex.timr.api.model.SetupWizardInformation

import q9.a_2
import q9.o_2

interface SetupWizardAPI {

    /**
     * Needs an authenticated client, which getSetupWizardApi builds with
     * AuthenticationInterceptor.
     */
    @o_2("timrapi/saveSetupWizardInfoForTimeAccount")
    suspend fun saveSetupWizardInfo(@a_2 setupWizardInfo: SetupWizardInformation): com.fenverex.timr.api.Result<AuthenticationResponse>
}
