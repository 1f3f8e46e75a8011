package com.fenverex.timr.dependencyinjection;

import provider.DependencyProvider;
import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.PositionDao;
import com.fenverex.timr.data.dao.ProjectTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.ProjectTimeDao;
import com.fenverex.timr.data.dao.ProjectTimeReducedEntryDao;
import com.fenverex.timr.data.dao.ProjectTimeValidationDao;
import com.fenverex.timr.data.dao.TaskDao;
import com.fenverex.timr.data.dao.TimrMessageDao;
import com.fenverex.timr.data.dao.UserDao;
import com.fenverex.timr.data.dao.VenueDao;
import com.fenverex.timr.data.dao.WorkingTimeActionLocationDao;
import com.fenverex.timr.data.dao.WorkingTimeCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.WorkingTimeDao;
import com.fenverex.timr.data.dao.WorkingTimeReducedEntryDao;
import com.fenverex.timr.data.dao.WorkingTimeTypeDao;
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.push.FcmListenerService;
import com.fenverex.timr.push.FcmListenerService_MembersInjector;
import com.fenverex.timr.push.RegisterDeviceForPushIntentService;
import com.fenverex.timr.push.RegisterDeviceForPushIntentService_MembersInjector;
import com.fenverex.timr.receiver.NetworkChangedCallback;
import com.fenverex.timr.receiver.NetworkChangedCallback_MembersInjector;
import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver;
import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver_MembersInjector;
import com.fenverex.timr.receiver.RecordChangedReceiver;
import com.fenverex.timr.receiver.RecordChangedReceiver_MembersInjector;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.RefreshStatusService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimrApiProvider;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.syncservice.SyncService;
import com.fenverex.timr.syncservice.SyncWorker;
import com.fenverex.timr.syncservice.SyncWorker_MembersInjector;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.widget.RecordingsActionWidgetReceiver;
import com.fenverex.timr.widget.RecordingsActionWidgetReceiver_MembersInjector;
import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver;
import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver_MembersInjector;
import com.fenverex.timr.widget.WidgetService;

/**
 * Holds the application graph and one implementation per injected Android entry point; every entry
 * point resolves its dependencies through a shared AppComponentImpl.
 */
public abstract class DaggerAppComponent {

    /**
     * Every accessor that uses new builds a fresh object on each call, so services are not shared
     * between callers. Only the five DependencyProvider fields are reused handles, and they are
     * queried again each time a value is needed.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * All DAO accessors read the DatabaseHelper through this provider on every call, so a
         * change to how it supplies the helper affects every DAO at once.
         */
        DependencyProvider databaseHelperProvider;

        DependencyProvider locationListenerProvider;

        DependencyProvider preferencesProvider;

        DependencyProvider taskServiceProvider;

        DependencyProvider timrApiProvider;

        /**
         * The module fields are final and passed unchanged to every static provide method, so
         * module state is fixed for the component's lifetime.
         */
        private final DataModule dataModule;

        private final NetworkModule networkModule;

        private final MappingModule mappingModule;

        /**
         * Each call builds a new NotificationController with its own PermissionService. Anything
         * that keeps state inside the controller is not seen by other callers.
         */
        NotificationController notificationController() {
            return new NotificationController(context(), workingTimeDao(), projectTimeDao(), driveLogDao(), (Preferences) preferencesProvider.get(), permissionService());
        }

        PermissionService permissionService() {
            return new PermissionService((Preferences) preferencesProvider.get(), workingTimeTypeDao(), taskDao(), carDao());
        }

