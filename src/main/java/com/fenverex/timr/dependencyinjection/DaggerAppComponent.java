package com.fenverex.timr.dependencyinjection;

import L8.g_2;
import L8.h_2;
import com.fenverex.timr.TimrApplication;

/**
 * Entry point for building the application-wide graph. Nothing here is static state: each graph
 * lives only as long as the caller keeps the component it returned.
 */
public abstract class DaggerAppComponent {
  /**
   * Returns a new Factory on every call. The factory keeps no state, so callers may hold one or
   * request another without difference.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Every create call builds fresh module instances and a fresh component. Calling it twice gives
   * two independent graphs that share only the application object passed in.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(TimrApplication application) {
      // Runs on the application before any module or the component is constructed, so it always
      // happens ahead of any provider setup below.
      g_2.a(application);
      // The argument order here differs from the declaration order of the module fields. The
      // constructor binds by parameter position, so the order of this list must match the
      // constructor signature exactly.
      return new AppComponentImpl(new AppModule(), new NetworkModule(), new MappingModule(), new DataModule(), application);
    }
  }

  /**
   * Holds one provider field per binding. The fields are package-private and not final, so the
   * initialize steps can assign them after construction starts. Any field not yet assigned reads
   * as null until its step has run.
   */
  private static final class AppComponentImpl implements AppComponent {
    h_2 aboutActivitySubcomponentFactoryProvider;

    h_2 accountVerificationActivitySubcomponentFactoryProvider;

    h_2 accountVerificationViewModelProvider;

    h_2 addTaskFragmentSubcomponentFactoryProvider;

    h_2 addTaskViewModelProvider;

    h_2 addWidgetActivitySubcomponentFactoryProvider;

    h_2 addressServiceProvider;

    h_2 alarmControllerProvider;

    h_2 allTasksFragmentSubcomponentFactoryProvider;

    h_2 analyticsServiceProvider;

    h_2 appLinkActivitySubcomponentFactoryProvider;

    h_2 appUpgradeActivitySubcomponentFactoryProvider;

    h_2 applicationProvider;

    h_2 bootCompletedReceiverSubcomponentFactoryProvider;

    h_2 colorHelperProvider;

    h_2 combinedDriveLogFragmentSubcomponentFactoryProvider;

    h_2 combinedDriveLogViewModelProvider;

    h_2 combinedNoProjectTimeRunningErrorFragmentSubcomponentFactoryProvider;

    h_2 combinedNoWorkingTimeRunningErrorFragmentSubcomponentFactoryProvider;

    h_2 combinedRecordingFragmentSubcomponentFactoryProvider;

    h_2 combinedRecordingStopBottomSheetSubcomponentFactoryProvider;

    h_2 combinedRecordingSwitchBottomSheetSubcomponentFactoryProvider;

    h_2 combinedRecordingViewModelProvider;

    h_2 combinedRunningFragmentSubcomponentFactoryProvider;

    h_2 combinedRunningViewModelProvider;

    h_2 combinedSelectBreakTimeTypeActivitySubcomponentFactoryProvider;

    h_2 combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactoryProvider;

    h_2 combinedSelectWorkingTimeTypeAndTaskViewModelProvider;

    h_2 combinedStartFragmentSubcomponentFactoryProvider;

    h_2 combinedStartViewModelProvider;

    h_2 combinedStatusFragmentSubcomponentFactoryProvider;

    h_2 combinedStatusViewModelProvider;

    h_2 connectActivitySubcomponentFactoryProvider;

    h_2 connectAuthProvidersFragmentSubcomponentFactoryProvider;

    h_2 connectCredentialFragmentSubcomponentFactoryProvider;

    h_2 connectEnterpriseFragmentSubcomponentFactoryProvider;

    h_2 connectQRCodeFragmentSubcomponentFactoryProvider;

    h_2 connectStartFragmentSubcomponentFactoryProvider;

    h_2 connectViewModelProvider;

    h_2 dashboardFragmentSubcomponentFactoryProvider;

    h_2 dashboardNowActiveFragmentSubcomponentFactoryProvider;

    h_2 dashboardNowActiveViewModelProvider;

    h_2 dashboardProjectTimeFragmentSubcomponentFactoryProvider;

    h_2 dashboardProjectTimeViewModelProvider;

    h_2 dashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactoryProvider;

    h_2 dashboardViewModelProvider;

    h_2 dashboardWorkingTimeFragmentSubcomponentFactoryProvider;

    h_2 dashboardWorkingTimeViewModelProvider;

    h_2 databaseHelperProvider;

    h_2 databaseManagerProvider;

    h_2 driveLogActivitySubcomponentFactoryProvider;

    h_2 driveLogAddFragmentSubcomponentFactoryProvider;

