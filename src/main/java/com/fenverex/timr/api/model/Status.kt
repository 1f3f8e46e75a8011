package com.fenverex.timr.api.model

/**
 * Status of a Subscription as sent by the server. The app reads no constant of it, so none is
 * declared; Gson leaves an unknown name as null.
 */
enum class Status
