package com.fenverex.timr.syncservice

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.fenverex.timr.TimrApplication
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.dao.CarDao
import com.fenverex.timr.data.dao.CustomFieldDao
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.DriveLogDao
import com.fenverex.timr.data.dao.PositionDao
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.ProjectTimeDao
import com.fenverex.timr.data.dao.TaskDao
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao
import com.fenverex.timr.data.dao.WorkingTimeDao
import com.fenverex.timr.data.dao.WorkingTimeTypeDao
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.DurationUnit
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.util.Preferences
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {

    @Test
    fun unsyncedRecordIsPushedAndMarkedSynced() {
        val app = RuntimeEnvironment.getApplication() as TimrApplication
        val preferences = app.preferences
        val helper = DatabaseHelper(preferences, app)
        val databaseManager = DatabaseManager(
            app, helper, preferences,
            WorkingTimeTypeDao(helper.getDao(WorkingTimeType::class.java)),
            WorkingTimeDao(helper.getDao(WorkingTime::class.java)),
            CarDao(helper.getDao(com.fenverex.timr.data.model.Car::class.java)),
            DriveLogDao(helper.getDao(com.fenverex.timr.data.model.DriveLog::class.java)),
            CustomFieldDao(helper.getDao(com.fenverex.timr.data.model.CustomField::class.java)),
            WorkingTimeCustomFieldDefinitionsDao(helper.getDao(com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition::class.java)),
            ProjectTimeCustomFieldDefinitionsDao(helper.getDao(com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition::class.java)),
            DriveLogCustomFieldDefinitionsDao(helper.getDao(com.fenverex.timr.data.model.DriveLogCustomFieldDefinition::class.java)),
            PositionDao(helper.getDao(com.fenverex.timr.data.model.Position::class.java)),
            TaskDao(helper.getDao(com.fenverex.timr.data.model.Task::class.java)),
            ProjectTimeDao(helper.getDao(com.fenverex.timr.data.model.ProjectTime::class.java))
        )
        val workingTimeType = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-1"; name = "Work"; category = WorkingTimeTypeCategory.ATTENDANCE_TIME
            editUnit = DurationUnit.MINUTES
        }
        WorkingTimeTypeDao(helper.getDao(WorkingTimeType::class.java)).create(workingTimeType)
        // a running working time, recorded while logged out, so nothing is enqueued yet
        val workingTime = WorkingTime().apply {
            this.workingTimeType = workingTimeType
            // as RecordService starts one: the edit unit comes from the type
            editUnit = workingTimeType.editUnit
            startTime = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }
        }
        databaseManager.createRecord(workingTime, true)
        assertEquals(1L, databaseManager.recordToSyncCount)

        // the server stores the posted working time and answers with it
        val seenRequests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            seenRequests.add(exchange.requestURI.path + " " + exchange.requestHeaders.getFirst("Authorization"))
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            preferences.onPremiseUrl = "http://127.0.0.1:${server.address.port}/"
            preferences.token = "token-123"
            preferences.loginState = Preferences.LoginState.LOGGED_IN

            val executor = Executors.newSingleThreadExecutor()
            val worker = SyncWorker(
                app,
                WorkerParameters(
                    UUID.randomUUID(),
                    Data.Builder()
                        .putString("syncOptions", SyncOptions.NO_REFRESH_NEEDED.name)
                        .putString("reason", SyncWorker.EnqueueReason.RECORD_CREATED.name)
                        .build(),
                    emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
                    WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
                    ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
                    ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
                )
            )
            runBlocking { worker.doWork() }

            // A running record (no end yet) is pushed with synchronize; create is for new stopped ones.
            assertEquals(listOf("/api/synchronizeWorkingTime Bearer token-123"), seenRequests)
            assertEquals(0L, databaseManager.recordToSyncCount)
        } finally {
            server.stop(0)
        }
    }
}
