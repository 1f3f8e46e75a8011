/*
 * Holds a new-account registration as a serializable value. Every field has a default, so callers
 * pass only the named arguments they need; the rest stay null, with acceptTerms false,
 * timeZoneOffset 0 and withEmailVerification true.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class RegistrationData(
        val company: String? = null,
        val identifier: String? = null,
        val login: String? = null,
        val firstname: String? = null,
        val lastname: String? = null,
        val email: String? = null,
        val preselectedPlan: String? = null,
        val password: String? = null,
        val acceptTerms: Boolean = false,
        val termsVersion: String? = null,
        val language: String? = null,
        val timeZoneOffset: Int = 0,
        val withEmailVerification: Boolean = true,
        val referrer: String? = null
) : Serializable
