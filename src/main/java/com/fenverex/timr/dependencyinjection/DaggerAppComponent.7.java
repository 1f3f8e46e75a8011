package com.fenverex.timr.dependencyinjection;
import L8.h_2;

import android.content.Context;
import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.TimrApplication;
import com.fenverex.timr.TimrApplication_MembersInjector;
import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.CustomFieldDao;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.notifications.AlarmController;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AddressService_Factory;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.DriveLogService_Factory;
import com.fenverex.timr.service.ProjectTimeService_Factory;
import com.fenverex.timr.service.ReducedRecordsService_Factory;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimrApiProvider_Factory;
import com.fenverex.timr.service.VacationService_Factory;
import com.fenverex.timr.service.VenueService_Factory;
import com.fenverex.timr.ui.addtask.AddTaskViewModel_Factory;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogViewModel_Factory;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeViewModel_Factory;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeViewModel_Factory;
import com.fenverex.timr.ui.info.InfoScreenViewModel_Factory;
import com.fenverex.timr.ui.login.ConnectViewModel_Factory;
import com.fenverex.timr.ui.recording.add.RecordingAddViewModel_Factory;
import com.fenverex.timr.ui.recording.status.StatusFragmentViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditViewModel_Factory;
import com.fenverex.timr.ui.reporting.ReportsViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.DashboardViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeViewModel_Factory;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.filter.ReportFilterViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.StaticReportViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsViewModel_Factory;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksViewModel_Factory;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksViewModel_Factory;
import com.fenverex.timr.ui.venues.add.VenueDetailViewModel_Factory;
import com.fenverex.timr.ui.venues.list.VenuesListViewModel_Factory;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.ColorHelper_Factory;
import com.fenverex.timr.util.Preferences;

// Dagger component of the app: holds the dependency providers, wires them up and injects the application.
public abstract class DaggerAppComponent {
  /**
   * Holds one provider field per binding. The modules and the application are final. The providers
   * are assigned across the initialize steps in dependency order.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Not final, because the initialize steps assign them after construction. A field read before
     * its assignment still holds its default value.
     */
    h_2 addTaskViewModelProvider;

    h_2 addressServiceProvider;

    h_2 analyticsServiceProvider;

    h_2 colorHelperProvider;

    h_2 connectViewModelProvider;

    h_2 dashboardProjectTimeViewModelProvider;

    h_2 dashboardViewModelProvider;

    h_2 dashboardWorkingTimeViewModelProvider;

    h_2 databaseHelperProvider;

    h_2 databaseManagerProvider;

    h_2 driveLogReportDetailViewModelProvider;

    h_2 driveLogServiceProvider;

    h_2 editDriveLogViewModelProvider;

    h_2 editProjectTimeViewModelProvider;

    h_2 editWorkingTimeViewModelProvider;

    h_2 infoScreenViewModelProvider;

    h_2 lastUsedInfoServiceProvider;

    h_2 locationBasedReminderServiceProvider;

    h_2 locationBasedTasksViewModelProvider;

    h_2 locationListenerProvider;

    h_2 permissionServiceProvider;

    h_2 preferencesProvider;

    h_2 projectTimeReportDetailViewModelProvider;

    h_2 projectTimeServiceProvider;

    h_2 provideCarDaoProvider;

    h_2 provideContextProvider;

    h_2 provideDriveLogCategoryDaoProvider;

    h_2 provideDriveLogCategoryMapperProvider;

    h_2 provideDriveLogCustomFieldDefinitionsProvider;

    h_2 provideDriveLogDaoProvider;

    h_2 provideHolidayDaoProvider;

    h_2 provideInfoScreenDaoProvider;

    h_2 provideLocalBroadcastManagerProvider;

    h_2 providePlacesClientProvider;

    h_2 provideProjectTimeCustomFieldDefinitionsProvider;

    h_2 provideProjectTimeDaoProvider;

    h_2 provideProjectTimeMapperProvider;

    h_2 provideProjectTimeReducedEntryDaoProvider;

    h_2 provideTaskDaoProvider;

    h_2 provideTaskMapperProvider;

    h_2 provideTimrClientApiProvider;

    h_2 provideTimrMessageDaoProvider;

    h_2 provideTimrOfflineApiProvider;

    h_2 provideUserDaoProvider;

    h_2 provideVenueDaoProvider;

