/*
 * Contract that authentication interceptors implement so callers can treat them interchangeably.
 */
package com.fenverex.timr.api

import okhttp3.Interceptor

interface AuthenticationInterceptor : Interceptor
