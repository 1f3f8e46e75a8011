/*
 * Implements Authentication with one token string; as a plain class, instances compare by
 * identity, not by token.
 */
package com.fenverex.timr.api.model

class TokenAuthentication(val token: String) : Authentication
