/*
 * Five plan categories, from TRIAL to STARTER.
 */
package com.fenverex.timr.data.model

enum class PlanCategory {
    TRIAL, PROFESSIONAL, FREE, ENTERPRISE, STARTER
}
