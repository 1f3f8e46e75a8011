package com.fenverex.timr.dependencyinjection;

import androidx.lifecycle.ViewModelProvider;
import com.fenverex.timr.activity.HomeActivity;
import com.fenverex.timr.activity.HomeActivity_MembersInjector;
import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.LastUsedInfoService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.RefreshStatusService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.syncservice.SyncService;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity_MembersInjector;
import com.fenverex.timr.ui.status.AddWidgetActivity;
import com.fenverex.timr.ui.status.AddWidgetActivity_MembersInjector;
import com.fenverex.timr.ui.status.LoggedInAsActivity;
import com.fenverex.timr.ui.status.LoggedInAsActivity_MembersInjector;
import com.fenverex.timr.ui.status.SyncStatusActivity;
import com.fenverex.timr.ui.status.SyncStatusActivity_MembersInjector;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity_MembersInjector;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity_MembersInjector;
import com.fenverex.timr.util.Preferences;

/**
 * Holds one subcomponent per activity. Each implements its ActivityBuilder_Bind interface and
 * resolves everything through the shared AppComponentImpl. Objects built by a subcomponent's own
 * factory methods are new on every call. Values read from a Provider field are whatever that
 * provider hands out.
 */
public abstract class DaggerAppComponent {

    /**
     * Injects ProjectTimeReportDetailActivity. Unlike the working-time report activity, it also
     * receives a colour helper and a task mapper.
     */
    private static final class ProjectTimeReportDetailActivitySubcomponentImpl
            implements ActivityBuilder_BindProjectTimeReportDetailActivity$ProjectTimeReportDetailActivitySubcomponent {
        private final AppComponentImpl appComponentImpl;

        private ProjectTimeReportDetailActivity injectProjectTimeReportDetailActivity(
                ProjectTimeReportDetailActivity instance) {
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            ProjectTimeReportDetailActivity_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            ProjectTimeReportDetailActivity_MembersInjector.injectColorHelper(instance,
                    appComponentImpl.colorHelper());
            ProjectTimeReportDetailActivity_MembersInjector.injectTaskMapper(instance,
                    MappingModule_ProvideTaskMapperFactory.provideTaskMapper(AppComponentImpl.getMappingModule
                    (appComponentImpl)));
            ProjectTimeReportDetailActivity_MembersInjector.injectAnalyticsService
                    (instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class WorkingTimeReportDetailActivitySubcomponentImpl
            implements ActivityBuilder_BindWorkingTimeReportDetailActivity$WorkingTimeReportDetailActivitySubcomponent {
        private final WorkingTimeReportDetailActivitySubcomponentImpl workingTimeReportDetailActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        WorkingTimeReportDetailActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                WorkingTimeReportDetailActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            // The cast is unchecked. Any other activity type throws ClassCastException here, while
            // null passes the cast and goes on to member injection.
            inject((WorkingTimeReportDetailActivity) instance);
        }

        public void inject(WorkingTimeReportDetailActivity activity) {
            injectWorkingTimeReportDetailActivity(activity);
        }

        /**
         * Sets only the view model factory and the analytics service after K8.c_2.a. The
         * working-time report does not receive the colour helper or task mapper that the
         * project-time report gets.
         */
        private WorkingTimeReportDetailActivity injectWorkingTimeReportDetailActivity(
                WorkingTimeReportDetailActivity instance){
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            WorkingTimeReportDetailActivity_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            WorkingTimeReportDetailActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl
                    .analyticsService());
            return instance;
        }
    }

    private static final class HomeActivitySubcomponentImpl
            implements ActivityBuilder_BindHomeActivity$HomeActivitySubcomponent {
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Only the app component is kept. Every dependency below is looked up through it when
         * inject runs.
         */
        HomeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, HomeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            inject((HomeActivity) instance);
        }

        public void inject(HomeActivity activity) {
            injectHomeActivity(activity);
        }

        private HomeActivity injectHomeActivity(HomeActivity instance) {
            // In every inject method here, K8.c_2.a is called first, with the dispatching
            // injector. Only after that are the activity-specific members set. New members go
            // after this call to keep that order.
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            HomeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl
                    .analyticsService());
            // Preferences come from preferencesProvider rather than being built here. Whether
            // activities share one Preferences object therefore depends on that provider, not on
            // this class.
            HomeActivity_MembersInjector.injectPreferences(instance,
                    (Preferences) appComponentImpl.preferencesProvider.get());
            HomeActivity_MembersInjector.injectLocalBroadcastManager(instance,
                    appComponentImpl.localBroadcastManager());
            HomeActivity_MembersInjector.injectDatabaseManager(instance, appComponentImpl
                    .databaseManager());
            HomeActivity_MembersInjector.injectPermissionService(instance, appComponentImpl
                    .permissionService());
            HomeActivity_MembersInjector.injectChangelogBuilder(instance, appComponentImpl
                    .changelogBuilder());
            HomeActivity_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl
                    .taskServiceProvider.get());
            // The other subcomponents cast this same viewModelFactoryProvider to ViewModelFactory,
            // so its value must satisfy both types. A mismatch only shows up as a
            // ClassCastException when an activity is injected.
            HomeActivity_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class TaskSelectionActivitySubcomponentImpl
            implements ActivityBuilder_BindTaskSelectionActivity$TaskSelectionActivitySubcomponent {
        private final TaskSelectionActivitySubcomponentImpl taskSelectionActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        TaskSelectionActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                TaskSelectionActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            inject((TaskSelectionActivity) instance);
        }