    h_2 provideWorkingTimeCustomFieldDefinitionsProvider;

    h_2 provideWorkingTimeDaoProvider;

    h_2 provideWorkingTimeMapperProvider;

    h_2 provideWorkingTimeReducedEntryDaoProvider;

    h_2 provideWorkingTimeTypeDaoProvider;

    h_2 provideWorkingTimeTypeMapperProvider;

    h_2 recordingAddViewModelProvider;

    h_2 reducedRecordsServiceProvider;

    h_2 reportFilterViewModelProvider;

    h_2 reportsViewModelProvider;

    h_2 scannerTasksViewModelProvider;

    h_2 staticReportViewModelProvider;

    h_2 statusFragmentViewModelProvider;

    h_2 taskServiceProvider;

    h_2 timeAccountDetailViewModelProvider;

    h_2 timeAccountsOverviewViewModelProvider;

    h_2 timeValidationServiceProvider;

    h_2 timrApiProvider;

    h_2 timrMessageServiceProvider;

    h_2 vacationServiceProvider;

    h_2 venueDetailViewModelProvider;

    h_2 venueServiceProvider;

    h_2 venuesListViewModelProvider;

    h_2 workingTimeAddViewModelProvider;

    h_2 workingTimeDateSpanDetailViewModelProvider;

    h_2 workingTimeDateSpanEditViewModelProvider;

    h_2 workingTimeReportDetailViewModelProvider;

    h_2 workingTimeRequestDetailViewModelProvider;

    h_2 workingTimeRequestEditViewModelProvider;

    h_2 workingTimeRunningViewModelProvider;

    h_2 workingTimeServiceProvider;

    h_2 workingTimeStartViewModelProvider;

    h_2 workingTimeTypeServiceProvider;

    h_2 workingTimeValidationsViewModelProvider;

    /**
     * Kept for the helper methods below, which pass them to the module provide calls on every use.
     */
    private final AppModule appModule;

    private final TimrApplication application;

    private final DataModule dataModule;

