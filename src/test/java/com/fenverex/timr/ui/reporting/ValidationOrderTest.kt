/*
 * Checks how validation results are ordered and ranked: sortedBySeverityAndName must put the
 * highest severity first and use the message to break ties. highestSeverity must return the top
 * severity in the list.
 */
package com.fenverex.timr.ui.reporting

import com.fenverex.timr.api.model.RecordingValidationResult
import com.fenverex.timr.api.model.Severity
import com.fenverex.timr.extensions.highestSeverity
import com.fenverex.timr.extensions.sortedBySeverityAndName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationOrderTest {

    /**
     * Every result shares the same date and message code, so only severity and message can decide
     * the order.
     */
    private fun result(id: String, severity: Severity, message: String) = RecordingValidationResult(
        validationId = id, date = "2024-03-04", severity = severity, messageCode = "CODE",
        message = message, record = null, recordRef = null, status = null, allowedTargetStatuses = null,
    )

    @Test
    fun validationsAreSortedByHighestSeverityThenMessage() {
        val results = listOf(
            result("1", Severity.INFO, "a"),
            result("2", Severity.CRITICAL, "b"),
            result("3", Severity.MINOR, "c"),
            result("4", Severity.CRITICAL, "a"),
            result("5", Severity.MAJOR, "d"),
        )
        // Ids 4 and 2 are both critical and are ordered by message, a before b. Major, minor and
        // info follow.
        assertEquals(listOf("4", "2", "5", "3", "1"), results.sortedBySeverityAndName.map { it.validationId })
        assertEquals(Severity.CRITICAL, results.highestSeverity)
    }
}