        public void inject(TaskSelectionActivity activity) {
            injectTaskSelectionActivity(activity);
        }

        /**
         * The view model factory is the only member set here after K8.c_2.a.
         */
        private TaskSelectionActivity injectTaskSelectionActivity(TaskSelectionActivity instance) {
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            TaskSelectionActivity_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class SyncStatusActivitySubcomponentImpl
            implements ActivityBuilder_BindSyncStatusActivity$SyncStatusActivitySubcomponent {
        private final SyncStatusActivitySubcomponentImpl syncStatusActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        SyncStatusActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                SyncStatusActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            inject((SyncStatusActivity) instance);
        }

        public void inject(SyncStatusActivity activity) {
            injectSyncStatusActivity(activity);
        }

        private SyncStatusActivity injectSyncStatusActivity(SyncStatusActivity instance) {
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            // This DatabaseManager is a separate instance from the one the injected SyncService
            // holds. State kept inside a DatabaseManager object is not shared between the activity
            // and its SyncService.
            SyncStatusActivity_MembersInjector.injectDatabaseManager(instance, databaseManager());
            SyncStatusActivity_MembersInjector.injectLocalBroadcastManager(instance,
                    appComponentImpl.localBroadcastManager());
            SyncStatusActivity_MembersInjector.injectSyncService(instance, syncService());
            return instance;
        }

        /**
         * Rebuilt on each syncService() call, from the context and preferences held by the app
         * component.
         */
        AddressService addressService() {
            return new AddressService(appComponentImpl.context(),
                    (Preferences) appComponentImpl.preferencesProvider.get());
        }

        /**
         * The arguments must follow DatabaseManager's constructor in this exact order. The same
         * list is repeated in LoggedInAsActivitySubcomponentImpl and
         * WorkingAndProjectTimeActivitySubcomponentImpl, so a constructor change has to be made
         * identically in all three places.
         */
        DatabaseManager databaseManager() {
            return new DatabaseManager(
                    appComponentImpl.context(),
                    (DatabaseHelper) appComponentImpl.databaseHelperProvider.get(),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.carDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.customFieldDao(),
                    appComponentImpl.workingTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.projectTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.driveLogCustomFieldDefinitionsDao(),
                    appComponentImpl.positionDao(),
                    appComponentImpl.taskDao(),
                    appComponentImpl.projectTimeDao());
        }

        /**
         * This TimrMessageService is built for ReducedRecordsService alone. It is not the instance
         * refreshStatusService() passes on within the same syncService() call.
         */
        ReducedRecordsService reducedRecordsService() {
            return new ReducedRecordsService(
                    timrMessageService(),
                    appComponentImpl.timrApiProvider(),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.analyticsService(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.taskDao(),
                    appComponentImpl.holidayDao(),
                    appComponentImpl.timrMessageDao(),
                    appComponentImpl.workingTimeReducedEntryDao(),
                    appComponentImpl.projectTimeReducedEntryDao());
        }

        /**
         * Every call gets a new DatabaseManager and a new TimrMessageService, while the DAOs,
         * mappers and other services are requested from appComponentImpl again. The arguments are
         * positional, so the order must match RefreshStatusService's constructor exactly;
         * neighbouring DAO arguments cannot be swapped.
         */
        RefreshStatusService refreshStatusService() {
            return new RefreshStatusService(
                    appComponentImpl.context(),
                    (DatabaseHelper) appComponentImpl.databaseHelperProvider.get(),
                    databaseManager(),
                    appComponentImpl.localBroadcastManager(),
                    timrMessageService(),
                    appComponentImpl.analyticsService(),
                    appComponentImpl.timrApiProvider(),
                    MappingModule_ProvideRefreshStatusMapperFactory.provideRefreshStatusMapper(AppComponentImpl.getMappingModule
                            (appComponentImpl)),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.locationBasedReminderService(),
                    (TaskService) appComponentImpl.taskServiceProvider.get(),
                    appComponentImpl.driveLogCategoryDao(),
                    appComponentImpl.groupDao(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.userDao(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.projectTimeDao(),
                    appComponentImpl.customFieldDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.carDao(),
                    appComponentImpl.venueDao(),
                    appComponentImpl.holidayDao(),
                    appComponentImpl.workingTimeReducedEntryDao(),
                    appComponentImpl.projectTimeReducedEntryDao(),
                    appComponentImpl.positionDao(),
                    appComponentImpl.lastUsedInfoDao(),
                    appComponentImpl.workingTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.projectTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.driveLogCustomFieldDefinitionsDao(),
                    appComponentImpl.favoriteTaskDao(),
                    appComponentImpl.workingTimeActionLocationDao(),
                    appComponentImpl.projectTimeValidationDao(),
                    appComponentImpl.taskDao(),
                    MappingModule_ProvideGroupMapperFactory.provideGroupMapper(AppComponentImpl.getMappingModule(appComponentImpl)),
                    MappingModule_ProvideAccountInfoMapperFactory.provideAccountInfoMapper(AppComponentImpl.getMappingModule
                            (appComponentImpl)),
                    appComponentImpl.widgetService());
        }

        /**
         * Each call builds a new graph. There is one DatabaseManager here and another inside
         * refreshStatusService(). There is also one TimrMessageService inside
         * refreshStatusService() and another inside reducedRecordsService(). Injecting
         * SyncStatusActivity therefore creates three DatabaseManager objects (counting the one at
         * the activity's own injection) and two TimrMessageService objects. Only values taken from
         * appComponentImpl can be shared between them.
         */
        SyncService syncService() {
            return new SyncService(
                    appComponentImpl.context(),
                    databaseManager(),
                    refreshStatusService(),
                    reducedRecordsService(),
                    appComponentImpl.localBroadcastManager(),
                    appComponentImpl.analyticsService(),
                    appComponentImpl.timrApiProvider(),
                    MappingModule_ProvideWorkingTimeMapperFactory.provideWorkingTimeMapper(AppComponentImpl.getMappingModule
                            (appComponentImpl)),
                    MappingModule_ProvideProjectTimeMapperFactory.provideProjectTimeMapper(AppComponentImpl.getMappingModule
                            (appComponentImpl)),
                    MappingModule_ProvideDriveLogMapperFactory.provideDriveLogMapper(AppComponentImpl.getMappingModule
                            (appComponentImpl)),
                    (LocationListener) appComponentImpl.locationListenerProvider.get(),
                    addressService(),
                    appComponentImpl.userService());
        }

        /**
         * The same argument list appears in WorkingAndProjectTimeActivitySubcomponentImpl, so both
         * copies must follow TimrMessageService's constructor together.
         */
        TimrMessageService timrMessageService() {
            return new TimrMessageService(
                    appComponentImpl.context(),
                    appComponentImpl.notificationController(),
                    appComponentImpl.analyticsService(),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.holidayDao(),
                    appComponentImpl.timrMessageDao(),
                    appComponentImpl.workingTimeReducedEntryDao());
        }
    }

    private static final class AddWidgetActivitySubcomponentImpl
            implements ActivityBuilder_BindAddWidgetActivity$AddWidgetActivitySubcomponent {
        private final AddWidgetActivitySubcomponentImpl addWidgetActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        AddWidgetActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                AddWidgetActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            inject((AddWidgetActivity) instance);
        }

        public void inject(AddWidgetActivity activity) {
            injectAddWidgetActivity(activity);
        }

        /**
         * Every member here comes directly from appComponentImpl. This subcomponent builds no
         * objects of its own.
         */
        private AddWidgetActivity injectAddWidgetActivity(AddWidgetActivity instance) {
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            AddWidgetActivity_MembersInjector.injectWidgetService(instance, appComponentImpl
                    .widgetService());
            AddWidgetActivity_MembersInjector.injectColorHelper(instance, appComponentImpl
                    .colorHelper());
            AddWidgetActivity_MembersInjector.injectLocalBroadcastManager(instance,
                    appComponentImpl.localBroadcastManager());
            return instance;
        }
    }

    private static final class LoggedInAsActivitySubcomponentImpl
            implements ActivityBuilder_BindLoggedInAsActivity$LoggedInAsActivitySubcomponent {
        private final LoggedInAsActivitySubcomponentImpl loggedInAsActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        LoggedInAsActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                LoggedInAsActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            inject((LoggedInAsActivity) instance);
        }

        public void inject(LoggedInAsActivity activity) {
            injectLoggedInAsActivity(activity);
        }

        private LoggedInAsActivity injectLoggedInAsActivity(LoggedInAsActivity instance) {
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            LoggedInAsActivity_MembersInjector.injectDatabaseManager(instance, databaseManager());
            LoggedInAsActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider
                    .get());
            LoggedInAsActivity_MembersInjector.injectUserService(instance, appComponentImpl
                    .userService());
            return instance;
        }

        /**
         * Built anew for each LoggedInAsActivity injection. The argument order must match the
         * other two DatabaseManager factories in this class.
         */
        DatabaseManager databaseManager() {
            return new DatabaseManager(
                    appComponentImpl.context(),
                    (DatabaseHelper) appComponentImpl.databaseHelperProvider.get(),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.carDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.customFieldDao(),
                    appComponentImpl.workingTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.projectTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.driveLogCustomFieldDefinitionsDao(),
                    appComponentImpl.positionDao(),
                    appComponentImpl.taskDao(),
                    appComponentImpl.projectTimeDao());
        }
    }

