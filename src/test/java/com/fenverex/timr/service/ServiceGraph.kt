/*
 * Wires the recording services and everything they depend on by hand for Robolectric tests. All of
 * them share one Preferences object and one DatabaseHelper on the test application. Kotlin
 * initializes these properties from top to bottom, so each constructor can only use the properties
 * declared above it. That fixes the order: preferences, then the database helper, then the DAOs,
 * then DatabaseManager, then the helper services and last the two recording services. close must
 * be called by whoever creates the graph.
 */
package com.fenverex.timr.service

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenverex.timr.data.DatabaseHelper
import com.fenverex.timr.data.DatabaseManager
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.dependencyinjection.DataModule
import com.fenverex.timr.location.LocationBasedReminderService
import com.fenverex.timr.notifications.NotificationController
import com.fenverex.timr.util.Preferences

/**
 * Builds the services the way the app's Dagger graph does (see the *_Factory classes), on the real
 * database of the Robolectric application.
 */
class ServiceGraph(options: TimrOptions?) {
    val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The options are written to preferences right away, before DatabaseHelper and the services
     * receive the preferences. A null argument is stored as it is.
     */
    val preferences = Preferences(context).also { it.timrOptions = options }
    val databaseHelper = DatabaseHelper(preferences, context)

    /**
     * DataModule is created directly, and its provide methods are called like plain factories
     * without any injection.
     */
    private val dataModule = DataModule()
    val workingTimeTypeDao = dataModule.provideWorkingTimeTypeDao(databaseHelper)
    val workingTimeDao = dataModule.provideWorkingTimeDao(databaseHelper)
    val projectTimeDao = dataModule.provideProjectTimeDao(databaseHelper)
    val driveLogDao = dataModule.provideDriveLogDao(databaseHelper)
    val taskDao = dataModule.provideTaskDao(databaseHelper)
    val carDao = dataModule.provideCarDao(databaseHelper)
    /**
     * These three DAOs are private because they are used only as constructor arguments below.
     */
    private val workingTimeReducedEntryDao = dataModule.provideWorkingTimeReducedEntryDao(databaseHelper)
    private val projectTimeReducedEntryDao = dataModule.provideProjectTimeReducedEntryDao(databaseHelper)
    private val workingTimeActionLocationDao = dataModule.provideWorkingTimeActionLocationDao(databaseHelper)

    val databaseManager = DatabaseManager(
        context, databaseHelper, preferences, workingTimeTypeDao, workingTimeDao, carDao, driveLogDao,
        dataModule.provideCustomFieldDao(databaseHelper),
        dataModule.provideWorkingTimeCustomFieldDefinitions(databaseHelper),
        dataModule.provideProjectTimeCustomFieldDefinitions(databaseHelper),
        dataModule.provideDriveLogCustomFieldDefinitions(databaseHelper),
        dataModule.providePositionDao(databaseHelper), taskDao, projectTimeDao
    )

    /**
     * This one PermissionService instance is passed to analytics, the notification controller and
     * both recording services, so all of them read the same options.
     */
    val permissionService = PermissionService(preferences, workingTimeTypeDao, taskDao, carDao)
    /**
     * FirebaseAnalytics and the geofencing client from LocationServices are obtained for the
     * Robolectric application context.
     */
    private val analyticsService = AnalyticsService(FirebaseAnalytics.getInstance(context), permissionService, preferences)
    private val lastUsedInfoService = LastUsedInfoService(dataModule.provideLastUsedInfoDao(databaseHelper))
    private val timrMessageService = TimrMessageService(
        context,
        NotificationController(context, workingTimeDao, projectTimeDao, driveLogDao, preferences, permissionService),
        analyticsService, preferences, workingTimeDao,
        dataModule.provideHolidayDao(databaseHelper), dataModule.provideTimrMessageDao(databaseHelper),
        workingTimeReducedEntryDao
    )
    private val locationBasedReminderService = LocationBasedReminderService(
        preferences, LocationServices.getGeofencingClient(context), workingTimeDao,
        workingTimeActionLocationDao, projectTimeDao, context
    )

    /**
     * WorkingTimeService and ProjectTimeService are built on the same DAOs, the same
     * DatabaseManager and the same PermissionService, so records written by one service are in the
     * tables the other reads.
     */
    val workingTimeService = WorkingTimeService(
        databaseManager, workingTimeDao, projectTimeDao, driveLogDao, projectTimeReducedEntryDao,
        workingTimeReducedEntryDao, carDao, lastUsedInfoService, analyticsService, workingTimeTypeDao,
        timrMessageService, preferences, locationBasedReminderService, permissionService,
        workingTimeActionLocationDao
    )

    val projectTimeService = ProjectTimeService(
        databaseManager, workingTimeDao, projectTimeDao, driveLogDao, projectTimeReducedEntryDao,
        workingTimeReducedEntryDao, carDao, lastUsedInfoService, analyticsService, preferences,
        locationBasedReminderService, permissionService
    )

    /**
     * Only the database helper is closed. Nothing else in the graph is shut down here.
     */
    fun close() = databaseHelper.close()
}
