package com.fenverex.timr.dependencyinjection;

import L8.h_2;
import com.fenverex.timr.TimrApplication;
import com.fenverex.timr.service.RefreshStatusService_Factory;
import com.fenverex.timr.service.TaskBudgetRepository_Factory;
import com.fenverex.timr.service.UserService_Factory;
import com.fenverex.timr.syncservice.SyncService_Factory;
import com.fenverex.timr.ui.UserAndTaskMapViewModel_Factory;
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel_Factory;
import com.fenverex.timr.ui.login.LoginViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveViewModel_Factory;
import com.fenverex.timr.ui.setupwizard.SetupWizardViewModel_Factory;
import com.fenverex.timr.ui.signup.SignupViewModel_Factory;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel_Factory;
import com.fenverex.timr.ui.taskdetail.TaskDetailViewModel_Factory;
import com.fenverex.timr.ui.taskselection.TaskSelectionViewModel_Factory;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksViewModel_Factory;
import com.fenverex.timr.widget.WidgetService_Factory;

/**
 * Holds the AppComponent implementation. Instances are built only through the nested
 * AppComponentImpl.
 */
public abstract class DaggerAppComponent {

  /**
   * Builds the app-wide object graph. Each field is assigned once during the initialize methods
   * and is only read after that. Later steps pass earlier fields into factory create calls, so the
   * order of assignments across these methods matters.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Every provider field has the same type, h_2. When providers are passed by position, the
     * compiler cannot tell them apart, so swapping two arguments in a create call still compiles
     * and wires in the wrong dependency.
     */
    h_2 accountVerificationActivitySubcomponentFactoryProvider;
    h_2 accountVerificationViewModelProvider;
    h_2 addWidgetActivitySubcomponentFactoryProvider;
    h_2 addressServiceProvider;
    h_2 alarmControllerProvider;
    h_2 analyticsServiceProvider;
    h_2 appUpgradeActivitySubcomponentFactoryProvider;
    h_2 colorHelperProvider;
    h_2 dashboardNowActiveViewModelProvider;
    h_2 databaseHelperProvider;
    h_2 databaseManagerProvider;
    h_2 driveLogActivitySubcomponentFactoryProvider;
    h_2 driveLogReportDetailActivitySubcomponentFactoryProvider;
    h_2 favoriteTasksViewModelProvider;
    h_2 homeActivitySubcomponentFactoryProvider;
    h_2 infoScreenActivitySubcomponentFactoryProvider;
    h_2 locationBasedReminderServiceProvider;
    h_2 locationListenerProvider;
    h_2 loggedInAsActivitySubcomponentFactoryProvider;
    h_2 loginViewModelProvider;
    h_2 multiSelectionActivitySubcomponentFactoryProvider;
    h_2 notificationControllerProvider;
    h_2 permissionServiceProvider;
    h_2 preferencesProvider;
    h_2 projectTimeActivitySubcomponentFactoryProvider;
    h_2 projectTimeReportDetailActivitySubcomponentFactoryProvider;
    h_2 projectTimeServiceProvider;
    h_2 provideAccountInfoMapperProvider;
    h_2 provideCarDaoProvider;
    h_2 provideContextProvider;
    h_2 provideCustomFieldDaoProvider;
    h_2 provideDriveLogCategoryDaoProvider;
    h_2 provideDriveLogCustomFieldDefinitionsProvider;
    h_2 provideDriveLogDaoProvider;
    h_2 provideDriveLogMapperProvider;
    h_2 provideFavoriteTaskDaoProvider;
    h_2 provideGeoApiContextProvider;
    h_2 provideGetAccessTokenApiProvider;
    h_2 provideGroupDaoProvider;
    h_2 provideGroupMapperProvider;
    h_2 provideHolidayDaoProvider;
    h_2 provideLastUsedInfoDaoProvider;
    h_2 provideLocalBroadcastManagerProvider;
    h_2 providePositionDaoProvider;
    h_2 provideProjectTimeCustomFieldDefinitionsProvider;
    h_2 provideProjectTimeDaoProvider;
    h_2 provideProjectTimeMapperProvider;
    h_2 provideProjectTimeReducedEntryDaoProvider;
    h_2 provideProjectTimeValidationDaoProvider;
    h_2 provideRefreshStatusMapperProvider;
    h_2 provideRegistrationApiProvider;
    h_2 provideSetupWizardApiProvider;
    h_2 provideTaskDaoProvider;
    h_2 provideTimrClientApiProvider;
    h_2 provideTimrMessageDaoProvider;
    h_2 provideTimrOfflineApiProvider;
    h_2 provideUserDaoProvider;
    h_2 provideVenueDaoProvider;
    h_2 provideWorkingTimeActionLocationDaoProvider;
    h_2 provideWorkingTimeCustomFieldDefinitionsProvider;
    h_2 provideWorkingTimeDaoProvider;
    h_2 provideWorkingTimeMapperProvider;
    h_2 provideWorkingTimeReducedEntryDaoProvider;
    h_2 provideWorkingTimeTypeDaoProvider;
    h_2 recentNotesActivitySubcomponentFactoryProvider;
    h_2 recordingAddActivitySubcomponentFactoryProvider;
    h_2 reducedRecordsServiceProvider;
    h_2 refreshStatusServiceProvider;
    h_2 reportFilterActivitySubcomponentFactoryProvider;
    h_2 setupWizardViewModelProvider;
    h_2 signupViewModelProvider;
    h_2 staticReportActivitySubcomponentFactoryProvider;
    h_2 syncServiceProvider;
    h_2 syncStatusActivitySubcomponentFactoryProvider;
    h_2 taskBudgetRepositoryProvider;
    h_2 taskBudgetViewModelProvider;
    h_2 taskDetailViewModelProvider;
    h_2 taskSelectionActivitySubcomponentFactoryProvider;
    h_2 timrApiProvider;
    h_2 workingAndProjectTimeActivitySubcomponentFactoryProvider;
    h_2 workingTimeActivitySubcomponentFactoryProvider;
    h_2 workingTimeDateSpanDetailActivitySubcomponentFactoryProvider;
    h_2 workingTimeDateSpanEditActivitySubcomponentFactoryProvider;
    h_2 workingTimeReportDetailActivitySubcomponentFactoryProvider;
    h_2 workingTimeRequestDetailActivitySubcomponentFactoryProvider;
    h_2 workingTimeRequestEditActivitySubcomponentFactoryProvider;
    h_2 workingTimeTypeSelectionActivitySubcomponentFactoryProvider;

