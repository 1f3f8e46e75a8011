@file:JvmName("LoginViewModelKt")

package com.fenverex.timr.ui.login

import org.slf4j.LoggerFactory

/**
 * Shared by the login package and named after LoginViewModel's class.
 */
internal val logger = LoggerFactory.getLogger(LoginViewModel::class.java)
