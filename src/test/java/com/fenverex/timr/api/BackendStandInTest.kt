package com.fenverex.timr.api

import android.view.LayoutInflater
import android.widget.Spinner
import backendstub.BackendStub
import com.fenverex.timr.R
import com.fenverex.timr.api.model.DriveLog
import com.fenverex.timr.api.model.RefreshStatus
import com.fenverex.timr.api.model.RegistrationData
import com.fenverex.timr.api.model.TimeAccountsCriteria
import com.fenverex.timr.api.model.TokenAuthentication
import com.fenverex.timr.api.model.TokenAuthenticationRequestBody
import com.fenverex.timr.api.model.TokenDeleteRequestBody
import com.fenverex.timr.api.model.UsernamePasswordAuthentication
import com.fenverex.timr.api.model.WorkingTime
import com.fenverex.timr.databinding.ItemGeneralReportChildBinding
import com.fenverex.timr.extensions.view.bindWorkingTime
import com.fenverex.timr.mapper.CustomFieldDefinitionMapper
import com.fenverex.timr.service.TimrApiProvider
import com.fenverex.timr.ui.customfields.CustomFieldListView
import com.fenverex.timr.ui.reporting.filter.ReportFilterInfo
import com.fenverex.timr.ui.reporting.filter.TimeSpan
import com.fenverex.timr.ui.reporting.list.TimeAccountAdapter
import com.fenverex.timr.util.TimeHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The backend stand-in answers as the app's code reads the answers, driven through the app's API client. */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStub
    private lateinit var builder: TimrApiBuilder
    private lateinit var api: TimrOfflineAPI
    private lateinit var master: RefreshStatus

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
        builder = TimrApiBuilder(backend.url(), TimrApiProvider.userAgentInfo)
        api = builder.getOfflineApi(UsernamePasswordAuthentication("anna", "anna-2024", "demo"), "device", null)
        master = runBlocking { api.fullRefresh() }.success()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun <T> Result<T>.success(): T = (this as Result.Success).response

    private fun at(day: LocalDate, hour: Int) = Date.from(day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant())

    private fun workingTime(start: Date, end: Date?) = runBlocking {
        val type = master.workingTimeTypes!!.first()
        val zone = TimeHelper.getTimezoneString(Calendar.getInstance())
        api.createWorkingTime(
            WorkingTime(UUID.randomUUID().toString(), start = start, startTimeZone = zone, end = end, endTimeZone = zone,
                workingTimeType = type, editUnit = type.editUnit, validationResults = null, workingTimeDateSpan = null,
                workingTimeRequest = null)
        ).success().get().recordId
    }

    @Test
    fun filterListsTheFinishedRecordsOfWholeDaysAndNowActiveRunsUpToNow() {
        val today = LocalDate.now()
        val firstDayMorning = workingTime(at(today.minusDays(2), 8), at(today.minusDays(2), 11))
        val lastDayAfternoon = workingTime(at(today, 13), at(today, 14))
        workingTime(Date(System.currentTimeMillis() - 60_000), null)

        val criteria = ReportFilterInfo(listOf(1L), TimeSpan.FREE, today.minusDays(2), today).getWorkTimeCriteria(DayOfWeek.MONDAY)
        val listed = runBlocking { api.filterWorkingTimes(criteria) }.success()
        assertEquals(setOf(firstDayMorning, lastDayAfternoon), listed.map { it.recordId }.toSet())

        val running = runBlocking { api.getNowActive() }.success().single().workingTime!!
        val row = ItemGeneralReportChildBinding.inflate(LayoutInflater.from(app), null, false)
        row.bindWorkingTime(running, null, 0, null, false)
        assertEquals("00:01h", row.textDuration.text.toString())
    }

    @Test
    fun driveLogWithABusinessCategoryIsStoredAsBusiness() {
        val category = master.driveLogCategories!!.first { it.business }
        val car = master.cars!!.first()
        val driveLog = DriveLog(
            UUID.randomUUID().toString(), start = Date(), car = car, startMileage = car.lastEndMileage, endMileage = null,
            route = null, purpose = "Visit", visited = null, distance = null, business = false, category = category
        )
        assertTrue(runBlocking { api.createDriveLog(driveLog) }.success().get().business)
    }

    @Test
    fun timeAccountMonthsAreListed() {
        val accounts = runBlocking { api.getTimeAccounts(TimeAccountsCriteria(0, 12)) }.success().data
        val adapter = TimeAccountAdapter().apply { setData(accounts) }
        assertTrue(accounts.isNotEmpty())
        assertEquals(accounts.size, adapter.itemCount)
    }

    @Test
    fun optionFieldOffersEachOption() {
        val definition = Mappers.getMapper(CustomFieldDefinitionMapper::class.java)
            .mapProjectTime(master.projectTimeCustomFieldDefinitions!!.first { it.fieldName == "Activity" })
        val field = CustomFieldListView(app, 1, null, definition)
        assertEquals(4, field.findViewById<Spinner>(R.id.customfield_spinner).adapter.count)
    }

    @Test
    fun unverifiedUserDeletesItsToken() {
        runBlocking {
            builder.getRegistrationApi("device").registrationWithoutSetup(
                RegistrationData(identifier = "northshop", login = "ida@north.invalid", email = "ida@north.invalid",
                    password = "ida-2024", acceptTerms = true)
            )
            val token = builder.getGetAccessTokenAPI("device")
                .getAccessToken(TokenAuthenticationRequestBody(login = "ida@north.invalid", password = "ida-2024", identifier = "northshop"))
                .success().uuid
            val deleteApi = builder.getDeleteAccessTokenAPI(TokenAuthentication(token), "device", null)
            assertTrue(deleteApi.deleteAccessToken(TokenDeleteRequestBody(token)) is EmptyResult.Success)
            assertTrue(deleteApi.deleteAccessToken(TokenDeleteRequestBody(token)) is EmptyResult.Error)
        }
    }
}
