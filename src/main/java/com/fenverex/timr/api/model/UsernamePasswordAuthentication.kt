/*
 * Authentication implementation that holds a login, a password and an identifier as read-only
 * properties.
 */
package com.fenverex.timr.api.model

class UsernamePasswordAuthentication(
    val login: String,
    val password: String,
    val identifier: String
) : Authentication
