package com.fenverex.timr.api.model

/**
 * Type of an OvertimeRule as sent by the server. The app reads no constant of it, so none is
 * declared; Gson leaves an unknown name as null.
 */
enum class OvertimeRuleType
