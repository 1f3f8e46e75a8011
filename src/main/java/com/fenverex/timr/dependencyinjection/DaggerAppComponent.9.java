package com.fenverex.timr.dependencyinjection;

import L8.h_2;
import com.google.common.collect.ImmutableMap;
import com.fenverex.timr.activity.AboutActivity;
import com.fenverex.timr.activity.AppLinkActivity;
import com.fenverex.timr.activity.AppUpgradeActivity;
import com.fenverex.timr.activity.HomeActivity;
import com.fenverex.timr.activity.SplashScreenActivity;
import com.fenverex.timr.fragment.ValidationDialogFragment;
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver;
import com.fenverex.timr.notifications.RecordingActionActivity;
import com.fenverex.timr.push.FcmListenerService;
import com.fenverex.timr.push.RegisterDeviceForPushIntentService;
import com.fenverex.timr.receiver.BootCompletedReceiver;
import com.fenverex.timr.receiver.NetworkChangedCallback;
import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver;
import com.fenverex.timr.receiver.RecordChangedReceiver;
import com.fenverex.timr.receiver.TimrMessageAlarmReceiver;
import com.fenverex.timr.syncservice.SyncWorker;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.UserAndTaskMapActivity;
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity;
import com.fenverex.timr.ui.addtask.AddTaskFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment;
import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment;
import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeActivity;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskActivity;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeActivity;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity;
import com.fenverex.timr.ui.info.InfoScreenActivity;
import com.fenverex.timr.ui.info.ValidationInfoActivity;
import com.fenverex.timr.ui.login.ConnectActivity;
import com.fenverex.timr.ui.login.ConnectAuthProvidersFragment;
import com.fenverex.timr.ui.login.ConnectCredentialFragment;
import com.fenverex.timr.ui.login.ConnectEnterpriseFragment;
import com.fenverex.timr.ui.login.ConnectQRCodeFragment;
import com.fenverex.timr.ui.login.ConnectStartFragment;
import com.fenverex.timr.ui.login.LoginActivity;
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity;
import com.fenverex.timr.ui.permission.PermissionRationaleActivity;
import com.fenverex.timr.ui.presenceboard.GroupSearchFragment;
import com.fenverex.timr.ui.presenceboard.GroupSelectionActivity;
import com.fenverex.timr.ui.presenceboard.GroupSelectionFragment;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterActivity;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.recording.add.RecordingAddActivity;
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity;
import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogRunningFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogStartFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.status.StatusFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditActivity;
import com.fenverex.timr.ui.reporting.ReportsFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardTimesheetPreviewBottomSheetFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.PayrollPreviewActivity;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.NowActiveReportingActivity;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity;
import com.fenverex.timr.ui.reporting.list.ReportFragment;
import com.fenverex.timr.ui.reporting.list.StaticReportActivity;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsActivity;
import com.fenverex.timr.ui.selection.MultiSelectionActivity;
import com.fenverex.timr.ui.selection.SingleSelectionActivity;
import com.fenverex.timr.ui.settings.PreferencesActivity;
import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity;
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity;
import com.fenverex.timr.ui.setupwizard.WizardCarFragment;
import com.fenverex.timr.ui.setupwizard.WizardClientSegmentationFragment;
import com.fenverex.timr.ui.setupwizard.WizardFinishFragment;
import com.fenverex.timr.ui.setupwizard.WizardGeneralSettingsFragment;
import com.fenverex.timr.ui.setupwizard.WizardPunchClockFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementDetailFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementFragment;
import com.fenverex.timr.ui.setupwizard.WizardStartFragment;
import com.fenverex.timr.ui.setupwizard.WizardTaskFragment;
import com.fenverex.timr.ui.signup.EmailPasswordFragment;
import com.fenverex.timr.ui.signup.FinishFragment;
import com.fenverex.timr.ui.signup.IdentifierFragment;
import com.fenverex.timr.ui.signup.SignupActivity;
import com.fenverex.timr.ui.signup.WelcomeFragment;
import com.fenverex.timr.ui.status.AddWidgetActivity;
import com.fenverex.timr.ui.status.LoggedInAsActivity;
import com.fenverex.timr.ui.status.MoreFragment;
import com.fenverex.timr.ui.status.SyncStatusActivity;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.tasklink.TaskLinkActivity;
import com.fenverex.timr.ui.taskselection.AllTasksFragment;
import com.fenverex.timr.ui.taskselection.RecentTasksFragment;
import com.fenverex.timr.ui.taskselection.TaskSearchFragment;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionFragment;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment;
import com.fenverex.timr.ui.terminaltoken.TerminalTokenActivity;
import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment;
import com.fenverex.timr.ui.timeline.TimelineFragment;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment;
import com.fenverex.timr.ui.venues.add.VenueDetailActivity;
import com.fenverex.timr.ui.venues.list.VenuesListActivity;
import com.fenverex.timr.ui.welcome.ProductTourFragment;
import com.fenverex.timr.ui.welcome.SignupAndConnectFragment;
import com.fenverex.timr.ui.welcome.WelcomeActivity;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity;
import com.fenverex.timr.widget.RecordingsActionWidgetReceiver;
import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver;