    /**
     * Each factory receives the value the provider fields hold at the moment of the call, because
     * Java passes the reference and not the field, so a provider assigned afterwards never reaches
     * it. Every field read here, such as preferencesProvider, workingTimeServiceProvider and
     * permissionServiceProvider, must be set before this method runs, and the statements below
     * must keep their order.
     */
    private void initialize8(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final MappingModule mappingModuleParam, final DataModule dataModuleParam,
        final TimrApplication applicationParam) {
      // Must stay first. reducedRecordsServiceProvider and provideTimrOfflineApiProvider below
      // both take timrApiProvider, and initialize9 builds the client API from it.
      this.timrApiProvider = TimrApiProvider_Factory.create(preferencesProvider, provideUserDaoProvider);
      this.reducedRecordsServiceProvider = ReducedRecordsService_Factory.create(timrMessageServiceProvider, timrApiProvider, preferencesProvider, analyticsServiceProvider, provideWorkingTimeTypeDaoProvider, provideTaskDaoProvider, provideHolidayDaoProvider, provideTimrMessageDaoProvider, provideWorkingTimeReducedEntryDaoProvider, provideProjectTimeReducedEntryDaoProvider);
      this.workingTimeStartViewModelProvider = WorkingTimeStartViewModel_Factory.create(preferencesProvider, workingTimeServiceProvider, workingTimeTypeServiceProvider, analyticsServiceProvider, permissionServiceProvider, provideWorkingTimeTypeDaoProvider, reducedRecordsServiceProvider);
      this.workingTimeRunningViewModelProvider = WorkingTimeRunningViewModel_Factory.create(preferencesProvider, workingTimeServiceProvider, analyticsServiceProvider, permissionServiceProvider, provideWorkingTimeTypeDaoProvider, workingTimeTypeServiceProvider);
      // Set before vacationServiceProvider and every view model below that takes it. Moving it
      // further down would hand those factories whatever the field held before.
      this.provideTimrOfflineApiProvider = NetworkModule_ProvideTimrOfflineApiFactory.create(networkModuleParam, timrApiProvider);
      this.vacationServiceProvider = VacationService_Factory.create(preferencesProvider, provideTimrOfflineApiProvider, analyticsServiceProvider);
      this.workingTimeAddViewModelProvider = WorkingTimeAddViewModel_Factory.create(provideContextProvider, workingTimeServiceProvider, workingTimeTypeServiceProvider, provideTimrOfflineApiProvider, permissionServiceProvider, analyticsServiceProvider, timeValidationServiceProvider, preferencesProvider, vacationServiceProvider, provideWorkingTimeTypeDaoProvider);
      this.dashboardViewModelProvider = DashboardViewModel_Factory.create(preferencesProvider, permissionServiceProvider);
      this.dashboardWorkingTimeViewModelProvider = DashboardWorkingTimeViewModel_Factory.create(provideTimrOfflineApiProvider, preferencesProvider, analyticsServiceProvider, provideWorkingTimeTypeDaoProvider, provideWorkingTimeDaoProvider);
      this.dashboardProjectTimeViewModelProvider = DashboardProjectTimeViewModel_Factory.create(provideTimrOfflineApiProvider, preferencesProvider, analyticsServiceProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider);
      this.recordingAddViewModelProvider = RecordingAddViewModel_Factory.create(permissionServiceProvider, preferencesProvider, provideCarDaoProvider, provideTaskDaoProvider);
      // Both must precede statusFragmentViewModelProvider. colorHelperProvider is also read by the
      // working-time request and date-span view models further down.
      this.provideLocalBroadcastManagerProvider = AppModule_ProvideLocalBroadcastManagerFactory.create(appModuleParam, provideContextProvider);
      this.colorHelperProvider = ColorHelper_Factory.create(provideContextProvider);
      this.statusFragmentViewModelProvider = StatusFragmentViewModel_Factory.create(provideContextProvider, provideLocalBroadcastManagerProvider, colorHelperProvider, permissionServiceProvider, preferencesProvider, provideWorkingTimeTypeDaoProvider, provideWorkingTimeDaoProvider, provideDriveLogDaoProvider, provideTaskDaoProvider, provideProjectTimeDaoProvider);
      this.scannerTasksViewModelProvider = ScannerTasksViewModel_Factory.create(taskServiceProvider);
      // Placed just before infoScreenViewModelProvider, its only reader in this method.
      this.provideInfoScreenDaoProvider = DataModule_ProvideInfoScreenDaoFactory.create(dataModuleParam, databaseHelperProvider);
      this.infoScreenViewModelProvider = InfoScreenViewModel_Factory.create(provideInfoScreenDaoProvider, analyticsServiceProvider);
      this.staticReportViewModelProvider = StaticReportViewModel_Factory.create(provideContextProvider, provideTimrOfflineApiProvider, analyticsServiceProvider);
      this.reportsViewModelProvider = ReportsViewModel_Factory.create(preferencesProvider, permissionServiceProvider, provideCarDaoProvider);
      this.reportFilterViewModelProvider = ReportFilterViewModel_Factory.create(provideContextProvider, preferencesProvider, provideWorkingTimeTypeDaoProvider, provideUserDaoProvider, provideCarDaoProvider, provideTaskDaoProvider);
      this.workingTimeRequestDetailViewModelProvider = WorkingTimeRequestDetailViewModel_Factory.create(provideTimrOfflineApiProvider, colorHelperProvider, analyticsServiceProvider);
      this.workingTimeRequestEditViewModelProvider = WorkingTimeRequestEditViewModel_Factory.create(provideTimrOfflineApiProvider, colorHelperProvider, workingTimeServiceProvider, analyticsServiceProvider, permissionServiceProvider, vacationServiceProvider);
      this.workingTimeDateSpanDetailViewModelProvider = WorkingTimeDateSpanDetailViewModel_Factory.create(provideTimrOfflineApiProvider, colorHelperProvider, analyticsServiceProvider, permissionServiceProvider);
      this.workingTimeDateSpanEditViewModelProvider = WorkingTimeDateSpanEditViewModel_Factory.create(provideTimrOfflineApiProvider, colorHelperProvider, workingTimeServiceProvider, permissionServiceProvider, analyticsServiceProvider);
      this.timeAccountsOverviewViewModelProvider = TimeAccountsOverviewViewModel_Factory.create(provideTimrOfflineApiProvider, preferencesProvider, analyticsServiceProvider, provideWorkingTimeDaoProvider);
    }

