package com.fenverex.timr.dependencyinjection;

import L8.h_2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.GroupDao;
import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
import com.fenverex.timr.location.LocationBasedReminderService;
import com.fenverex.timr.service.DiagnosticService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.InstallReferrerService;
import com.fenverex.timr.service.LastUsedInfoService;
import com.fenverex.timr.util.Preferences;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public abstract class DaggerAppComponent {
  /**
   * Each method here builds a new object on every call, so two callers never share a DAO, manager
   * or service unless it comes from one of the provider fields.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The database helper and preferences are always read through these fields' get() and cast at
     * each use, so a wrong type there only fails with ClassCastException when a method runs.
     */
    h_2 databaseHelperProvider;

    h_2 preferencesProvider;

    private final AppModule appModule;

    private final DataModule dataModule;

    /**
     * Argument order must match the DatabaseManager constructor; the helper passed in is the same
     * get() result the DAOs below are built from.
     */
    DatabaseManager databaseManager() {
      return new DatabaseManager(context(), (DatabaseHelper) databaseHelperProvider.get(),
          (Preferences) preferencesProvider.get(), workingTimeTypeDao(), workingTimeDao(), carDao(),
          driveLogDao(), customFieldDao(), workingTimeCustomFieldDefinitionsDao(),
          projectTimeCustomFieldDefinitionsDao(), driveLogCustomFieldDefinitionsDao(), positionDao(),
          taskDao(), projectTimeDao());
    }

    InstallReferrerClient installReferrerClient() {
      return AppModule_ProvideInstallReferrerClientFactory.provideInstallReferrerClient(appModule, context());
    }

    InstallReferrerService installReferrerService() {
      return new InstallReferrerService(installReferrerClient(), (Preferences) preferencesProvider.get());
    }

    GeofencingClient geofencingClient() {
      return AppModule_ProvideGeofencingClientFactory.provideGeofencingClient(appModule, context());
    }

    FirebaseAnalytics firebaseAnalytics() {
      return AppModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(appModule, context());
    }

    DriveLogCategoryDao driveLogCategoryDao() {
      return DataModule_ProvideDriveLogCategoryDaoFactory.provideDriveLogCategoryDao(dataModule,
          (DatabaseHelper) databaseHelperProvider.get());
    }

    DriveLogCustomFieldDefinitionsDao driveLogCustomFieldDefinitionsDao() {
      return DataModule_ProvideDriveLogCustomFieldDefinitionsFactory.provideDriveLogCustomFieldDefinitions(dataModule,
          (DatabaseHelper) databaseHelperProvider.get());
    }

    DriveLogDao driveLogDao() {
      return DataModule_ProvideDriveLogDaoFactory.provideDriveLogDao(dataModule,
          (DatabaseHelper) databaseHelperProvider.get());
    }

    FavoriteTaskDao favoriteTaskDao() {
      return DataModule_ProvideFavoriteTaskDaoFactory.provideFavoriteTaskDao(dataModule,
          (DatabaseHelper) databaseHelperProvider.get());
    }

    GroupDao groupDao() {
      return DataModule_ProvideGroupDaoFactory.provideGroupDao(dataModule,
          (DatabaseHelper) databaseHelperProvider.get());
    }

    HolidayDao holidayDao() {
      return DataModule_ProvideHolidayDaoFactory.provideHolidayDao(dataModule,
          (DatabaseHelper) databaseHelperProvider.get());
    }

    LastUsedInfoDao lastUsedInfoDao() {
      return DataModule_ProvideLastUsedInfoDaoFactory.provideLastUsedInfoDao(dataModule,
          (DatabaseHelper) databaseHelperProvider.get());
    }

    LastUsedInfoService lastUsedInfoService() {
      return new LastUsedInfoService(lastUsedInfoDao());
    }

    /**
     * Builds its own DatabaseManager, LastUsedInfoService and DAOs, so state kept in those objects
     * is not seen by other services.
     */
    DriveLogService driveLogService() {
      return new DriveLogService(databaseManager(), workingTimeDao(), projectTimeDao(), driveLogDao(), projectTimeReducedEntryDao(), workingTimeReducedEntryDao(), carDao(), lastUsedInfoService(), analyticsService(), (Preferences) preferencesProvider.get(), driveLogCategoryDao(), permissionService());
    }

    DiagnosticService diagnosticService() {
      return new DiagnosticService(context(), (Preferences) preferencesProvider.get());
    }

    DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      // The second map is always empty, so only the class-keyed injector factories take part in
      // dispatch.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Geofencing client and DAOs are created fresh per call; only preferences come from the shared
     * provider field.
     */
    LocationBasedReminderService locationBasedReminderService() {
      return new LocationBasedReminderService((Preferences) preferencesProvider.get(), geofencingClient(), workingTimeDao(), workingTimeActionLocationDao(), projectTimeDao(), context());
    }

    LocalBroadcastManager localBroadcastManager() {
      return AppModule_ProvideLocalBroadcastManagerFactory.provideLocalBroadcastManager(appModule, context());
    }
  }
}
