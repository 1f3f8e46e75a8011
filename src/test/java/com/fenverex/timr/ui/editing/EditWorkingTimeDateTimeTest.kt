/*
 * Tests the date-time rules of EditWorkingTimeViewModel under a day range of 5. It stores options
 * in Preferences and gets the view model's factory by injecting a bare EditWorkingTimeActivity. It
 * then initializes the view model with a working time from 00:10 to 00:40 today. Then it validates
 * two changes and reads the result from dateTimeChangeableValidationState: an end moved to
 * tomorrow is NOT_ALLOWED_TIME_IN_FUTURE, while 00:05 to 00:30 today is ALLOWED.
 */
package com.fenverex.timr.ui.editing

import android.os.Looper
import com.fenverex.timr.api.model.DurationUnit
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.data.model.DateTimeChangeable
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.service.DateTimeChangeableResult
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeViewModel
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimeHelper
import dagger.android.HasAndroidInjector
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Editing the start and end of a recorded working time under a day range: moving the end into the
 * future is refused, a change within today is allowed.
 */
@RunWith(RobolectricTestRunner::class)
class EditWorkingTimeDateTimeTest {

    /**
     * Today's date at the given hour and minute, with seconds and milliseconds cleared so equal
     * calls give equal instants.
     */
    private fun today(hour: Int, minute: Int = 0): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun changeIntoTheFutureIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        // The options are written before the view model is created.
        Preferences(app).timrOptions = TimrOptions().apply {
            workingTimeDateTimeChangeable = DateTimeChangeable.ALLOWED_DAY_RANGE
            workingTimeDateTimeDayRange = 5
        }
        // The activity is constructed but never launched; it serves only to receive the injected
        // viewModelFactory.
        val activity = EditWorkingTimeActivity()
        (app as HasAndroidInjector).androidInjector().inject(activity)
        val viewModel = activity.viewModelFactory.create(EditWorkingTimeViewModel::class.java)

        val type = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-work"
            name = "Work"
            category = WorkingTimeTypeCategory.ATTENDANCE_TIME
            editUnit = com.fenverex.timr.data.model.DurationUnit.MINUTES
        }
        // The recorded time uses the API model's WorkingTimeType, which shares the id "wtt-work"
        // with the data model type passed beside it.
        val recorded = WorkingTime(
            recordId = "wt-1",
            start = today(0, 10).time,
            startTimeZone = TimeHelper.getTimezoneString(today(0, 10)),
            end = today(0, 40).time,
            endTimeZone = TimeHelper.getTimezoneString(today(0, 40)),
            workingTimeType = com.fenverex.timr.api.model.WorkingTimeType(
                "wtt-work", 1L, "Work", null, com.fenverex.timr.api.model.WorkingTimeTypeCategory.ATTENDANCE_TIME,
                DurationUnit.MINUTES, nonCreditableDeductible = null, creditability = null, initiated = null, archived = false
            ),
            editUnit = DurationUnit.MINUTES,
            validationResults = null,
            workingTimeDateSpan = null,
            workingTimeRequest = null,
        )
        viewModel.initialize(recorded, type)
        // Runs any work that initialize posted to the main looper before validating.
        shadowOf(Looper.getMainLooper()).idle()

        // The end at 00:40 moved forward one day, which lies after the present.
        val tomorrow = today(0, 40).apply { add(Calendar.DAY_OF_MONTH, 1) }
        viewModel.validateDateTimeChangeable(today(0, 10), tomorrow, 0)
        assertEquals(DateTimeChangeableResult.NOT_ALLOWED_TIME_IN_FUTURE, viewModel.dateTimeChangeableValidationState.value)

        // Both new times fall on today and lie in the past when the test runs after 00:30.
        viewModel.validateDateTimeChangeable(today(0, 5), today(0, 30), 0)
        assertEquals(DateTimeChangeableResult.ALLOWED, viewModel.dateTimeChangeableValidationState.value)
    }
}
