/*
 * Checks that a push message leads to a sync that brings in data changed on the server. The test
 * logs in against the BackendStub server, which starts before each test and stops after it. It
 * adds a task through the API rather than through the app, confirms the task is not stored
 * locally, delivers an empty push to FcmListenerService and then polls the local database until
 * the task appears.
 */
package com.fenverex.timr.syncservice

import android.os.Bundle
import backendstub.BackendStub
import com.fenverex.timr.api.model.AddTaskRequest
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.push.FcmListenerService
import com.fenverex.timr.ui.login.BackendLogin
import com.fenverex.timr.ui.login.BackendLogin.waitFor
import com.fenverex.timr.util.Preferences
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** A push while logged in enqueues the app's sync job, whose refresh brings a task added at the stand-in. */
    @Test
    fun pushRefreshBringsATaskAddedAtTheBackend() {
        BackendLogin.logIn(backend)
        val app = RuntimeEnvironment.getApplication()
        // A separate DatabaseHelper on the same application reads the tables that the sync writes
        // into.
        val taskDao = DataModule().provideTaskDao(DatabaseHelper(Preferences(app), app))
        val api = BackendLogin.api(backend)
        runBlocking {
            api.addTask(AddTaskRequest("Inspection", null, true, true, "", false, null, null, null, null, null, null))
        }
        // The task is absent before the push, so when it shows up later it can only have come from
        // the sync the push set off.
        assertNull(taskDao.queryForAll().find { it.name == "Inspection" })

        // The service is created through Robolectric. The push carries an empty Bundle, so no data
        // from the message itself is involved.
        Robolectric.buildService(FcmListenerService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle()))
        // The lambda returns null until a task with that name is stored, and waitFor keeps polling
        // it until then.
        waitFor { taskDao.queryForAll().find { it.name == "Inspection" } }
    }
}
