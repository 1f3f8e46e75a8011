package com.fenverex.timr.api.model

/**
 * The platform a record's start or end was made on. Only the platform the app checks for is
 * declared; Gson reads any other value as null.
 */
enum class Platform {
    TOUR_MOBILE
}