    h_2 driveLogReportDetailActivitySubcomponentFactoryProvider;

    h_2 driveLogReportDetailViewModelProvider;

    h_2 driveLogRunningFragmentSubcomponentFactoryProvider;

    h_2 driveLogServiceProvider;

    h_2 driveLogStartFragmentSubcomponentFactoryProvider;

    h_2 driveLogTimelineFragmentSubcomponentFactoryProvider;

    h_2 driveLogTimelineViewModelProvider;

    h_2 editDriveLogActivitySubcomponentFactoryProvider;

    h_2 editDriveLogViewModelProvider;

    h_2 editProjectTimeActivitySubcomponentFactoryProvider;

    h_2 editProjectTimeViewModelProvider;

    h_2 editWorkingTimeActivitySubcomponentFactoryProvider;

    h_2 editWorkingTimeViewModelProvider;

    h_2 emailPasswordFragmentSubcomponentFactoryProvider;

    h_2 favoriteTasksFragmentSubcomponentFactoryProvider;

    h_2 favoriteTasksViewModelProvider;

    h_2 fcmListenerServiceSubcomponentFactoryProvider;

    h_2 finishFragmentSubcomponentFactoryProvider;

    h_2 groupSearchFragmentSubcomponentFactoryProvider;

    h_2 groupSelectionActivitySubcomponentFactoryProvider;

    h_2 groupSelectionFragmentSubcomponentFactoryProvider;

    h_2 groupSelectionViewModelProvider;

    h_2 homeActivitySubcomponentFactoryProvider;

    h_2 identifierFragmentSubcomponentFactoryProvider;

    h_2 infoScreenActivitySubcomponentFactoryProvider;

    h_2 infoScreenViewModelProvider;

    h_2 lastUsedInfoServiceProvider;

    h_2 locationBasedGeofenceBroadcastReceiverSubcomponentFactoryProvider;

    h_2 locationBasedReminderServiceProvider;

    h_2 locationBasedTasksFragmentSubcomponentFactoryProvider;

    h_2 locationBasedTasksViewModelProvider;

    h_2 locationListenerProvider;

    h_2 loggedInAsActivitySubcomponentFactoryProvider;

    h_2 loginActivitySubcomponentFactoryProvider;

    h_2 loginViewModelProvider;

    h_2 mapOfClassOfAndProviderOfViewModelProvider;

    h_2 moreFragmentSubcomponentFactoryProvider;

    h_2 multiSelectionActivitySubcomponentFactoryProvider;

    h_2 networkChangedCallbackSubcomponentFactoryProvider;

    h_2 newlyAssignedTaskAlarmReceiverSubcomponentFactoryProvider;

    h_2 notificationControllerProvider;

    h_2 nowActiveReportingActivitySubcomponentFactoryProvider;

    h_2 payrollPreviewActivitySubcomponentFactoryProvider;

    h_2 permissionOnboardingActivitySubcomponentFactoryProvider;

    h_2 permissionRationaleActivitySubcomponentFactoryProvider;

    h_2 permissionServiceProvider;

    h_2 preferencesActivitySubcomponentFactoryProvider;

    h_2 preferencesProvider;

    h_2 presenceBoardFilterActivitySubcomponentFactoryProvider;

    h_2 presenceBoardFilterViewModelProvider;

    h_2 presenceBoardFragmentSubcomponentFactoryProvider;

    h_2 presenceBoardViewModelProvider;

    h_2 productTourFragmentSubcomponentFactoryProvider;

    h_2 projectTimeActivitySubcomponentFactoryProvider;

    h_2 projectTimeAddFragmentSubcomponentFactoryProvider;

    h_2 projectTimeReportDetailActivitySubcomponentFactoryProvider;

    h_2 projectTimeReportDetailViewModelProvider;

    h_2 projectTimeRunningFragmentSubcomponentFactoryProvider;

    h_2 projectTimeServiceProvider;

    h_2 projectTimeStartFragmentSubcomponentFactoryProvider;

    h_2 projectTimeTimelineFragmentSubcomponentFactoryProvider;

    h_2 projectTimeTimelineViewModelProvider;

    h_2 provideAccountInfoMapperProvider;

    h_2 provideCarDaoProvider;

    h_2 provideContextProvider;

    h_2 provideCustomFieldDaoProvider;

    h_2 provideDriveLogCategoryDaoProvider;

    h_2 provideDriveLogCategoryMapperProvider;

    h_2 provideDriveLogCustomFieldDefinitionsProvider;

    h_2 provideDriveLogDaoProvider;

    h_2 provideDriveLogMapperProvider;

    h_2 provideFavoriteTaskDaoProvider;

    h_2 provideFirebaseAnalyticsProvider;

    h_2 provideGeoApiContextProvider;

