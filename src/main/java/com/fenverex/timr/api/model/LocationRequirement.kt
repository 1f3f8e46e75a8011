package com.fenverex.timr.api.model

/**
 * Location requirement as sent by the server; TimrOptionsMapper maps it by name to the data
 * model's LocationRequirement.
 */
enum class LocationRequirement {
    OFF, IF_AVAILABLE, REQUIRED, REQUIRED_100, REQUIRED_250, REQUIRED_1000
}
