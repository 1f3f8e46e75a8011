package com.fenverex.timr.api.model

/** Information about the client's push token */
data class PushRegistrationInfo(
    /** The push token obtained from the push provider */
    val pushToken: String,

    /** The type of device to which the push tokens are provided (e.g. "android" or "ios") */
    val deviceType: String,

    /** An identifier of the application used for push delivery */
    val pushAppName: String,
)