    /**
     * Sets up one provider per activity subcomponent factory. None of these providers reads
     * another field when it is built. Their order among themselves therefore does not matter, and
     * this step does not depend on the other initialize steps having run.
     */
    private void initialize(
        final AppModule appModuleParam,
        final NetworkModule networkModuleParam,
        final MappingModule mappingModuleParam,
        final DataModule dataModuleParam,
        final TimrApplication applicationParam) {
      // get() runs only when the provider is asked for a value, and it builds a new factory on
      // every call; nothing here caches the result. The enclosing component is passed in so that
      // the subcomponent can reach the application-level providers.
      this.workingTimeActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindWorkingTimeActivity.WorkingTimeActivitySubcomponent.Factory
                get() {
              return new WorkingTimeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.projectTimeActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindProjectTimeActivity.ProjectTimeActivitySubcomponent.Factory
                get() {
              return new ProjectTimeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.driveLogActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindDriveLogActivity.DriveLogActivitySubcomponent.Factory
                get() {
              return new DriveLogActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingAndProjectTimeActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindWorkingAndProjectTimeActivity.WorkingAndProjectTimeActivitySubcomponent
                    .Factory
                get() {
              return new WorkingAndProjectTimeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeTypeSelectionActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindWorkingTimeTypeSelectionActivity.WorkingTimeTypeSelectionActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeTypeSelectionActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.loggedInAsActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindLoggedInAsActivity.LoggedInAsActivitySubcomponent.Factory
                get() {
              return new LoggedInAsActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.addWidgetActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindAddWidgetActivity.AddWidgetActivitySubcomponent.Factory
                get() {
              return new AddWidgetActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.syncStatusActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindSyncStatusActivity.SyncStatusActivitySubcomponent.Factory
                get() {
              return new SyncStatusActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.taskSelectionActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindTaskSelectionActivity.TaskSelectionActivitySubcomponent
                    .Factory
                get() {
              return new TaskSelectionActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.homeActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent.Factory get() {
              return new HomeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeReportDetailActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindWorkingTimeReportDetailActivity.WorkingTimeReportDetailActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeReportDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.projectTimeReportDetailActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindProjectTimeReportDetailActivity.ProjectTimeReportDetailActivitySubcomponent
                    .Factory
                get() {
              return new ProjectTimeReportDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.driveLogReportDetailActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindDriveLogReportDetailActivity.DriveLogReportDetailActivitySubcomponent
                    .Factory
                get() {
              return new DriveLogReportDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.recordingAddActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindRecordingAddActivity.RecordingAddActivitySubcomponent
                    .Factory
                get() {
              return new RecordingAddActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.accountVerificationActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindAccountVerificationActivity.AccountVerificationActivitySubcomponent
                    .Factory
                get() {
              return new AccountVerificationActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.infoScreenActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindInfoScreenActivity.InfoScreenActivitySubcomponent.Factory
                get() {
              return new InfoScreenActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      // The binder is named BindFilterActivity, but the subcomponent and factory use the
      // ReportFilter name. A search for one name will not find the other.
      this.reportFilterActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindFilterActivity.ReportFilterActivitySubcomponent.Factory
                get() {
              return new ReportFilterActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.multiSelectionActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindMultiSelectionActivity.MultiSelectionActivitySubcomponent
                    .Factory
                get() {
              return new MultiSelectionActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.staticReportActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindStaticReportActivity.StaticReportActivitySubcomponent
                    .Factory
                get() {
              return new StaticReportActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.appUpgradeActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindAppUpgradeActivity.AppUpgradeActivitySubcomponent.Factory
                get() {
              return new AppUpgradeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      // The binder is named BindRecordingDetailActivity, but the subcomponent and factory are
      // named WorkingTimeRequestDetail. Searching for either name alone misses the other.
      this.workingTimeRequestDetailActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindRecordingDetailActivity.WorkingTimeRequestDetailActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeRequestDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      // Same naming split as above: the binder says RecordingEdit, while the factory says
      // WorkingTimeRequestEdit.
      this.workingTimeRequestEditActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeRequestEditActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeDateSpanDetailActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeDateSpanDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeDateSpanEditActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeDateSpanEditActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.recentNotesActivitySubcomponentFactoryProvider =
          new h_2() {
            @Override
            public ActivityBuilder_BindRecentNotesActivity.RecentNotesActivitySubcomponent.Factory
                get() {
              return new RecentNotesActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
    }

    /**
     * Reads timrApiProvider, databaseHelperProvider, preferencesProvider, analyticsServiceProvider
     * and the DAO providers without assigning them. The step that sets those fields must run
     * before this one; otherwise the create calls receive null for them.
     */
    private void initialize10(
        final AppModule appModuleParam,
        final NetworkModule networkModuleParam,
        final MappingModule mappingModuleParam,
        final DataModule dataModuleParam,
        final TimrApplication applicationParam) {
      // Both API providers are derived from timrApiProvider. They must be assigned before
      // signupViewModelProvider below, which receives them as arguments.
      this.provideRegistrationApiProvider =
          NetworkModule_ProvideRegistrationApiFactory.create(networkModuleParam, timrApiProvider);
      this.provideGetAccessTokenApiProvider =
          NetworkModule_ProvideGetAccessTokenApiFactory.create(networkModuleParam, timrApiProvider);
      this.signupViewModelProvider =
          SignupViewModel_Factory.create(
              provideTimrClientApiProvider,
              provideRegistrationApiProvider,
              provideGetAccessTokenApiProvider,
              preferencesProvider,
              analyticsServiceProvider,
              timrMessageServiceProvider);
      // Assigned here because refreshStatusServiceProvider below takes it. The mapper providers
      // depend only on the module instance, not on other providers.
      this.provideRefreshStatusMapperProvider =
          MappingModule_ProvideRefreshStatusMapperFactory.create(mappingModuleParam);
      // The group DAO and the validation DAO are built from databaseHelperProvider. Both are
      // passed to RefreshStatusService and to UserService below, so they must be set before either
      // of those.
      this.provideGroupDaoProvider =
          DataModule_ProvideGroupDaoFactory.create(dataModuleParam, databaseHelperProvider);
      this.provideProjectTimeValidationDaoProvider =
          DataModule_ProvideProjectTimeValidationDaoFactory.create(
              dataModuleParam, databaseHelperProvider);
      this.provideGroupMapperProvider =
          MappingModule_ProvideGroupMapperFactory.create(mappingModuleParam);
      this.provideAccountInfoMapperProvider =
          MappingModule_ProvideAccountInfoMapperFactory.create(mappingModuleParam);
      // Must come before refreshStatusServiceProvider, whose last argument is this provider.
      this.widgetServiceProvider =
          WidgetService_Factory.create(
              provideTimrOfflineApiProvider,
              permissionServiceProvider,
              preferencesProvider,
              colorHelperProvider,
              workingTimeTypeServiceProvider,
              taskServiceProvider,
              provideWorkingTimeDaoProvider,
              provideProjectTimeDaoProvider,
              provideDriveLogDaoProvider,
              analyticsServiceProvider);
      // The arguments match the create signature position by position. There are thirty-six of
      // them, all of the same type, so a reordering compiles without any error and injects the
      // wrong object.
      this.refreshStatusServiceProvider =
          RefreshStatusService_Factory.create(
              provideContextProvider,
              databaseHelperProvider,
              databaseManagerProvider,
              provideLocalBroadcastManagerProvider,
              timrMessageServiceProvider,
              analyticsServiceProvider,
              timrApiProvider,
              provideRefreshStatusMapperProvider,
              preferencesProvider,
              locationBasedReminderServiceProvider,
              taskServiceProvider,
              provideDriveLogCategoryDaoProvider,
              provideGroupDaoProvider,
              provideWorkingTimeTypeDaoProvider,
              provideUserDaoProvider,
              provideWorkingTimeDaoProvider,
              provideProjectTimeDaoProvider,
              provideCustomFieldDaoProvider,
              provideDriveLogDaoProvider,
              provideCarDaoProvider,
              provideVenueDaoProvider,
              provideHolidayDaoProvider,
              provideWorkingTimeReducedEntryDaoProvider,
              provideProjectTimeReducedEntryDaoProvider,
              providePositionDaoProvider,
              provideLastUsedInfoDaoProvider,
              provideWorkingTimeCustomFieldDefinitionsProvider,
              provideProjectTimeCustomFieldDefinitionsProvider,
              provideDriveLogCustomFieldDefinitionsProvider,
              provideFavoriteTaskDaoProvider,
              provideWorkingTimeActionLocationDaoProvider,
              provideProjectTimeValidationDaoProvider,
              provideTaskDaoProvider,
              provideGroupMapperProvider,
              provideAccountInfoMapperProvider,
              widgetServiceProvider);
      // Set before syncServiceProvider, which is its only user in this method.
      this.provideDriveLogMapperProvider =
          MappingModule_ProvideDriveLogMapperFactory.create(mappingModuleParam);
      // userServiceProvider feeds syncServiceProvider, loginViewModelProvider and
      // accountVerificationViewModelProvider, so it is assigned before all three. Its thirty DAO
      // and service arguments come in a different order than the list passed to
      // RefreshStatusService above. Copying one list into the other would mis-wire several
      // dependencies without a compile error.
      this.userServiceProvider =
          UserService_Factory.create(
              preferencesProvider,
              timrApiProvider,
              locationListenerProvider,
              alarmControllerProvider,
              notificationControllerProvider,
              locationBasedReminderServiceProvider,
              analyticsServiceProvider,
              provideUserDaoProvider,
              provideLastUsedInfoDaoProvider,
              provideWorkingTimeDaoProvider,
              provideProjectTimeDaoProvider,
              provideDriveLogDaoProvider,
              provideCustomFieldDaoProvider,
              provideCarDaoProvider,
              provideTaskDaoProvider,
              provideWorkingTimeTypeDaoProvider,
              provideWorkingTimeCustomFieldDefinitionsProvider,
              provideProjectTimeCustomFieldDefinitionsProvider,
              provideDriveLogCustomFieldDefinitionsProvider,
              providePositionDaoProvider,
              provideHolidayDaoProvider,
              provideProjectTimeReducedEntryDaoProvider,
              provideWorkingTimeReducedEntryDaoProvider,
              provideDriveLogCategoryDaoProvider,
              provideVenueDaoProvider,
              provideFavoriteTaskDaoProvider,
              provideWorkingTimeActionLocationDaoProvider,
              provideProjectTimeValidationDaoProvider,
              provideGroupDaoProvider,
              provideTimrMessageDaoProvider);
      // Depends on refreshStatusServiceProvider and userServiceProvider from above. In turn,
      // loginViewModelProvider below takes this provider, so the order refresh status, user, sync,
      // login must hold.
      this.syncServiceProvider =
          SyncService_Factory.create(
              provideContextProvider,
              databaseManagerProvider,
              refreshStatusServiceProvider,
              reducedRecordsServiceProvider,
              provideLocalBroadcastManagerProvider,
              analyticsServiceProvider,
              timrApiProvider,
              provideWorkingTimeMapperProvider,
              provideProjectTimeMapperProvider,
              provideDriveLogMapperProvider,
              locationListenerProvider,
              addressServiceProvider,
              userServiceProvider);
      this.loginViewModelProvider =
          LoginViewModel_Factory.create(
              timrApiProvider,
              syncServiceProvider,
              preferencesProvider,
              timrMessageServiceProvider,
              analyticsServiceProvider,
              databaseHelperProvider,
              locationListenerProvider,
              userServiceProvider);
      // The repository is created before the view model because the view model's only input is
      // this provider.
      this.taskBudgetRepositoryProvider =
          TaskBudgetRepository_Factory.create(
              provideTimrOfflineApiProvider,
              provideProjectTimeDaoProvider,
              preferencesProvider,
              analyticsServiceProvider);
      this.taskBudgetViewModelProvider =
          TaskBudgetViewModel_Factory.create(taskBudgetRepositoryProvider);
      // Built from the context provider and needed by taskDetailViewModelProvider immediately
      // after.
      this.provideGeoApiContextProvider =
          AppModule_ProvideGeoApiContextFactory.create(appModuleParam, provideContextProvider);
      this.taskDetailViewModelProvider =
          TaskDetailViewModel_Factory.create(
              locationListenerProvider,
              provideGeoApiContextProvider,
              taskServiceProvider,
              projectTimeServiceProvider,
              analyticsServiceProvider,
              reducedRecordsServiceProvider,
              timeValidationServiceProvider,
              provideProjectTimeDaoProvider);
      // The favorite-task and task-selection view models take only providers that are not assigned
      // in this method. They therefore depend on the earlier setup step rather than on anything
      // above.
      this.favoriteTasksViewModelProvider =
          FavoriteTasksViewModel_Factory.create(taskServiceProvider, locationListenerProvider);
      this.taskSelectionViewModelProvider =
          TaskSelectionViewModel_Factory.create(permissionServiceProvider, taskServiceProvider);
      this.dashboardNowActiveViewModelProvider =
          DashboardNowActiveViewModel_Factory.create(
              provideTimrOfflineApiProvider,
              analyticsServiceProvider,
              permissionServiceProvider,
              preferencesProvider);
      // Needs refreshStatusServiceProvider and userServiceProvider, both of which are already
      // assigned above.
      this.accountVerificationViewModelProvider =
          AccountVerificationViewModel_Factory.create(
              refreshStatusServiceProvider,
              reducedRecordsServiceProvider,
              timrMessageServiceProvider,
              locationListenerProvider,
              analyticsServiceProvider,
              preferencesProvider,
              userServiceProvider);
      // Set just ahead of setupWizardViewModelProvider, which is its only user here.
      this.provideSetupWizardApiProvider =
          NetworkModule_ProvideSetupWizardApiFactory.create(networkModuleParam, timrApiProvider);
      this.setupWizardViewModelProvider =
          SetupWizardViewModel_Factory.create(
              provideTimrOfflineApiProvider,
              provideSetupWizardApiProvider,
              analyticsServiceProvider,
              refreshStatusServiceProvider,
              reducedRecordsServiceProvider,
              timrMessageServiceProvider,
              preferencesProvider,
              workingTimeServiceProvider,
              projectTimeServiceProvider);
      this.userAndTaskMapViewModelProvider =
          UserAndTaskMapViewModel_Factory.create(
              provideTimrOfflineApiProvider, permissionServiceProvider);
    }
  }
}
