package com.fenverex.timr.api.model

/**
 * Plan category of the account as the server sends it; mapped by name onto the data model's
 * PlanCategory.
 */
enum class PlanCategory {
    TRIAL, PROFESSIONAL, FREE, ENTERPRISE, STARTER
}
