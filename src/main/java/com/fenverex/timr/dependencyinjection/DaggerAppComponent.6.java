package com.fenverex.timr.dependencyinjection;

import L8.c_2;
import L8.e_2;
import L8.h_2;
import com.fenverex.timr.TimrApplication;
import com.fenverex.timr.data.DatabaseHelper_Factory;
import com.fenverex.timr.data.DatabaseManager_Factory;
import com.fenverex.timr.location.LocationBasedReminderService_Factory;
import com.fenverex.timr.location.LocationListener_Factory;
import com.fenverex.timr.notifications.AlarmController_Factory;
import com.fenverex.timr.notifications.NotificationController_Factory;
import com.fenverex.timr.service.AnalyticsService_Factory;
import com.fenverex.timr.service.LastUsedInfoService_Factory;
import com.fenverex.timr.service.PermissionService_Factory;
import com.fenverex.timr.service.TaskService_Factory;
import com.fenverex.timr.service.TimeValidationService_Factory;
import com.fenverex.timr.service.TimrMessageService_Factory;
import com.fenverex.timr.service.WorkingTimeService_Factory;
import com.fenverex.timr.service.WorkingTimeTypeService_Factory;
import com.fenverex.timr.util.Preferences_Factory;

/**
 * Holds the application-wide component implementation. Its providers are wired once, in a fixed
 * order, by the initialize methods.
 */
public abstract class DaggerAppComponent {

    /**
     * Component implementation whose fields hold one h_2 per binding. Fields stay null until the
     * initialize method that assigns them has run.
     */
    private static final class AppComponentImpl implements AppComponent {

        h_2 applicationProvider;

        h_2 preferencesProvider;

        h_2 provideContextProvider;

        h_2 timeValidationServiceProvider;

        h_2 provideFirebaseAnalyticsProvider;

        h_2 provideWorkingTimeTypeDaoProvider;

        h_2 databaseHelperProvider;

        h_2 provideTaskDaoProvider;

        h_2 provideCarDaoProvider;

        h_2 permissionServiceProvider;

        h_2 analyticsServiceProvider;

        h_2 locationListenerProvider;

        h_2 provideTaskMapperProvider;

        h_2 alarmControllerProvider;

        h_2 provideWorkingTimeDaoProvider;

        h_2 provideProjectTimeDaoProvider;

        h_2 provideDriveLogDaoProvider;

        h_2 notificationControllerProvider;

        h_2 provideProjectTimeReducedEntryDaoProvider;

        h_2 provideFavoriteTaskDaoProvider;

        h_2 provideLastUsedInfoDaoProvider;

        h_2 taskServiceProvider;

        h_2 provideCustomFieldDaoProvider;

        h_2 provideWorkingTimeCustomFieldDefinitionsProvider;

        h_2 provideProjectTimeCustomFieldDefinitionsProvider;

        h_2 provideDriveLogCustomFieldDefinitionsProvider;

        h_2 providePositionDaoProvider;

        h_2 databaseManagerProvider;

        h_2 provideWorkingTimeReducedEntryDaoProvider;

        h_2 lastUsedInfoServiceProvider;

        h_2 provideHolidayDaoProvider;

        h_2 provideTimrMessageDaoProvider;

        h_2 timrMessageServiceProvider;

        h_2 provideGeofencingClientProvider;

        h_2 provideWorkingTimeActionLocationDaoProvider;

        h_2 locationBasedReminderServiceProvider;

        h_2 workingTimeServiceProvider;

        h_2 workingTimeTypeServiceProvider;

        h_2 provideUserDaoProvider;

        h_2 newlyAssignedTaskAlarmReceiverSubcomponentFactoryProvider;

        h_2 recordChangedReceiverSubcomponentFactoryProvider;

        h_2 bootCompletedReceiverSubcomponentFactoryProvider;

        h_2 timrMessageAlarmReceiverSubcomponentFactoryProvider;

        h_2 registerDeviceForPushIntentServiceSubcomponentFactoryProvider;

        h_2 syncWorkerSubcomponentFactoryProvider;

        h_2 networkChangedCallbackSubcomponentFactoryProvider;