    /**
     * Continues initialize8 and depends on it: provideTimrOfflineApiProvider and timrApiProvider
     * must already hold their values here, or every factory below would capture the old field
     * values.
     */
    private void initialize9(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final MappingModule mappingModuleParam, final DataModule dataModuleParam,
        final TimrApplication applicationParam) {
      this.timeAccountDetailViewModelProvider = TimeAccountDetailViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider);
      this.workingTimeValidationsViewModelProvider = WorkingTimeValidationsViewModel_Factory.create(provideTimrOfflineApiProvider, permissionServiceProvider, analyticsServiceProvider);
      // Both mappers must be set before editWorkingTimeViewModelProvider.
      // provideWorkingTimeTypeMapperProvider is read again by
      // workingTimeReportDetailViewModelProvider.
      this.provideWorkingTimeMapperProvider = MappingModule_ProvideWorkingTimeMapperFactory.create(mappingModuleParam);
      this.provideWorkingTimeTypeMapperProvider = MappingModule_ProvideWorkingTimeTypeMapperFactory.create(mappingModuleParam);
      this.editWorkingTimeViewModelProvider = EditWorkingTimeViewModel_Factory.create(workingTimeServiceProvider, provideTimrOfflineApiProvider, workingTimeTypeServiceProvider, analyticsServiceProvider, timeValidationServiceProvider, provideWorkingTimeMapperProvider, provideWorkingTimeTypeMapperProvider, provideWorkingTimeTypeDaoProvider, provideWorkingTimeCustomFieldDefinitionsProvider);
      // Must exist before editProjectTimeViewModelProvider takes it.
      this.projectTimeServiceProvider = ProjectTimeService_Factory.create(databaseManagerProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, provideDriveLogDaoProvider, provideProjectTimeReducedEntryDaoProvider, provideWorkingTimeReducedEntryDaoProvider, provideCarDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, preferencesProvider, locationBasedReminderServiceProvider, permissionServiceProvider);
      this.provideProjectTimeMapperProvider = MappingModule_ProvideProjectTimeMapperFactory.create(mappingModuleParam);
      this.editProjectTimeViewModelProvider = EditProjectTimeViewModel_Factory.create(projectTimeServiceProvider, provideTimrOfflineApiProvider, analyticsServiceProvider, provideProjectTimeMapperProvider, provideTaskMapperProvider, timeValidationServiceProvider, provideProjectTimeCustomFieldDefinitionsProvider, provideTaskDaoProvider);
      this.workingTimeReportDetailViewModelProvider = WorkingTimeReportDetailViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider, permissionServiceProvider, provideWorkingTimeTypeDaoProvider, provideWorkingTimeCustomFieldDefinitionsProvider, provideWorkingTimeTypeMapperProvider);
      this.projectTimeReportDetailViewModelProvider = ProjectTimeReportDetailViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider, permissionServiceProvider, provideProjectTimeCustomFieldDefinitionsProvider, provideTaskDaoProvider);
      this.driveLogReportDetailViewModelProvider = DriveLogReportDetailViewModel_Factory.create(databaseManagerProvider, provideTimrOfflineApiProvider, analyticsServiceProvider, permissionServiceProvider, provideDriveLogCustomFieldDefinitionsProvider);
      // Read by both driveLogServiceProvider and editDriveLogViewModelProvider, so it comes ahead
      // of both.
      this.provideDriveLogCategoryDaoProvider = DataModule_ProvideDriveLogCategoryDaoFactory.create(dataModuleParam, databaseHelperProvider);
      this.driveLogServiceProvider = DriveLogService_Factory.create(databaseManagerProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, provideDriveLogDaoProvider, provideProjectTimeReducedEntryDaoProvider, provideWorkingTimeReducedEntryDaoProvider, provideCarDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, preferencesProvider, provideDriveLogCategoryDaoProvider, permissionServiceProvider);
      this.provideDriveLogCategoryMapperProvider = MappingModule_ProvideDriveLogCategoryMapperFactory.create(mappingModuleParam);
      this.editDriveLogViewModelProvider = EditDriveLogViewModel_Factory.create(driveLogServiceProvider, provideTimrOfflineApiProvider, analyticsServiceProvider, provideDriveLogCategoryDaoProvider, provideDriveLogCategoryMapperProvider, timeValidationServiceProvider, provideCarDaoProvider, provideDriveLogCustomFieldDefinitionsProvider);
      this.addTaskViewModelProvider = AddTaskViewModel_Factory.create(provideTimrOfflineApiProvider, provideTaskMapperProvider, analyticsServiceProvider, preferencesProvider, provideTaskDaoProvider);
      this.locationBasedTasksViewModelProvider = LocationBasedTasksViewModel_Factory.create(provideTaskDaoProvider);
      // addressServiceProvider and provideVenueDaoProvider feed venueDetailViewModelProvider,
      // venueServiceProvider and venuesListViewModelProvider, so these assignments come before
      // them.
      this.addressServiceProvider = AddressService_Factory.create(provideContextProvider, preferencesProvider);
      this.provideVenueDaoProvider = DataModule_ProvideVenueDaoFactory.create(dataModuleParam, databaseHelperProvider);
      this.venueDetailViewModelProvider = VenueDetailViewModel_Factory.create(addressServiceProvider, locationListenerProvider, analyticsServiceProvider, provideVenueDaoProvider);
      this.providePlacesClientProvider = AppModule_ProvidePlacesClientFactory.create(appModuleParam, provideContextProvider);
      this.venueServiceProvider = VenueService_Factory.create(provideVenueDaoProvider);
      this.venuesListViewModelProvider = VenuesListViewModel_Factory.create(locationListenerProvider, providePlacesClientProvider, addressServiceProvider, provideVenueDaoProvider, venueServiceProvider);
      // Built from timrApiProvider like the offline API, and must be set before
      // connectViewModelProvider takes it.
      this.provideTimrClientApiProvider = NetworkModule_ProvideTimrClientApiFactory.create(networkModuleParam, timrApiProvider);
      this.connectViewModelProvider = ConnectViewModel_Factory.create(provideTimrClientApiProvider, timrApiProvider, analyticsServiceProvider, preferencesProvider);
    }

    /**
     * Fills the application's injected members and returns the same instance it was given. Values
     * read through a provider's get() come from that provider. Values from the helper methods in
     * this class are built at the call. analyticsService() makes a new AnalyticsService on every
     * call, so the application gets an instance of its own.
     */
    private TimrApplication injectTimrApplication(TimrApplication instance) {
      J8.e_2.a(instance, dispatchingAndroidInjectorOfObject());
      TimrApplication_MembersInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      TimrApplication_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManager());
      TimrApplication_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) timeValidationServiceProvider.get());
      TimrApplication_MembersInjector.injectLocationListener(instance, (LocationListener) locationListenerProvider.get());
      TimrApplication_MembersInjector.injectDiagnosticService(instance, diagnosticService());
      TimrApplication_MembersInjector.injectUserService(instance, userService());
      TimrApplication_MembersInjector.injectTaskService(instance, (TaskService) taskServiceProvider.get());
      TimrApplication_MembersInjector.injectWidgetService(instance, widgetService());
      TimrApplication_MembersInjector.injectAnalyticsService(instance, analyticsService());
      TimrApplication_MembersInjector.injectInstallReferrerService(instance, installReferrerService());
      return instance;
    }

    /**
     * Builds a new AddressService on each call, and nothing here caches it. alarmController() and
     * colorHelper() behave the same way.
     */
    AddressService addressService() {
      return new AddressService(context(), (Preferences) preferencesProvider.get());
    }

    AlarmController alarmController() {
      return new AlarmController(context());
    }

    /**
     * Each call creates a new AnalyticsService, so two calls never return the same object.
     */
    AnalyticsService analyticsService() {
      return new AnalyticsService(firebaseAnalytics(), permissionService(), (Preferences) preferencesProvider.get());
    }

    /**
     * Reads databaseHelperProvider on every call, so that provider must be set before the first
     * DAO is requested. customFieldDao() depends on it the same way.
     */
    CarDao carDao() {
      return DataModule_ProvideCarDaoFactory.provideCarDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
    }

    Changelog.ChangelogBuilder changelogBuilder() {
      return AppModule_ProvideChangelogBuilderFactory.provideChangelogBuilder(appModule, context());
    }

    ColorHelper colorHelper() {
      return new ColorHelper(context());
    }

    /**
     * Every context-based helper here goes through this call, which passes the stored application
     * to appModule.
     */
    Context context() {
      return AppModule_ProvideContextFactory.provideContext(appModule, application);
    }

    CustomFieldDao customFieldDao() {
      return DataModule_ProvideCustomFieldDaoFactory.provideCustomFieldDao(dataModule, (DatabaseHelper) databaseHelperProvider.get());
    }
  }
}
