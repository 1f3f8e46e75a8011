/*
 * Report kinds; the filter view model branches on these to pick filter fields.
 */
package com.fenverex.timr.ui.reporting.filter

enum class ReportType {
    WORKING_TIME,
    PROJECT_TIME,
    DRIVE_LOG
}