        h_2 fcmListenerServiceSubcomponentFactoryProvider;

        h_2 recordingsInfoWidgetReceiverSubcomponentFactoryProvider;

        h_2 recordingsActionWidgetReceiverSubcomponentFactoryProvider;

        h_2 locationBasedGeofenceBroadcastReceiverSubcomponentFactoryProvider;

        /**
         * Sets up the receiver, service and widget subcomponent factory providers and the first
         * part of the shared providers. Within this method each field is assigned before any later
         * line reads it, so statements cannot be reordered freely.
         */
        private void initialize6(AppModule appModuleParam, NetworkModule networkModuleParam,
                MappingModule mappingModuleParam, DataModule dataModuleParam,
                TimrApplication applicationParam) {
            // Each subcomponent factory provider creates a new factory object on every get() call.
            // It reads the component only through AppComponentImpl.this at call time, so these
            // assignments do not depend on the order of the provider fields below.
            this.timrMessageAlarmReceiverSubcomponentFactoryProvider = new h_2() {

                @Override
                public  BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver$TimrMessageAlarmReceiverSubcomponent.Factory get() {
                    return new TimrMessageAlarmReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.bootCompletedReceiverSubcomponentFactoryProvider = new h_2() {

                @Override
                public  BroadcastReceiverBuilder_BindBootCompletedReceiver$BootCompletedReceiverSubcomponent.Factory get() {
                    return new BootCompletedReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.locationBasedGeofenceBroadcastReceiverSubcomponentFactoryProvider = new h_2() {

                @Override
                public  BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver$LocationBasedGeofenceBroadcastReceiverSubcomponent.Factory get() {
                    return new LocationBasedGeofenceBroadcastReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.recordChangedReceiverSubcomponentFactoryProvider = new h_2() {

                @Override
                public  BroadcastReceiverBuilder_BindRecordChangedReceiver$RecordChangedReceiverSubcomponent.Factory get() {
                    return new RecordChangedReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.newlyAssignedTaskAlarmReceiverSubcomponentFactoryProvider = new h_2() {

                @Override
                public  BroadcastReceiverBuilder_BindNewTaskAlarmReceiver$NewlyAssignedTaskAlarmReceiverSubcomponent.Factory get() {
                    return new NewlyAssignedTaskAlarmReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.registerDeviceForPushIntentServiceSubcomponentFactoryProvider = new h_2() {

                @Override
                public  ServiceBuilder_BindRegisterDeviceForPushIntentService$RegisterDeviceForPushIntentServiceSubcomponent.Factory get() {
                    return new RegisterDeviceForPushIntentServiceSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.syncWorkerSubcomponentFactoryProvider = new h_2() {

                @Override
                public  ServiceBuilder_BindSyncWorker$SyncWorkerSubcomponent.Factory get() {
                    return new SyncWorkerSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.networkChangedCallbackSubcomponentFactoryProvider = new h_2() {

                @Override
                public  ServiceBuilder_BindNetworkChangedCallback$NetworkChangedCallbackSubcomponent.Factory get() {
                    return new NetworkChangedCallbackSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.fcmListenerServiceSubcomponentFactoryProvider = new h_2() {

                @Override
                public  ServiceBuilder_BindFcmListenerService$FcmListenerServiceSubcomponent.Factory get() {
                    return new FcmListenerServiceSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.recordingsInfoWidgetReceiverSubcomponentFactoryProvider = new h_2() {

                @Override
                public  WidgetBuilder_BindRecordingsInfoWidgetReceiver$RecordingsInfoWidgetReceiverSubcomponent.Factory get() {
                    return new RecordingsInfoWidgetReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.recordingsActionWidgetReceiverSubcomponentFactoryProvider = new h_2() {

                @Override
                public  WidgetBuilder_BindWidgetActionReceiver$RecordingsActionWidgetReceiverSubcomponent.Factory get() {
                    return new RecordingsActionWidgetReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            // Every provider that needs a Context is built from this application provider through
            // AppModule, so it must be set first.
            this.applicationProvider = e_2.a(applicationParam);
            this.preferencesProvider = c_2.b(Preferences_Factory.create(provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider)));
            this.timeValidationServiceProvider = c_2.b(TimeValidationService_Factory.create(provideContextProvider, preferencesProvider));
            this.provideFirebaseAnalyticsProvider = AppModule_ProvideFirebaseAnalyticsFactory.create(appModuleParam, provideContextProvider);
            this.provideWorkingTimeTypeDaoProvider = DataModule_ProvideWorkingTimeTypeDaoFactory.create(dataModuleParam, databaseHelperProvider = c_2.b(DatabaseHelper_Factory.create(preferencesProvider, provideContextProvider)));
            this.provideTaskDaoProvider = DataModule_ProvideTaskDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideCarDaoProvider = DataModule_ProvideCarDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // Despite its name, this local holds the car DAO provider. It is PermissionService's
            // fourth argument.
            h_2 permissionServiceParam = this.provideCarDaoProvider;
            // Factory arguments are positional and all typed h_2, so swapping two still compiles
            // but wires the wrong dependency. The order must match the create signature.
            this.permissionServiceProvider = PermissionService_Factory.create(preferencesProvider, provideWorkingTimeTypeDaoProvider, provideTaskDaoProvider, permissionServiceParam);
            h_2 permissionService = this.permissionServiceProvider;
            this.analyticsServiceProvider = AnalyticsService_Factory.create(provideFirebaseAnalyticsProvider, permissionService, preferencesProvider);
            h_2 analyticsService = this.analyticsServiceProvider;
            this.locationListenerProvider = c_2.b(LocationListener_Factory.create(provideContextProvider, analyticsService, preferencesProvider, provideTaskDaoProvider));
            this.provideTaskMapperProvider = MappingModule_ProvideTaskMapperFactory.create(mappingModuleParam);
            this.alarmControllerProvider = AlarmController_Factory.create(provideContextProvider);
        }

        /**
         * Runs after initialize6 and reads fields it sets (preferencesProvider,
         * databaseHelperProvider, permissionServiceProvider, analyticsServiceProvider,
         * locationListenerProvider, alarmControllerProvider, provideTaskMapperProvider). Calling
         * it first would pass null fields into every factory below.
         */
        private void initialize7(AppModule appModuleParam, NetworkModule networkModuleParam,
                MappingModule mappingModuleParam, DataModule dataModuleParam,
                TimrApplication applicationParam) {
            this.provideWorkingTimeDaoProvider = DataModule_ProvideWorkingTimeDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideProjectTimeDaoProvider = DataModule_ProvideProjectTimeDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideDriveLogDaoProvider = DataModule_ProvideDriveLogDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the drive log DAO provider, passed as NotificationController's
            // fourth argument.
            h_2 notificationControllerProvider2 = provideDriveLogDaoProvider;
            this.notificationControllerProvider = NotificationController_Factory.create(provideContextProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, notificationControllerProvider2, preferencesProvider, permissionServiceProvider);
            this.provideProjectTimeReducedEntryDaoProvider = DataModule_ProvideProjectTimeReducedEntryDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideFavoriteTaskDaoProvider = DataModule_ProvideFavoriteTaskDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideLastUsedInfoDaoProvider = DataModule_ProvideLastUsedInfoDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the last used info DAO provider, passed as TaskService's ninth
            // argument.
            h_2 taskServiceProvider2 = provideLastUsedInfoDaoProvider;
            this.taskServiceProvider = c_2.b(TaskService_Factory.create(preferencesProvider, provideTaskDaoProvider, provideTaskMapperProvider, analyticsServiceProvider, alarmControllerProvider, notificationControllerProvider, provideProjectTimeReducedEntryDaoProvider, provideFavoriteTaskDaoProvider, taskServiceProvider2, locationListenerProvider));
            this.provideCustomFieldDaoProvider = DataModule_ProvideCustomFieldDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideWorkingTimeCustomFieldDefinitionsProvider = DataModule_ProvideWorkingTimeCustomFieldDefinitionsFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideProjectTimeCustomFieldDefinitionsProvider = DataModule_ProvideProjectTimeCustomFieldDefinitionsFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideDriveLogCustomFieldDefinitionsProvider = DataModule_ProvideDriveLogCustomFieldDefinitionsFactory.create(dataModuleParam, databaseHelperProvider);
            this.providePositionDaoProvider = DataModule_ProvidePositionDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the position DAO provider, passed twelfth to DatabaseManager.
            h_2 databaseManagerProvider2 = providePositionDaoProvider;
            // Fourteen positional providers. The DAO arguments are not in field order, so changes
            // must follow DatabaseManager_Factory.create, not the field list.
            this.databaseManagerProvider = DatabaseManager_Factory.create(provideContextProvider, databaseHelperProvider, preferencesProvider, provideWorkingTimeTypeDaoProvider, provideWorkingTimeDaoProvider, provideCarDaoProvider, provideDriveLogDaoProvider, provideCustomFieldDaoProvider, provideWorkingTimeCustomFieldDefinitionsProvider, provideProjectTimeCustomFieldDefinitionsProvider, provideDriveLogCustomFieldDefinitionsProvider, databaseManagerProvider2, provideTaskDaoProvider, provideProjectTimeDaoProvider);
            this.provideWorkingTimeReducedEntryDaoProvider = DataModule_ProvideWorkingTimeReducedEntryDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.lastUsedInfoServiceProvider = LastUsedInfoService_Factory.create(provideLastUsedInfoDaoProvider);
            this.provideHolidayDaoProvider = DataModule_ProvideHolidayDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideTimrMessageDaoProvider = DataModule_ProvideTimrMessageDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the timr message DAO provider, passed seventh to
            // TimrMessageService.
            h_2 timrMessageServiceProvider3 = provideTimrMessageDaoProvider;
            this.timrMessageServiceProvider = TimrMessageService_Factory.create(provideContextProvider, notificationControllerProvider, analyticsServiceProvider, preferencesProvider, provideWorkingTimeDaoProvider, provideHolidayDaoProvider, timrMessageServiceProvider3, provideWorkingTimeReducedEntryDaoProvider);
            this.provideGeofencingClientProvider = AppModule_ProvideGeofencingClientFactory.create(appModuleParam, provideContextProvider);
            this.provideWorkingTimeActionLocationDaoProvider = DataModule_ProvideWorkingTimeActionLocationDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the working time action location DAO provider, passed fourth to
            // LocationBasedReminderService.
            h_2 locationBasedReminderServiceProvider3 = provideWorkingTimeActionLocationDaoProvider;
            this.locationBasedReminderServiceProvider = LocationBasedReminderService_Factory.create(preferencesProvider, provideGeofencingClientProvider, provideWorkingTimeDaoProvider, locationBasedReminderServiceProvider3, provideProjectTimeDaoProvider, provideContextProvider);
            h_2 permissionServiceProvider2 = permissionServiceProvider;
            h_2 locationBasedReminderServiceProvider2 = locationBasedReminderServiceProvider;
            // Depends on providers built earlier in this method (databaseManagerProvider,
            // timrMessageServiceProvider, locationBasedReminderServiceProvider,
            // lastUsedInfoServiceProvider), so it must stay after all of them. The two locals just
            // above are plain copies of those fields.
            this.workingTimeServiceProvider = WorkingTimeService_Factory.create(databaseManagerProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, provideDriveLogDaoProvider, provideProjectTimeReducedEntryDaoProvider, provideWorkingTimeReducedEntryDaoProvider, provideCarDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, provideWorkingTimeTypeDaoProvider, timrMessageServiceProvider, preferencesProvider, locationBasedReminderServiceProvider2, permissionServiceProvider2, provideWorkingTimeActionLocationDaoProvider);
            this.workingTimeTypeServiceProvider = WorkingTimeTypeService_Factory.create(provideWorkingTimeTypeDaoProvider, provideLastUsedInfoDaoProvider, provideWorkingTimeReducedEntryDaoProvider);
            this.provideUserDaoProvider = DataModule_ProvideUserDaoFactory.create(dataModuleParam, databaseHelperProvider);
        }
    }
}
