/*
 * Login input carrying login, password, identifier and optional on-premise URL.
 */
package com.fenverex.timr.ui.login

class UsernamePasswordLoginInformation(
    val login: String,
    val password: String,
    val identifier: String,
    override val onPremiseUrl: String?
) : LoginInformation