    h_2 provideGeofencingClientProvider;

    h_2 provideGetAccessTokenApiProvider;

    h_2 provideGroupDaoProvider;

    h_2 provideGroupMapperProvider;

    h_2 provideHolidayDaoProvider;

    h_2 provideInfoScreenDaoProvider;

    h_2 provideLastUsedInfoDaoProvider;

    h_2 provideLocalBroadcastManagerProvider;

    h_2 providePlacesClientProvider;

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

    h_2 provideTaskMapperProvider;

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

    h_2 provideWorkingTimeTypeMapperProvider;

    h_2 recentNotesActivitySubcomponentFactoryProvider;

    h_2 recentTasksFragmentSubcomponentFactoryProvider;

    h_2 recordChangedReceiverSubcomponentFactoryProvider;

    h_2 recordingActionActivitySubcomponentFactoryProvider;

    h_2 recordingAddActivitySubcomponentFactoryProvider;

    h_2 recordingAddViewModelProvider;

    h_2 recordingsActionWidgetReceiverSubcomponentFactoryProvider;

    h_2 recordingsInfoWidgetReceiverSubcomponentFactoryProvider;

    h_2 reducedRecordsServiceProvider;

    h_2 refreshStatusServiceProvider;

    h_2 registerDeviceForPushIntentServiceSubcomponentFactoryProvider;

    h_2 remoteConfigServiceProvider;

    h_2 reportFilterActivitySubcomponentFactoryProvider;

    h_2 reportFilterViewModelProvider;

    h_2 reportFragmentSubcomponentFactoryProvider;

    h_2 reportViewModelProvider;

    h_2 reportsFragmentSubcomponentFactoryProvider;

    h_2 reportsViewModelProvider;

    h_2 scannerActivitySubcomponentFactoryProvider;

    h_2 scannerTasksFragmentSubcomponentFactoryProvider;

    h_2 scannerTasksViewModelProvider;

    h_2 setupWizardActivitySubcomponentFactoryProvider;

    h_2 setupWizardViewModelProvider;

    h_2 showValidationBottomSheetFragmentSubcomponentFactoryProvider;

    h_2 showValidationBottomSheetViewModelProvider;

    h_2 signupActivitySubcomponentFactoryProvider;

    h_2 signupAndConnectFragmentSubcomponentFactoryProvider;

    h_2 signupViewModelProvider;

    h_2 singleSelectionActivitySubcomponentFactoryProvider;

    h_2 splashScreenActivitySubcomponentFactoryProvider;

    h_2 staticReportActivitySubcomponentFactoryProvider;

    h_2 staticReportViewModelProvider;

    h_2 statusFragmentSubcomponentFactoryProvider;

    h_2 statusFragmentViewModelProvider;

    h_2 syncServiceProvider;

    h_2 syncStatusActivitySubcomponentFactoryProvider;

    h_2 syncWorkerSubcomponentFactoryProvider;

    h_2 taskBudgetRepositoryProvider;

    h_2 taskBudgetViewModelProvider;

    h_2 taskDetailActivitySubcomponentFactoryProvider;

    h_2 taskDetailViewModelProvider;

    h_2 taskLinkActivitySubcomponentFactoryProvider;

    h_2 taskLinkViewModelProvider;

    h_2 taskSearchFragmentSubcomponentFactoryProvider;

    h_2 taskSelectionActivitySubcomponentFactoryProvider;

    h_2 taskSelectionFragmentSubcomponentFactoryProvider;

    h_2 taskSelectionSettingsActivitySubcomponentFactoryProvider;

    h_2 taskSelectionViewModelProvider;

    h_2 taskServiceProvider;

    h_2 terminalTokenActivitySubcomponentFactoryProvider;

    h_2 timeAccountDetailActivitySubcomponentFactoryProvider;

    h_2 timeAccountDetailViewModelProvider;

    h_2 timeAccountsOverviewActivitySubcomponentFactoryProvider;

    h_2 timeAccountsOverviewViewModelProvider;

    h_2 timeValidationServiceProvider;

    h_2 timelineFragmentSubcomponentFactoryProvider;

    h_2 timelineViewModelProvider;

    h_2 timrApiProvider;

    h_2 timrMessageAlarmReceiverSubcomponentFactoryProvider;

    h_2 timrMessageServiceProvider;

    h_2 userAndTaskMapActivitySubcomponentFactoryProvider;

    h_2 userAndTaskMapViewModelProvider;

    h_2 userServiceProvider;

    h_2 vacationServiceProvider;

    h_2 validationDialogFragmentSubcomponentFactoryProvider;

    h_2 validationInfoActivitySubcomponentFactoryProvider;

    h_2 venueDetailActivitySubcomponentFactoryProvider;

    h_2 venueDetailViewModelProvider;