        /**
         * DAO accessors pass the module together with the helper to the module's provide method.
         * Whether the returned DAO is new or reused is decided there, not here.
         */
        PositionDao positionDao() {
            return DataModule_ProvidePositionDaoFactory.providePositionDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        ProjectTimeCustomFieldDefinitionsDao projectTimeCustomFieldDefinitionsDao() {
            return DataModule_ProvideProjectTimeCustomFieldDefinitionsFactory.provideProjectTimeCustomFieldDefinitions(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        ProjectTimeDao projectTimeDao() {
            return DataModule_ProvideProjectTimeDaoFactory.provideProjectTimeDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        ProjectTimeReducedEntryDao projectTimeReducedEntryDao() {
            return DataModule_ProvideProjectTimeReducedEntryDaoFactory.provideProjectTimeReducedEntryDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        /**
         * The argument order must match the ProjectTimeService constructor exactly. Several
         * arguments share types across services, so a swap can still compile and wire the wrong
         * collaborator.
         */
        ProjectTimeService projectTimeService() {
            return new ProjectTimeService(databaseManager(), workingTimeDao(), projectTimeDao(), driveLogDao(), projectTimeReducedEntryDao(), workingTimeReducedEntryDao(), carDao(), lastUsedInfoService(), analyticsService(), (Preferences) preferencesProvider.get(), locationBasedReminderService(), permissionService());
        }

        ProjectTimeValidationDao projectTimeValidationDao() {
            return DataModule_ProvideProjectTimeValidationDaoFactory.provideProjectTimeValidationDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        /**
         * Builds its own TimrMessageService, which in turn builds its own NotificationController.
         * Calling this twice yields two independent chains.
         */
        ReducedRecordsService reducedRecordsService() {
            return new ReducedRecordsService(timrMessageService(), timrApiProvider(), (Preferences) preferencesProvider.get(), analyticsService(), workingTimeTypeDao(), taskDao(), holidayDao(), timrMessageDao(), workingTimeReducedEntryDao(), projectTimeReducedEntryDao());
        }

        /**
         * This is the widest constructor in the graph. Every DAO argument is built fresh for this
         * call, and the three mappers come straight from mappingModule without caching. Keep the
         * argument order aligned with the constructor when adding a dependency.
         */
        RefreshStatusService refreshStatusService() {
            return new RefreshStatusService(context(), (DatabaseHelper) databaseHelperProvider.get(), databaseManager(), localBroadcastManager(), timrMessageService(), analyticsService(), timrApiProvider(), MappingModule_ProvideRefreshStatusMapperFactory.provideRefreshStatusMapper(mappingModule), (Preferences) preferencesProvider.get(), locationBasedReminderService(), (TaskService) taskServiceProvider.get(), driveLogCategoryDao(), groupDao(), workingTimeTypeDao(), userDao(), workingTimeDao(), projectTimeDao(), customFieldDao(), driveLogDao(), carDao(), venueDao(), holidayDao(), workingTimeReducedEntryDao(), projectTimeReducedEntryDao(), positionDao(), lastUsedInfoDao(), workingTimeCustomFieldDefinitionsDao(), projectTimeCustomFieldDefinitionsDao(), driveLogCustomFieldDefinitionsDao(), favoriteTaskDao(), workingTimeActionLocationDao(), projectTimeValidationDao(), taskDao(), MappingModule_ProvideGroupMapperFactory.provideGroupMapper(mappingModule), MappingModule_ProvideAccountInfoMapperFactory.provideAccountInfoMapper(mappingModule), widgetService());
        }

        /**
         * A SyncService call builds a full RefreshStatusService and ReducedRecordsService, and
         * through them several TimrMessageService and NotificationController instances. Each sync
         * therefore constructs a large graph.
         */
        SyncService syncService() {
            return new SyncService(context(), databaseManager(), refreshStatusService(), reducedRecordsService(), localBroadcastManager(), analyticsService(), timrApiProvider(), MappingModule_ProvideWorkingTimeMapperFactory.provideWorkingTimeMapper(mappingModule), MappingModule_ProvideProjectTimeMapperFactory.provideProjectTimeMapper(mappingModule), MappingModule_ProvideDriveLogMapperFactory.provideDriveLogMapper(mappingModule), (LocationListener) locationListenerProvider.get(), addressService(), userService());
        }

        TaskDao taskDao() {
            return DataModule_ProvideTaskDaoFactory.provideTaskDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        /**
         * A new TimrApiProvider is created per call. Callers that receive it through different
         * paths hold separate instances, both backed by the same preferences provider and a fresh
         * UserDao.
         */
        TimrApiProvider timrApiProvider() {
            return new TimrApiProvider((Preferences) preferencesProvider.get(), userDao());
        }

        TimrMessageDao timrMessageDao() {
            return DataModule_ProvideTimrMessageDaoFactory.provideTimrMessageDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        TimrMessageService timrMessageService() {
            return new TimrMessageService(context(), notificationController(), analyticsService(), (Preferences) preferencesProvider.get(), workingTimeDao(), holidayDao(), timrMessageDao(), workingTimeReducedEntryDao());
        }

        /**
         * The offline API is derived from a newly built TimrApiProvider each time, so it never
         * shares a provider instance with other consumers.
         */
        TimrOfflineAPI timrOfflineAPI() {
            return NetworkModule_ProvideTimrOfflineApiFactory.provideTimrOfflineApi(networkModule, timrApiProvider());
        }

        UserDao userDao() {
            return DataModule_ProvideUserDaoFactory.provideUserDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        /**
         * Uses both locationListenerProvider and a fresh alarmController; the long DAO list must
         * stay in the same order as the UserService constructor.
         */
        UserService userService() {
            return new UserService((Preferences) preferencesProvider.get(), timrApiProvider(), (LocationListener) locationListenerProvider.get(), alarmController(), notificationController(), locationBasedReminderService(), analyticsService(), userDao(), lastUsedInfoDao(), workingTimeDao(), projectTimeDao(), driveLogDao(), customFieldDao(), carDao(), taskDao(), workingTimeTypeDao(), workingTimeCustomFieldDefinitionsDao(), projectTimeCustomFieldDefinitionsDao(), driveLogCustomFieldDefinitionsDao(), positionDao(), holidayDao(), projectTimeReducedEntryDao(), workingTimeReducedEntryDao(), driveLogCategoryDao(), venueDao(), favoriteTaskDao(), workingTimeActionLocationDao(), projectTimeValidationDao(), groupDao(), timrMessageDao());
        }

        VenueDao venueDao() {
            return DataModule_ProvideVenueDaoFactory.provideVenueDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        /**
         * WidgetService depends on the TaskService from taskServiceProvider while building its own
         * WorkingTimeTypeService and PermissionService. Only the provider-backed parts can be
         * shared with other services.
         */
        WidgetService widgetService() {
            return new WidgetService(timrOfflineAPI(), permissionService(), (Preferences) preferencesProvider.get(), colorHelper(), workingTimeTypeService(), (TaskService) taskServiceProvider.get(), workingTimeDao(), projectTimeDao(), driveLogDao(), analyticsService());
        }

        /**
         * This builds its own WorkingTimeService and ProjectTimeService in addition to passing the
         * same kinds of DAOs directly. The nested services therefore receive DAO objects that are
         * separate calls from the ones given to this service.
         */
        WorkingAndProjectTimeService workingAndProjectTimeService() {
            return new WorkingAndProjectTimeService(databaseManager(), workingTimeDao(), projectTimeDao(), driveLogDao(), projectTimeReducedEntryDao(), workingTimeReducedEntryDao(), carDao(), lastUsedInfoService(), analyticsService(), workingTimeService(), projectTimeService(), (Preferences) preferencesProvider.get(), timrMessageService(), locationBasedReminderService(), permissionService());
        }

        WorkingTimeActionLocationDao workingTimeActionLocationDao() {
            return DataModule_ProvideWorkingTimeActionLocationDaoFactory.provideWorkingTimeActionLocationDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        WorkingTimeCustomFieldDefinitionsDao workingTimeCustomFieldDefinitionsDao() {
            return DataModule_ProvideWorkingTimeCustomFieldDefinitionsFactory.provideWorkingTimeCustomFieldDefinitions(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        WorkingTimeDao workingTimeDao() {
            return DataModule_ProvideWorkingTimeDaoFactory.provideWorkingTimeDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        WorkingTimeReducedEntryDao workingTimeReducedEntryDao() {
            return DataModule_ProvideWorkingTimeReducedEntryDaoFactory.provideWorkingTimeReducedEntryDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        /**
         * The last argument, workingTimeActionLocationDao, is only passed here and to the broader
         * services, not to ProjectTimeService. Keep it last to match the constructor.
         */
        WorkingTimeService workingTimeService() {
            return new WorkingTimeService(databaseManager(), workingTimeDao(), projectTimeDao(), driveLogDao(), projectTimeReducedEntryDao(), workingTimeReducedEntryDao(), carDao(), lastUsedInfoService(), analyticsService(), workingTimeTypeDao(), timrMessageService(), (Preferences) preferencesProvider.get(), locationBasedReminderService(), permissionService(), workingTimeActionLocationDao());
        }

        WorkingTimeTypeDao workingTimeTypeDao() {
            return DataModule_ProvideWorkingTimeTypeDaoFactory.provideWorkingTimeTypeDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
        }

        WorkingTimeTypeService workingTimeTypeService() {
            return new WorkingTimeTypeService(workingTimeTypeDao(), lastUsedInfoDao(), workingTimeReducedEntryDao());
        }
    }

    /**
     * Each receiver subcomponent keeps only the parent component. The seed instance passed to the
     * constructor is not stored, so injection relies solely on the instance given to inject.
     */
    private static final class RecordingsActionWidgetReceiverSubcomponentImpl implements WidgetBuilder_BindWidgetActionReceiver$RecordingsActionWidgetReceiverSubcomponent {
        private final RecordingsActionWidgetReceiverSubcomponentImpl recordingsActionWidgetReceiverSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        RecordingsActionWidgetReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
                RecordingsActionWidgetReceiver seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Injects into the passed instance and returns it. Each call asks the parent for a new
         * WidgetService, so repeated broadcasts each get their own service.
         */
        private RecordingsActionWidgetReceiver injectRecordingsActionWidgetReceiver(
                RecordingsActionWidgetReceiver instance) {
            RecordingsActionWidgetReceiver_MembersInjector.injectWidgetService(instance, appComponentImpl.widgetService());
            return instance;
        }

        /**
         * inject discards the returned instance; the receiver is modified in place.
         */
        @Override
        public void inject(RecordingsActionWidgetReceiver receiver) {
            injectRecordingsActionWidgetReceiver(receiver);
        }
    }

    private static final class RecordingsInfoWidgetReceiverSubcomponentImpl implements WidgetBuilder_BindRecordingsInfoWidgetReceiver$RecordingsInfoWidgetReceiverSubcomponent {
        private final RecordingsInfoWidgetReceiverSubcomponentImpl recordingsInfoWidgetReceiverSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        RecordingsInfoWidgetReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
                RecordingsInfoWidgetReceiver seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        private RecordingsInfoWidgetReceiver injectRecordingsInfoWidgetReceiver(
                RecordingsInfoWidgetReceiver instance) {
            // Same wiring as the action widget receiver. The two receivers never share a
            // WidgetService instance.
            RecordingsInfoWidgetReceiver_MembersInjector.injectWidgetService(instance, appComponentImpl.widgetService());
            return instance;
        }

        @Override
        public void inject(RecordingsInfoWidgetReceiver receiver) {
            injectRecordingsInfoWidgetReceiver(receiver);
        }
    }

    private static final class FcmListenerServiceSubcomponentImpl implements ServiceBuilder_BindFcmListenerService$FcmListenerServiceSubcomponent {
        private final FcmListenerServiceSubcomponentImpl fcmListenerServiceSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        FcmListenerServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
                FcmListenerService seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        private FcmListenerService injectFcmListenerService(FcmListenerService instance) {
            // Only preferences are injected, read through the shared provider at injection time
            // rather than at construction of the subcomponent.
            FcmListenerService_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

        @Override
        public void inject(FcmListenerService service) {
            injectFcmListenerService(service);
        }
    }

    private static final class NetworkChangedCallbackSubcomponentImpl implements ServiceBuilder_BindNetworkChangedCallback$NetworkChangedCallbackSubcomponent {
        private final NetworkChangedCallbackSubcomponentImpl networkChangedCallbackSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        NetworkChangedCallbackSubcomponentImpl(AppComponentImpl appComponentImpl,
                NetworkChangedCallback seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Two members are set in sequence from parent providers. Both values are fetched at
         * injection time, not when the subcomponent is created.
         */
        private NetworkChangedCallback injectNetworkChangedCallback(
                NetworkChangedCallback instance) {
            NetworkChangedCallback_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
            NetworkChangedCallback_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

        @Override
        public void inject(NetworkChangedCallback callback) {
            injectNetworkChangedCallback(callback);
        }
    }

    private static final class SyncWorkerSubcomponentImpl implements ServiceBuilder_BindSyncWorker$SyncWorkerSubcomponent {
        private final SyncWorkerSubcomponentImpl syncWorkerSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        SyncWorkerSubcomponentImpl(AppComponentImpl appComponentImpl, SyncWorker seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The worker receives a newly built SyncService per injection, along with analytics and
         * preferences. A worker injected twice gets two separate sync graphs.
         */
        private SyncWorker injectSyncWorker(SyncWorker instance) {
            SyncWorker_MembersInjector.injectSyncService(instance, appComponentImpl.syncService());
            SyncWorker_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            SyncWorker_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

        @Override
        public void inject(SyncWorker worker) {
            injectSyncWorker(worker);
        }
    }

    private static final class RegisterDeviceForPushIntentServiceSubcomponentImpl implements ServiceBuilder_BindRegisterDeviceForPushIntentService$RegisterDeviceForPushIntentServiceSubcomponent {
        private final RegisterDeviceForPushIntentServiceSubcomponentImpl registerDeviceForPushIntentServiceSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        RegisterDeviceForPushIntentServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
                RegisterDeviceForPushIntentService seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        private RegisterDeviceForPushIntentService injectRegisterDeviceForPushIntentService(
                RegisterDeviceForPushIntentService instance) {
            // Receives a fresh TimrApiProvider, not the one held by any other service.
            RegisterDeviceForPushIntentService_MembersInjector.injectTimrApiProvider(instance, appComponentImpl.timrApiProvider());
            return instance;
        }

        @Override
        public void inject(RegisterDeviceForPushIntentService service) {
            injectRegisterDeviceForPushIntentService(service);
        }
    }

    private static final class NewlyAssignedTaskAlarmReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindNewTaskAlarmReceiver$NewlyAssignedTaskAlarmReceiverSubcomponent {
        private final NewlyAssignedTaskAlarmReceiverSubcomponentImpl newlyAssignedTaskAlarmReceiverSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        NewlyAssignedTaskAlarmReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
                NewlyAssignedTaskAlarmReceiver seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        private NewlyAssignedTaskAlarmReceiver injectNewlyAssignedTaskAlarmReceiver(
                NewlyAssignedTaskAlarmReceiver instance) {
            // TaskService comes from the shared provider, unlike most services here, which are
            // rebuilt per call.
            NewlyAssignedTaskAlarmReceiver_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(NewlyAssignedTaskAlarmReceiver receiver) {
            injectNewlyAssignedTaskAlarmReceiver(receiver);
        }
    }

    private static final class RecordChangedReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindRecordChangedReceiver$RecordChangedReceiverSubcomponent {
        private final RecordChangedReceiverSubcomponentImpl recordChangedReceiverSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        RecordChangedReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
                RecordChangedReceiver seedInstance) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The three members are independent new objects from the parent. The
         * NotificationController given here is not the one inside the WidgetService injected on
         * the next line.
         */
        private RecordChangedReceiver injectRecordChangedReceiver(
                RecordChangedReceiver instance) {
            RecordChangedReceiver_MembersInjector.injectNotificationController(instance, appComponentImpl.notificationController());
            RecordChangedReceiver_MembersInjector.injectWidgetService(instance, appComponentImpl.widgetService());
            RecordChangedReceiver_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
            return instance;
        }

        @Override
        public void inject(RecordChangedReceiver receiver) {
            injectRecordChangedReceiver(receiver);
        }
    }

    private static final class LocationBasedGeofenceBroadcastReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver$LocationBasedGeofenceBroadcastReceiverSubcomponent {
        private final LocationBasedGeofenceBroadcastReceiverSubcomponentImpl locationBasedGeofenceBroadcastReceiverSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(LocationBasedGeofenceBroadcastReceiver receiver) {
            injectLocationBasedGeofenceBroadcastReceiver(receiver);
        }
    }
}
