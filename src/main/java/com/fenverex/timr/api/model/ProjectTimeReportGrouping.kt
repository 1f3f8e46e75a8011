package com.fenverex.timr.api.model

/**
 * Defines how the result of a project time report should be grouped.
 */
enum class ProjectTimeReportGrouping { NONE, USER, TASK, USER_AND_TASK }
