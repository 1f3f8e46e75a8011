package com.fenverex.timr.data

import com.fenverex.timr.TimrApplication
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
import com.fenverex.timr.data.model.Car
import com.fenverex.timr.data.model.DriveLog
import com.fenverex.timr.data.model.Position
import com.fenverex.timr.data.model.ProjectTime
import com.fenverex.timr.data.model.Task
import com.fenverex.timr.data.model.WorkingTime
import com.fenverex.timr.data.model.WorkingTimeType
import com.fenverex.timr.data.model.WorkingTimeTypeCategory
import com.fenverex.timr.data.model.WorkingTimeTypeRecordingMode
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordStorageTest {

    private val app get() = RuntimeEnvironment.getApplication() as TimrApplication
    private val helper by lazy { DatabaseHelper(app.preferences, app) }
    private val workingTimeTypeDao by lazy { WorkingTimeTypeDao(helper.getDao(WorkingTimeType::class.java)) }
    private val workingTimeDao by lazy { WorkingTimeDao(helper.getDao(WorkingTime::class.java)) }
    private val taskDao by lazy { TaskDao(helper.getDao(Task::class.java)) }
    private val projectTimeDao by lazy { ProjectTimeDao(helper.getDao(ProjectTime::class.java)) }
    private val carDao by lazy { CarDao(helper.getDao(Car::class.java)) }
    private val driveLogDao by lazy { DriveLogDao(helper.getDao(DriveLog::class.java)) }
    private val positionDao by lazy { PositionDao(helper.getDao(Position::class.java)) }
    private val databaseManager by lazy {
        DatabaseManager(
            app, helper, app.preferences, workingTimeTypeDao, workingTimeDao, carDao, driveLogDao,
            CustomFieldDao(helper.getDao(com.fenverex.timr.data.model.CustomField::class.java)),
            WorkingTimeCustomFieldDefinitionsDao(helper.getDao(com.fenverex.timr.data.model.WorkTimeCustomFieldDefinition::class.java)),
            ProjectTimeCustomFieldDefinitionsDao(helper.getDao(com.fenverex.timr.data.model.ProjectTimeCustomFieldDefinition::class.java)),
            DriveLogCustomFieldDefinitionsDao(helper.getDao(com.fenverex.timr.data.model.DriveLogCustomFieldDefinition::class.java)),
            positionDao, taskDao, projectTimeDao
        )
    }

    @Test
    fun schemaIsCreatedAndRecordsAreStoredAndReadBack() {
        // the database and its manager are built before the schema version is read
        databaseManager
        assertEquals(47, app.preferences.databaseVersion)

        val start = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 4, 8, 0, 0) }
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 2) }

        val workingTimeType = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-1"; name = "Work"; category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        }
        workingTimeTypeDao.create(workingTimeType)
        val task = Task().apply { taskId = "task-1"; name = "Customer A" }
        taskDao.create(task)
        val car = Car().apply { carId = "car-1"; name = "Van"; plate = "W-123" }
        carDao.create(car)

        val workingTime = WorkingTime().apply {
            this.workingTimeType = workingTimeType; startTime = start; endTime = end; description = "office"
        }
        val projectTime = ProjectTime().apply {
            this.task = task; startTime = start; endTime = end; isBillable = true
        }
        val driveLog = DriveLog().apply {
            this.car = car; startTime = start; endTime = end; startMileage = 1000L; endMileage = 1042L; purpose = "visit"
        }
        databaseManager.createRecord(workingTime, true)
        databaseManager.createRecord(projectTime, true)
        databaseManager.createRecord(driveLog, true)

        val storedWorkingTime = workingTimeDao.queryForId(workingTime.recordId)
        assertEquals("wtt-1", storedWorkingTime.workingTimeType.workingTimeTypeId)
        assertEquals("office", storedWorkingTime.description)
        assertEquals(end.timeInMillis / 60000, storedWorkingTime.endTime!!.timeInMillis / 60000)
        val storedProjectTime = projectTimeDao.queryForId(projectTime.recordId)
        assertEquals("Customer A", storedProjectTime.task.name)
        assertEquals(true, storedProjectTime.isBillable)
        val storedDriveLog = driveLogDao.queryForId(driveLog.recordId)
        assertEquals("W-123", storedDriveLog.car.plate)
        assertEquals(42L, storedDriveLog.endMileage!! - storedDriveLog.startMileage!!)

        // all three were created by the user and wait for the upload
        assertEquals(3L, databaseManager.recordToSyncCount)
        assertNotNull(databaseManager.getRecordToSync())
    }

    @Test
    fun updatingAFinishedRecordKeepsThePositionsOfTheRunningRecord() {
        val workingTimeType = WorkingTimeType().apply {
            workingTimeTypeId = "wtt-1"; name = "Work"; category = WorkingTimeTypeCategory.ATTENDANCE_TIME
        }
        workingTimeTypeDao.create(workingTimeType)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val finished = WorkingTime().apply {
            this.workingTimeType = workingTimeType; startTime = yesterday
            endTime = (yesterday.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 2) }
        }
        val running = WorkingTime().apply {
            this.workingTimeType = workingTimeType; startTime = Calendar.getInstance()
            startPosition = Position().apply { setLatitude(48.2f); setLongitude(16.37f) }
        }
        databaseManager.createRecord(finished, false)
        databaseManager.createRecord(running, false)

        finished.description = "edited later"
        databaseManager.updateRecord(finished, false)

        // the running working time still has its start position
        assertNotNull(positionDao.queryForId(running.startPosition.id))
    }

    @Test
    fun typesWithoutEditUnitFindTheOtherTypesWithoutEditUnit() {
        listOf("wtt-1", "wtt-2").forEach {
            workingTimeTypeDao.create(WorkingTimeType().apply {
                workingTimeTypeId = it; name = it; category = WorkingTimeTypeCategory.ATTENDANCE_TIME
                recordingModeUser = WorkingTimeTypeRecordingMode.ALLOWED
            })
        }

        val sameTypes = workingTimeTypeDao.getSameWorkingTimeTypes(
            WorkingTimeTypeCategory.ATTENDANCE_TIME, WorkingTimeTypeRecordingMode.ALLOWED, null
        )

        assertEquals(listOf("wtt-1", "wtt-2"), sameTypes.map { it.workingTimeTypeId })
    }

    @Test
    fun aDriveLogWithoutCategoryHasTheHashOfItsValues() {
        val car = Car().apply { carId = "car-1"; name = "Van"; plate = "W-123" }
        val driveLog = DriveLog().apply {
            recordId = "dl-1"; this.car = car; startTime = Calendar.getInstance(); startMileage = 1000L
        }

        assertEquals(
            DriveLog.calculateTimrHashCode("dl-1", driveLog.startTime, "car-1", null, 1000L, null, null, null, emptyMap()),
            driveLog.timrHashValue
        )
    }
}
