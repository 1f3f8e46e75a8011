/*
 * Login input carrying a token and an optional on-premise URL.
 */
package com.fenverex.timr.ui.login

class TokenLoginInformation(
    val token: String,
    override val onPremiseUrl: String?
) : LoginInformation
