/*
 * Tests of custom field handling. The working time service's edit validation must refuse a blank
 * mandatory value and a text that is too long. CustomFieldListView must build an option spinner.
 * @Config swaps in a plain Application. The service test builds a ServiceGraph from TimrOptions
 * and closes it in finally.
 */
package com.fenverex.timr.ui.customfields

import android.app.Application
import android.widget.Spinner
import com.fenverex.timr.R
import com.fenverex.timr.data.model.CustomFieldsForRecordType
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.service.ServiceGraph
import com.fenverex.timr.service.WorkingTimeEditError
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The custom field values of an edited working time: a mandatory field left blank and a text over
 * the length limit are refused by the working time service; an option field offers each option.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomFieldValidationTest {

    /**
     * Builds a STRING field definition; the option test changes the type afterwards.
     */
    private fun definition(number: Int, name: String, mandatory: Boolean) = WorkTimeCustomFieldDefinition().apply {
        fieldNumber = number
        fieldName = name
        fieldType = CustomFieldsForRecordType.STRING
        this.mandatory = mandatory
    }

    @Test
    fun mandatoryAndTooLongValuesAreRefused() {
        // The options turn on working time and its mobile and planned recording for the service
        // under test.
        val graph = ServiceGraph(TimrOptions().apply {
            planWorkingTimeRecordingAllowed = true
            workingTimeEnabled = true
            workingTimeRecordingMobileAllowed = true
        })
        try {
            val type = WorkingTimeType().apply { category = WorkingTimeTypeCategory.ATTENDANCE_TIME }
            val definitions = listOf(definition(1, "Site", mandatory = true), definition(2, "Notes", mandatory = false))
            // The times run from three hours ago to one hour ago, so both lie in the past.
            val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -3) }
            val end = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }

            // The same type and times are passed as both the old and new values, and the other
            // arguments are fixed, so the two calls differ only in their custom field values.
            fun validate(values: Map<Int, String?>) = graph.workingTimeService.validateForEdit(
                type, type, start, end, start, end, 0, 0, null, false, values, definitions, null, Calendar.getInstance()
            )

            // A value of one space counts as blank, so mandatory field 1 is reported by its name
            // "Site"; field 2 is optional and holds "ok".
            assertEquals(WorkingTimeEditError.CustomFieldIsMandatory(listOf("Site")), validate(mapOf(1 to " ", 2 to "ok")))
            // 1001 characters in field 2 are over the service's limit; the error names "Notes"
            // while field 1 is filled.
            assertEquals(
                WorkingTimeEditError.CustomFieldInputTooLong(listOf("Notes")),
                validate(mapOf(1 to "North", 2 to "x".repeat(1001)))
            )
        } finally {
            graph.close()
        }
    }

    @Test
    fun optionFieldOffersEachOptionAndReadsTheChosenOne() {
        val definition = definition(1, "Activity", mandatory = false).apply {
            fieldType = CustomFieldsForRecordType.OPTIONS
            // The options are split at commas and trimmed, whatever the spacing, and the spinner
            // puts "---" first: four entries in all.
            fieldOptions = "Meeting, Implementation,Travel"
        }
        // The value "Travel" is preselected, so getViewText returns it without any selection by
        // the test.
        val field = CustomFieldListView(RuntimeEnvironment.getApplication(), 1, "Travel", definition)
        val options = field.findViewById<Spinner>(R.id.customfield_spinner).adapter
        assertEquals(listOf("---", "Meeting", "Implementation", "Travel"), (0 until options.count).map { options.getItem(it) })
        assertEquals("Travel", field.getViewText())
    }
}