    private static final class WorkingTimeTypeSelectionActivitySubcomponentImpl
            implements ActivityBuilder_BindWorkingTimeTypeSelectionActivity$WorkingTimeTypeSelectionActivitySubcomponent {
        private final WorkingTimeTypeSelectionActivitySubcomponentImpl workingTimeTypeSelectionActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        WorkingTimeTypeSelectionActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                WorkingTimeTypeSelectionActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            inject((WorkingTimeTypeSelectionActivity) instance);
        }

        public void inject(WorkingTimeTypeSelectionActivity activity) {
            injectWorkingTimeTypeSelectionActivity(activity);
        }

        /**
         * Only the colour helper is set after K8.c_2.a. No view model factory is injected into
         * this activity.
         */
        private WorkingTimeTypeSelectionActivity injectWorkingTimeTypeSelectionActivity(
                WorkingTimeTypeSelectionActivity instance) {
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            WorkingTimeTypeSelectionActivity_MembersInjector.injectColorHelper(instance,
                    appComponentImpl.colorHelper());
            return instance;
        }
    }

    private static final class WorkingAndProjectTimeActivitySubcomponentImpl
            implements ActivityBuilder_BindWorkingAndProjectTimeActivity$WorkingAndProjectTimeActivitySubcomponent {
        private final WorkingAndProjectTimeActivitySubcomponentImpl workingAndProjectTimeActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        WorkingAndProjectTimeActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                WorkingAndProjectTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            inject((WorkingAndProjectTimeActivity) instance);
        }

        public void inject(WorkingAndProjectTimeActivity activity) {
            injectWorkingAndProjectTimeActivity(activity);
        }

        /**
         * The working-time and project-time services are built by separate factory calls during
         * one injection. Any object they both create is created twice.
         */
        private WorkingAndProjectTimeActivity injectWorkingAndProjectTimeActivity(
                WorkingAndProjectTimeActivity instance) {
            K8.c_2.a(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            WorkingAndProjectTimeActivity_MembersInjector.injectAnalyticsService(instance,
                    appComponentImpl.analyticsService());
            WorkingAndProjectTimeActivity_MembersInjector.injectWorkingTimeService(instance, workingTimeService());
            WorkingAndProjectTimeActivity_MembersInjector.injectProjectTimeService(instance, projectTimeService());
            WorkingAndProjectTimeActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl
                    .preferencesProvider.get());
            return instance;
        }

        /**
         * A new wrapper is made on every call. Only the lastUsedInfoDao handed in comes from the
         * app component.
         */
        LastUsedInfoService lastUsedInfoService() {
            return new LastUsedInfoService(appComponentImpl.lastUsedInfoDao());
        }

        DatabaseManager databaseManager() {
            // The argument order is identical to the DatabaseManager factories in the
            // SyncStatusActivity and LoggedInAsActivity subcomponents.
            return new DatabaseManager(
                    appComponentImpl.context(),
                    (DatabaseHelper) appComponentImpl.databaseHelperProvider.get(),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.carDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.customFieldDao(),
                    appComponentImpl.workingTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.projectTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.driveLogCustomFieldDefinitionsDao(),
                    appComponentImpl.positionDao(),
                    appComponentImpl.taskDao(),
                    appComponentImpl.projectTimeDao());
        }

        TimrMessageService timrMessageService() {
            return new TimrMessageService(
                    appComponentImpl.context(),
                    appComponentImpl.notificationController(),
                    appComponentImpl.analyticsService(),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.holidayDao(),
                    appComponentImpl.timrMessageDao(),
                    appComponentImpl.workingTimeReducedEntryDao());
        }

        /**
         * Each call passes in a new DatabaseManager and a new LastUsedInfoService. Two injections
         * of the activity therefore never share those two objects, only what comes from
         * appComponentImpl.
         */
        ProjectTimeService projectTimeService() {
            return new ProjectTimeService(
                    databaseManager(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.projectTimeDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.projectTimeReducedEntryDao(),
                    appComponentImpl.workingTimeReducedEntryDao(),
                    appComponentImpl.carDao(),
                    lastUsedInfoService(),
                    appComponentImpl.analyticsService(),
                    (Preferences) appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.locationBasedReminderService(),
                    appComponentImpl.permissionService());
        }
    }
}