    h_2 venueServiceProvider;

    h_2 venuesListActivitySubcomponentFactoryProvider;

    h_2 venuesListViewModelProvider;

    h_2 viewModelFactoryProvider;

    h_2 welcomeActivitySubcomponentFactoryProvider;

    h_2 welcomeFragmentSubcomponentFactoryProvider;

    h_2 widgetServiceProvider;

    h_2 wizardCarFragmentSubcomponentFactoryProvider;

    h_2 wizardClientSegmentationFragmentSubcomponentFactoryProvider;

    h_2 wizardFinishFragmentSubcomponentFactoryProvider;

    h_2 wizardGeneralSettingsFragmentSubcomponentFactoryProvider;

    h_2 wizardPunchClockFragmentSubcomponentFactoryProvider;

    h_2 wizardRequirementDetailFragmentSubcomponentFactoryProvider;

    h_2 wizardRequirementFragmentSubcomponentFactoryProvider;

    h_2 wizardStartFragmentSubcomponentFactoryProvider;

    h_2 wizardTaskFragmentSubcomponentFactoryProvider;

    h_2 workingAndProjectTimeActivitySubcomponentFactoryProvider;

    h_2 workingAndProjectTimeRunningFragmentSubcomponentFactoryProvider;

    h_2 workingAndProjectTimeServiceProvider;

    h_2 workingAndProjectTimeStartFragmentSubcomponentFactoryProvider;

    h_2 workingTimeActivitySubcomponentFactoryProvider;

    h_2 workingTimeAddFragmentSubcomponentFactoryProvider;

    h_2 workingTimeAddViewModelProvider;

    h_2 workingTimeDateSpanDetailActivitySubcomponentFactoryProvider;

    h_2 workingTimeDateSpanDetailViewModelProvider;

    h_2 workingTimeDateSpanEditActivitySubcomponentFactoryProvider;

    h_2 workingTimeDateSpanEditViewModelProvider;

    h_2 workingTimeReportDetailActivitySubcomponentFactoryProvider;

    h_2 workingTimeReportDetailViewModelProvider;

    h_2 workingTimeRequestDetailActivitySubcomponentFactoryProvider;

    h_2 workingTimeRequestDetailViewModelProvider;

    h_2 workingTimeRequestEditActivitySubcomponentFactoryProvider;

    h_2 workingTimeRequestEditViewModelProvider;

    h_2 workingTimeRunningFragmentSubcomponentFactoryProvider;

    h_2 workingTimeRunningViewModelProvider;

    h_2 workingTimeServiceProvider;

    h_2 workingTimeStartFragmentSubcomponentFactoryProvider;

    h_2 workingTimeStartViewModelProvider;

    h_2 workingTimeTimelineFragmentSubcomponentFactoryProvider;

    h_2 workingTimeTimelineViewModelProvider;

    h_2 workingTimeTypeSelectionActivitySubcomponentFactoryProvider;

    h_2 workingTimeTypeServiceProvider;

    h_2 workingTimeValidationsActivitySubcomponentFactoryProvider;

    h_2 workingTimeValidationsViewModelProvider;

    /**
     * A field initializer, so it is set before the constructor body runs. It is therefore
     * available to every initialize step below.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final AppModule appModule;

    private final TimrApplication application;

    private final DataModule dataModule;

    private final NetworkModule networkModule;

    private final MappingModule mappingModule;

    /**
     * The parameter order is app, network, mapping, data, application, and Factory.create passes
     * its arguments in that order. If the signature is reordered, the call there must be changed
     * with it.
     */
    AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        MappingModule mappingModuleParam, DataModule dataModuleParam,
        TimrApplication applicationParam) {
      // All five stored fields are assigned before the first initialize step runs. Any of those
      // steps can therefore read them from the fields as well as from their parameters.
      this.appModule = appModuleParam;
      this.application = applicationParam;
      this.dataModule = dataModuleParam;
      this.networkModule = networkModuleParam;
      this.mappingModule = mappingModuleParam;
      // The initialize steps run strictly in sequence, from 1 through 11, and each one receives
      // the same five arguments. Moving a step, or moving a field assignment after these calls,
      // changes what each step sees when it runs.
      initialize(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize2(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize3(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize4(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize5(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize6(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize7(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize8(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize9(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize10(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
      initialize11(appModuleParam, networkModuleParam, mappingModuleParam, dataModuleParam, applicationParam);
    }

    /**
     * Injection is done on demand rather than at construction, so the component is complete before
     * any member of the application is filled in.
     */
    @Override
    public void inject(TimrApplication application) {
      // Acts on the instance passed in, not on the stored application field. A caller may pass a
      // different TimrApplication than the one the component was built with.
      injectTimrApplication(application);
    }

  }
}