import java.util.Map;

/**
 * Abstract and holds no state of its own. All component state lives in the nested
 * AppComponentImpl.
 */
public abstract class DaggerAppComponent {
  /**
   * The only implementation of AppComponent here. It is private, so only code inside
   * DaggerAppComponent can create it, and it holds the providers that the class-keyed map hands
   * out.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Builds and returns a new immutable map on every call, with nothing cached. Keys are exact
     * Class objects, so Map.get with a subclass of a listed type finds nothing. Each value is the
     * provider field whose name is the key's simple name in lower camel case plus
     * "SubcomponentFactoryProvider". An injectable type left out of this map has no entry at all,
     * even if its provider field exists.
     */
    Map<Class<?>, Q8.a_2>
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The expected size of 136 is the number of put calls below: 59 activities, then 66
      // fragments and bottom sheets, then 11 receivers, services, the worker, the network callback
      // and widget receivers. It only presizes the builder. A wrong number still gives a correct
      // map, so update it when adding or removing an entry. Guava's build() throws
      // IllegalArgumentException if the same class is put twice, and put throws
      // NullPointerException for a null key or value. So every provider field read here must be
      // assigned before this method first runs, or the whole map fails to build. The map keeps the
      // put order when iterated.
      return ImmutableMap.<Class<?>, Q8.a_2>builderWithExpectedSize(
              136)
          .put(WorkingTimeActivity.class, workingTimeActivitySubcomponentFactoryProvider)
          .put(ProjectTimeActivity.class, projectTimeActivitySubcomponentFactoryProvider)
          .put(DriveLogActivity.class, driveLogActivitySubcomponentFactoryProvider)
          .put(WorkingAndProjectTimeActivity.class,
              workingAndProjectTimeActivitySubcomponentFactoryProvider)
          .put(WorkingTimeTypeSelectionActivity.class,
              workingTimeTypeSelectionActivitySubcomponentFactoryProvider)
          .put(LoggedInAsActivity.class, loggedInAsActivitySubcomponentFactoryProvider)
          .put(AddWidgetActivity.class, addWidgetActivitySubcomponentFactoryProvider)
          .put(SyncStatusActivity.class, syncStatusActivitySubcomponentFactoryProvider)
          .put(TaskSelectionActivity.class,
              taskSelectionActivitySubcomponentFactoryProvider)
          .put(HomeActivity.class, homeActivitySubcomponentFactoryProvider)
          .put(WorkingTimeReportDetailActivity.class,
              workingTimeReportDetailActivitySubcomponentFactoryProvider)
          .put(ProjectTimeReportDetailActivity.class,
              projectTimeReportDetailActivitySubcomponentFactoryProvider)
          .put(DriveLogReportDetailActivity.class,
              driveLogReportDetailActivitySubcomponentFactoryProvider)
          .put(RecordingAddActivity.class, recordingAddActivitySubcomponentFactoryProvider)
          .put(AccountVerificationActivity.class,
              accountVerificationActivitySubcomponentFactoryProvider)
          .put(InfoScreenActivity.class, infoScreenActivitySubcomponentFactoryProvider)
          .put(ReportFilterActivity.class, reportFilterActivitySubcomponentFactoryProvider)
          .put(MultiSelectionActivity.class,
              multiSelectionActivitySubcomponentFactoryProvider)
          .put(StaticReportActivity.class, staticReportActivitySubcomponentFactoryProvider)
          .put(AppUpgradeActivity.class, appUpgradeActivitySubcomponentFactoryProvider)
          .put(WorkingTimeRequestDetailActivity.class,
              workingTimeRequestDetailActivitySubcomponentFactoryProvider)
          .put(WorkingTimeRequestEditActivity.class,
              workingTimeRequestEditActivitySubcomponentFactoryProvider)
          .put(WorkingTimeDateSpanDetailActivity.class,
              workingTimeDateSpanDetailActivitySubcomponentFactoryProvider)
          .put(WorkingTimeDateSpanEditActivity.class,
              workingTimeDateSpanEditActivitySubcomponentFactoryProvider)
          .put(RecentNotesActivity.class, recentNotesActivitySubcomponentFactoryProvider)
          .put(TimeAccountsOverviewActivity.class,
              timeAccountsOverviewActivitySubcomponentFactoryProvider)
          .put(TimeAccountDetailActivity.class,
              timeAccountDetailActivitySubcomponentFactoryProvider)
          .put(WorkingTimeValidationsActivity.class,
              workingTimeValidationsActivitySubcomponentFactoryProvider)
          .put(ValidationInfoActivity.class,
              validationInfoActivitySubcomponentFactoryProvider)
          .put(SplashScreenActivity.class, splashScreenActivitySubcomponentFactoryProvider)
          .put(SignupActivity.class, signupActivitySubcomponentFactoryProvider)
          .put(ConnectActivity.class, connectActivitySubcomponentFactoryProvider)
          .put(EditWorkingTimeActivity.class,
              editWorkingTimeActivitySubcomponentFactoryProvider)
          .put(EditProjectTimeActivity.class,
              editProjectTimeActivitySubcomponentFactoryProvider)
          .put(EditDriveLogActivity.class, editDriveLogActivitySubcomponentFactoryProvider)
          .put(TaskSelectionSettingsActivity.class,
              taskSelectionSettingsActivitySubcomponentFactoryProvider)
          .put(VenueDetailActivity.class, venueDetailActivitySubcomponentFactoryProvider)
          .put(VenuesListActivity.class, venuesListActivitySubcomponentFactoryProvider)
          .put(ScannerActivity.class, scannerActivitySubcomponentFactoryProvider)
          .put(WelcomeActivity.class, welcomeActivitySubcomponentFactoryProvider)
          .put(LoginActivity.class, loginActivitySubcomponentFactoryProvider)
          .put(TaskDetailActivity.class, taskDetailActivitySubcomponentFactoryProvider)
          .put(RecordingActionActivity.class,
              recordingActionActivitySubcomponentFactoryProvider)
          .put(AppLinkActivity.class, appLinkActivitySubcomponentFactoryProvider)
          .put(AboutActivity.class, aboutActivitySubcomponentFactoryProvider)
          .put(TerminalTokenActivity.class,
              terminalTokenActivitySubcomponentFactoryProvider)
          .put(UserAndTaskMapActivity.class,
              userAndTaskMapActivitySubcomponentFactoryProvider)
          .put(PermissionOnboardingActivity.class,
              permissionOnboardingActivitySubcomponentFactoryProvider)
          .put(PermissionRationaleActivity.class,
              permissionRationaleActivitySubcomponentFactoryProvider)
          .put(PreferencesActivity.class, preferencesActivitySubcomponentFactoryProvider)
          .put(SetupWizardActivity.class, setupWizardActivitySubcomponentFactoryProvider)
          .put(PresenceBoardFilterActivity.class,
              presenceBoardFilterActivitySubcomponentFactoryProvider)
          .put(PayrollPreviewActivity.class,
              payrollPreviewActivitySubcomponentFactoryProvider)
          .put(GroupSelectionActivity.class,
              groupSelectionActivitySubcomponentFactoryProvider)
          .put(SingleSelectionActivity.class,
              singleSelectionActivitySubcomponentFactoryProvider)
          .put(NowActiveReportingActivity.class,
              nowActiveReportingActivitySubcomponentFactoryProvider)
          .put(CombinedSelectWorkingTimeTypeAndTaskActivity.class,
              combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactoryProvider)
          .put(CombinedSelectBreakTimeTypeActivity.class,
              combinedSelectBreakTimeTypeActivitySubcomponentFactoryProvider)
          .put(TaskLinkActivity.class, taskLinkActivitySubcomponentFactoryProvider)
          .put(WorkingTimeStartFragment.class,
              workingTimeStartFragmentSubcomponentFactoryProvider)
          .put(WorkingTimeRunningFragment.class,
              workingTimeRunningFragmentSubcomponentFactoryProvider)
          .put(WorkingTimeAddFragment.class,
              workingTimeAddFragmentSubcomponentFactoryProvider)
          .put(ProjectTimeStartFragment.class,
              projectTimeStartFragmentSubcomponentFactoryProvider)
          .put(ProjectTimeRunningFragment.class,
              projectTimeRunningFragmentSubcomponentFactoryProvider)
          .put(ProjectTimeAddFragment.class,
              projectTimeAddFragmentSubcomponentFactoryProvider)
          .put(DriveLogStartFragment.class,
              driveLogStartFragmentSubcomponentFactoryProvider)
          .put(DriveLogRunningFragment.class,
              driveLogRunningFragmentSubcomponentFactoryProvider)
          .put(DriveLogAddFragment.class, driveLogAddFragmentSubcomponentFactoryProvider)
          .put(WorkingAndProjectTimeStartFragment.class,
              workingAndProjectTimeStartFragmentSubcomponentFactoryProvider)
          .put(WorkingAndProjectTimeRunningFragment.class,
              workingAndProjectTimeRunningFragmentSubcomponentFactoryProvider)
          .put(ValidationDialogFragment.class,
              validationDialogFragmentSubcomponentFactoryProvider)
          .put(RecentTasksFragment.class, recentTasksFragmentSubcomponentFactoryProvider)
          .put(ScannerTasksFragment.class, scannerTasksFragmentSubcomponentFactoryProvider)
          .put(StatusFragment.class, statusFragmentSubcomponentFactoryProvider)
          .put(DashboardFragment.class, dashboardFragmentSubcomponentFactoryProvider)
          .put(DashboardWorkingTimeFragment.class,
              dashboardWorkingTimeFragmentSubcomponentFactoryProvider)
          .put(DashboardProjectTimeFragment.class,
              dashboardProjectTimeFragmentSubcomponentFactoryProvider)
          .put(AddTaskFragment.class, addTaskFragmentSubcomponentFactoryProvider)
          .put(AllTasksFragment.class, allTasksFragmentSubcomponentFactoryProvider)
          .put(MoreFragment.class, moreFragmentSubcomponentFactoryProvider)
          .put(WelcomeFragment.class, welcomeFragmentSubcomponentFactoryProvider)
          .put(EmailPasswordFragment.class,
              emailPasswordFragmentSubcomponentFactoryProvider)
          .put(IdentifierFragment.class, identifierFragmentSubcomponentFactoryProvider)
          .put(FinishFragment.class, finishFragmentSubcomponentFactoryProvider)
          .put(ConnectCredentialFragment.class,
              connectCredentialFragmentSubcomponentFactoryProvider)
          .put(WizardFinishFragment.class, wizardFinishFragmentSubcomponentFactoryProvider)
          .put(ReportsFragment.class, reportsFragmentSubcomponentFactoryProvider)
          .put(ReportFragment.class, reportFragmentSubcomponentFactoryProvider)
          .put(PresenceBoardFragment.class,
              presenceBoardFragmentSubcomponentFactoryProvider)
          .put(ConnectEnterpriseFragment.class,
              connectEnterpriseFragmentSubcomponentFactoryProvider)
          .put(LocationBasedTasksFragment.class,
              locationBasedTasksFragmentSubcomponentFactoryProvider)
          .put(ConnectStartFragment.class, connectStartFragmentSubcomponentFactoryProvider)
          .put(ConnectQRCodeFragment.class, connectQRCodeFragmentSubcomponentFactoryProvider)
          .put(SignupAndConnectFragment.class,
              signupAndConnectFragmentSubcomponentFactoryProvider)
          .put(ProductTourFragment.class, productTourFragmentSubcomponentFactoryProvider)
          .put(FavoriteTasksFragment.class, favoriteTasksFragmentSubcomponentFactoryProvider)
          .put(TaskSelectionFragment.class, taskSelectionFragmentSubcomponentFactoryProvider)
          .put(TaskSearchFragment.class, taskSearchFragmentSubcomponentFactoryProvider)
          .put(ConnectAuthProvidersFragment.class,
              connectAuthProvidersFragmentSubcomponentFactoryProvider)
          .put(DashboardNowActiveFragment.class,
              dashboardNowActiveFragmentSubcomponentFactoryProvider)
          .put(WizardStartFragment.class, wizardStartFragmentSubcomponentFactoryProvider)
          .put(WizardPunchClockFragment.class,
              wizardPunchClockFragmentSubcomponentFactoryProvider)
          .put(WizardClientSegmentationFragment.class,
              wizardClientSegmentationFragmentSubcomponentFactoryProvider)
          .put(WizardGeneralSettingsFragment.class,
              wizardGeneralSettingsFragmentSubcomponentFactoryProvider)
          .put(WizardCarFragment.class, wizardCarFragmentSubcomponentFactoryProvider)
          .put(WizardRequirementFragment.class,
              wizardRequirementFragmentSubcomponentFactoryProvider)
          .put(WizardRequirementDetailFragment.class,
              wizardRequirementDetailFragmentSubcomponentFactoryProvider)
          .put(WizardTaskFragment.class, wizardTaskFragmentSubcomponentFactoryProvider)
          .put(ShowValidationBottomSheetFragment.class,
              showValidationBottomSheetFragmentSubcomponentFactoryProvider)
          .put(DashboardTimesheetPreviewBottomSheetFragment.class,
              dashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactoryProvider)
          .put(GroupSearchFragment.class, groupSearchFragmentSubcomponentFactoryProvider)
          .put(GroupSelectionFragment.class,
              groupSelectionFragmentSubcomponentFactoryProvider)
          .put(TimelineFragment.class, timelineFragmentSubcomponentFactoryProvider)
          .put(WorkingTimeTimelineFragment.class,
              workingTimeTimelineFragmentSubcomponentFactoryProvider)
          .put(ProjectTimeTimelineFragment.class,
              projectTimeTimelineFragmentSubcomponentFactoryProvider)
          .put(DriveLogTimelineFragment.class,
              driveLogTimelineFragmentSubcomponentFactoryProvider)
          .put(CombinedStatusFragment.class,
              combinedStatusFragmentSubcomponentFactoryProvider)
          .put(CombinedRecordingFragment.class,
              combinedRecordingFragmentSubcomponentFactoryProvider)
          .put(CombinedDriveLogFragment.class,
              combinedDriveLogFragmentSubcomponentFactoryProvider)
          .put(CombinedStartFragment.class,
              combinedStartFragmentSubcomponentFactoryProvider)
          .put(CombinedRunningFragment.class,
              combinedRunningFragmentSubcomponentFactoryProvider)
          .put(CombinedRecordingStopBottomSheet.class,
              combinedRecordingStopBottomSheetSubcomponentFactoryProvider)
          .put(CombinedRecordingSwitchBottomSheet.class,
              combinedRecordingSwitchBottomSheetSubcomponentFactoryProvider)
          .put(CombinedNoWorkingTimeRunningErrorFragment.class,
              combinedNoWorkingTimeRunningErrorFragmentSubcomponentFactoryProvider)
          .put(CombinedNoProjectTimeRunningErrorFragment.class,
              combinedNoProjectTimeRunningErrorFragmentSubcomponentFactoryProvider)
          .put(TimrMessageAlarmReceiver.class,
              timrMessageAlarmReceiverSubcomponentFactoryProvider)
          .put(BootCompletedReceiver.class,
              bootCompletedReceiverSubcomponentFactoryProvider)
          .put(LocationBasedGeofenceBroadcastReceiver.class,
              locationBasedGeofenceBroadcastReceiverSubcomponentFactoryProvider)
          .put(RecordChangedReceiver.class,
              recordChangedReceiverSubcomponentFactoryProvider)
          .put(NewlyAssignedTaskAlarmReceiver.class,
              newlyAssignedTaskAlarmReceiverSubcomponentFactoryProvider)
          .put(RegisterDeviceForPushIntentService.class,
              registerDeviceForPushIntentServiceSubcomponentFactoryProvider)
          .put(SyncWorker.class, syncWorkerSubcomponentFactoryProvider)
          .put(NetworkChangedCallback.class,
              networkChangedCallbackSubcomponentFactoryProvider)
          .put(FcmListenerService.class, fcmListenerServiceSubcomponentFactoryProvider)
          .put(RecordingsInfoWidgetReceiver.class,
              recordingsInfoWidgetReceiverSubcomponentFactoryProvider)
          .put(RecordingsActionWidgetReceiver.class,
              recordingsActionWidgetReceiverSubcomponentFactoryProvider)
          .build();
    }

    /**
     * One provider field per injectable type, declared in alphabetical order. Declaration order
     * has no effect at runtime. Each field appears as exactly one value in the map above, so its
     * type must stay assignable to Q8.a_2. The fields are package-private and not final, and they
     * stay null until assigned. Reading one into the map while still null makes the map build
     * fail.
     */
    h_2 aboutActivitySubcomponentFactoryProvider;

    h_2 accountVerificationActivitySubcomponentFactoryProvider;

    h_2 addTaskFragmentSubcomponentFactoryProvider;

    h_2 addWidgetActivitySubcomponentFactoryProvider;

    h_2 allTasksFragmentSubcomponentFactoryProvider;

    h_2 appLinkActivitySubcomponentFactoryProvider;

    h_2 appUpgradeActivitySubcomponentFactoryProvider;

    /**
     * Keyed by BootCompletedReceiver, one of the 11 non-UI entries placed after all activities and
     * fragments in the map.
     */
    h_2 bootCompletedReceiverSubcomponentFactoryProvider;

    h_2 combinedDriveLogFragmentSubcomponentFactoryProvider;

    h_2 combinedNoProjectTimeRunningErrorFragmentSubcomponentFactoryProvider;

    h_2 combinedNoWorkingTimeRunningErrorFragmentSubcomponentFactoryProvider;

    h_2 combinedRecordingFragmentSubcomponentFactoryProvider;

    h_2 combinedRecordingStopBottomSheetSubcomponentFactoryProvider;

    h_2 combinedRecordingSwitchBottomSheetSubcomponentFactoryProvider;

    h_2 combinedRunningFragmentSubcomponentFactoryProvider;

    h_2 combinedSelectBreakTimeTypeActivitySubcomponentFactoryProvider;

    h_2 combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactoryProvider;

    h_2 combinedStartFragmentSubcomponentFactoryProvider;

    h_2 combinedStatusFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by ConnectActivity. The connect fragments (start, credential, enterprise, QR code and
     * auth providers) each have their own key and field rather than reusing this one.
     */
    h_2 connectActivitySubcomponentFactoryProvider;

    h_2 connectAuthProvidersFragmentSubcomponentFactoryProvider;

    h_2 connectCredentialFragmentSubcomponentFactoryProvider;

    h_2 connectEnterpriseFragmentSubcomponentFactoryProvider;

    h_2 connectQRCodeFragmentSubcomponentFactoryProvider;

    h_2 connectStartFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by DashboardFragment. The working time, project time, now active and timesheet preview
     * dashboard fragments are separate keys with separate fields.
     */
    h_2 dashboardFragmentSubcomponentFactoryProvider;

    h_2 dashboardNowActiveFragmentSubcomponentFactoryProvider;

    h_2 dashboardProjectTimeFragmentSubcomponentFactoryProvider;

    h_2 dashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactoryProvider;

    h_2 dashboardWorkingTimeFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by DriveLogActivity. The drive log start, running and add fragments, plus the report
     * detail and timeline types, each need their own field.
     */
    h_2 driveLogActivitySubcomponentFactoryProvider;

    h_2 driveLogAddFragmentSubcomponentFactoryProvider;

    h_2 driveLogReportDetailActivitySubcomponentFactoryProvider;

    h_2 driveLogRunningFragmentSubcomponentFactoryProvider;

    h_2 driveLogStartFragmentSubcomponentFactoryProvider;

    h_2 driveLogTimelineFragmentSubcomponentFactoryProvider;

    h_2 editDriveLogActivitySubcomponentFactoryProvider;

    h_2 editProjectTimeActivitySubcomponentFactoryProvider;

    h_2 editWorkingTimeActivitySubcomponentFactoryProvider;

    h_2 emailPasswordFragmentSubcomponentFactoryProvider;

    h_2 favoriteTasksFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by FcmListenerService, a service rather than a screen. It still goes through the same
     * class-keyed map as the activities and fragments.
     */
    h_2 fcmListenerServiceSubcomponentFactoryProvider;

    /**
     * Keyed by the signup FinishFragment. WizardFinishFragment has its own entry, and the two must
     * not share a provider just because the names are close.
     */
    h_2 finishFragmentSubcomponentFactoryProvider;

    h_2 groupSearchFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by GroupSelectionActivity. GroupSelectionFragment is a different key with its own
     * field below, so both must stay in the map.
     */
    h_2 groupSelectionActivitySubcomponentFactoryProvider;

    /**
     * Keyed by GroupSelectionFragment. It is the fragment counterpart of the activity entry above,
     * and removing either entry leaves that type unresolvable through the map.
     */
    h_2 groupSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by HomeActivity. It is one of the 59 activity entries that open the map.
     */
    h_2 homeActivitySubcomponentFactoryProvider;

    h_2 identifierFragmentSubcomponentFactoryProvider;

    h_2 infoScreenActivitySubcomponentFactoryProvider;

    /**
     * Keyed by LocationBasedGeofenceBroadcastReceiver, from the location package rather than the
     * receiver package. The lookup depends only on the Class object, not on the package.
     */
    h_2 locationBasedGeofenceBroadcastReceiverSubcomponentFactoryProvider;

    h_2 locationBasedTasksFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by LoggedInAsActivity. A renamed key class compiles without renaming this field, but
     * the naming pattern used throughout the map would then no longer hold.
     */
    h_2 loggedInAsActivitySubcomponentFactoryProvider;

    h_2 loginActivitySubcomponentFactoryProvider;

    h_2 moreFragmentSubcomponentFactoryProvider;

    h_2 multiSelectionActivitySubcomponentFactoryProvider;

    /**
     * Keyed by NetworkChangedCallback, which is listed in the receiver package. Like every other
     * entry, it must be non-null when the map is built.
     */
    h_2 networkChangedCallbackSubcomponentFactoryProvider;

    /**
     * Keyed by NewlyAssignedTaskAlarmReceiver. It is separate from the TimrMessageAlarmReceiver
     * entry, so each alarm receiver needs its own field and put call.
     */
    h_2 newlyAssignedTaskAlarmReceiverSubcomponentFactoryProvider;

    h_2 nowActiveReportingActivitySubcomponentFactoryProvider;

    h_2 payrollPreviewActivitySubcomponentFactoryProvider;

    h_2 permissionOnboardingActivitySubcomponentFactoryProvider;

    h_2 permissionRationaleActivitySubcomponentFactoryProvider;

    h_2 preferencesActivitySubcomponentFactoryProvider;

    h_2 presenceBoardFilterActivitySubcomponentFactoryProvider;

    /**
     * Keyed by PresenceBoardFragment, while PresenceBoardFilterActivity uses the field above.
     * Fragment and activity types never share a key, even within one feature.
     */
    h_2 presenceBoardFragmentSubcomponentFactoryProvider;
  }
}
