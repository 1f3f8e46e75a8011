package com.fenverex.timr.dependencyinjection;

import L8.ComponentHolder;
import L8.DependencyProvider;
import L8.ProviderHolder;
import com.fenverex.timr.TimrApplication;
import com.fenverex.timr.service.RemoteConfigService_Factory;
import com.fenverex.timr.service.WorkingAndProjectTimeService_Factory;
import com.fenverex.timr.ui.UserAndTaskMapViewModel;
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel;
import com.fenverex.timr.ui.addtask.AddTaskViewModel;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogViewModel;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingViewModel;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusViewModel;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorViewModel;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorViewModel;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartViewModel_Factory;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogViewModel;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeViewModel;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeViewModel;
import com.fenverex.timr.ui.info.InfoScreenViewModel;
import com.fenverex.timr.ui.login.ConnectViewModel;
import com.fenverex.timr.ui.login.LoginViewModel;
import com.fenverex.timr.ui.presenceboard.GroupSelectionViewModel;
import com.fenverex.timr.ui.presenceboard.GroupSelectionViewModel_Factory;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterViewModel;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterViewModel_Factory;
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel;
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel_Factory;
import com.fenverex.timr.ui.recording.add.RecordingAddViewModel;
import com.fenverex.timr.ui.recording.status.StatusFragmentViewModel;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningViewModel;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailViewModel;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditViewModel;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailViewModel;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditViewModel;
import com.fenverex.timr.ui.reporting.ReportsViewModel;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeViewModel;
import com.fenverex.timr.ui.reporting.dashboard.DashboardViewModel;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeViewModel;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveViewModel;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailViewModel;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailViewModel;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailViewModel;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailViewModel;
import com.fenverex.timr.ui.reporting.filter.ReportFilterViewModel;
import com.fenverex.timr.ui.reporting.list.ReportViewModel;
import com.fenverex.timr.ui.reporting.list.ReportViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.StaticReportViewModel;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewViewModel;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsViewModel;
import com.fenverex.timr.ui.selection.MultiSelectionViewModel;
import com.fenverex.timr.ui.selection.MultiSelectionViewModel_Factory;
import com.fenverex.timr.ui.selection.SingleSelectionViewModel;
import com.fenverex.timr.ui.selection.SingleSelectionViewModel_Factory;
import com.fenverex.timr.ui.setupwizard.SetupWizardViewModel;
import com.fenverex.timr.ui.signup.SignupViewModel;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailViewModel;
import com.fenverex.timr.ui.tasklink.TaskLinkViewModel;
import com.fenverex.timr.ui.tasklink.TaskLinkViewModel_Factory;
import com.fenverex.timr.ui.taskselection.TaskSelectionViewModel;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksViewModel;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksViewModel;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksViewModel;
import com.fenverex.timr.ui.timeline.DriveLogTimelineViewModel;
import com.fenverex.timr.ui.timeline.DriveLogTimelineViewModel_Factory;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineViewModel;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineViewModel_Factory;
import com.fenverex.timr.ui.timeline.TimelineViewModel;
import com.fenverex.timr.ui.timeline.TimelineViewModel_Factory;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineViewModel;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineViewModel_Factory;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetViewModel;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetViewModel_Factory;
import com.fenverex.timr.ui.venues.add.VenueDetailViewModel;
import com.fenverex.timr.ui.venues.list.VenuesListViewModel;

/**
 * Outer holder for the AppComponent implementation. Being abstract with only a nested class, it is
 * not instantiated itself.
 */
public abstract class DaggerAppComponent {

    /**
     * Keeps one DependencyProvider per binding in package-private fields. A field is null until it
     * is assigned. A factory that receives a field while it is still null keeps that null, because
     * Java passes the field's current value, not the field itself.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Every field is typed as the plain DependencyProvider, so the compiler cannot tell one
         * binding from another. Which dependency a factory gets depends only on which field is
         * passed in which position.
         */
        DependencyProvider accountVerificationViewModelProvider;

        DependencyProvider addTaskViewModelProvider;

        DependencyProvider analyticsServiceProvider;

        DependencyProvider colorHelperProvider;

        DependencyProvider combinedDriveLogViewModelProvider;

        DependencyProvider combinedRecordingViewModelProvider;

        DependencyProvider combinedRunningViewModelProvider;

        DependencyProvider combinedSelectWorkingTimeTypeAndTaskViewModelProvider;

        DependencyProvider combinedStartViewModelProvider;

        DependencyProvider combinedStatusViewModelProvider;

        DependencyProvider connectViewModelProvider;

        DependencyProvider dashboardNowActiveViewModelProvider;

        DependencyProvider dashboardProjectTimeViewModelProvider;

        DependencyProvider dashboardViewModelProvider;

        DependencyProvider dashboardWorkingTimeViewModelProvider;

        DependencyProvider databaseManagerProvider;

        DependencyProvider driveLogReportDetailViewModelProvider;

        DependencyProvider driveLogTimelineViewModelProvider;

        DependencyProvider editDriveLogViewModelProvider;

        DependencyProvider editProjectTimeViewModelProvider;

        DependencyProvider editWorkingTimeViewModelProvider;

        DependencyProvider favoriteTasksViewModelProvider;

        DependencyProvider groupSelectionViewModelProvider;

        DependencyProvider infoScreenViewModelProvider;

        DependencyProvider lastUsedInfoServiceProvider;

        DependencyProvider locationBasedReminderServiceProvider;

        DependencyProvider locationBasedTasksViewModelProvider;

        DependencyProvider locationListenerProvider;

        DependencyProvider loginViewModelProvider;

        /**
         * Assigned inside the map expression, so this field and ViewModelFactory_Factory hold the
         * same map instance.
         */
        DependencyProvider mapOfClassOfAndProviderOfViewModelProvider;

        DependencyProvider permissionServiceProvider;

        DependencyProvider preferencesProvider;

        DependencyProvider presenceBoardFilterViewModelProvider;

        DependencyProvider presenceBoardViewModelProvider;

        DependencyProvider projectTimeReportDetailViewModelProvider;

        DependencyProvider projectTimeServiceProvider;

        DependencyProvider projectTimeTimelineViewModelProvider;

        DependencyProvider provideCarDaoProvider;

        DependencyProvider provideContextProvider;

        DependencyProvider provideDriveLogCustomFieldDefinitionsProvider;

        DependencyProvider provideDriveLogDaoProvider;

        DependencyProvider provideGroupDaoProvider;

        DependencyProvider provideHolidayDaoProvider;

        DependencyProvider provideLastUsedInfoDaoProvider;

        DependencyProvider provideProjectTimeCustomFieldDefinitionsProvider;

        DependencyProvider provideProjectTimeDaoProvider;

        DependencyProvider provideProjectTimeReducedEntryDaoProvider;

        DependencyProvider provideTaskDaoProvider;

        DependencyProvider provideTimrOfflineApiProvider;

        DependencyProvider provideWorkingTimeCustomFieldDefinitionsProvider;

        DependencyProvider provideWorkingTimeDaoProvider;

        DependencyProvider provideWorkingTimeReducedEntryDaoProvider;

        DependencyProvider provideWorkingTimeTypeDaoProvider;

        DependencyProvider recordingAddViewModelProvider;

        DependencyProvider remoteConfigServiceProvider;

        DependencyProvider reportFilterViewModelProvider;

        DependencyProvider reportViewModelProvider;

        DependencyProvider reportsViewModelProvider;

        DependencyProvider scannerTasksViewModelProvider;

        DependencyProvider setupWizardViewModelProvider;

        DependencyProvider showValidationBottomSheetViewModelProvider;

        DependencyProvider signupViewModelProvider;

        DependencyProvider staticReportViewModelProvider;

        DependencyProvider statusFragmentViewModelProvider;

        DependencyProvider taskBudgetRepositoryProvider;

        DependencyProvider taskBudgetViewModelProvider;

        DependencyProvider taskDetailViewModelProvider;

        DependencyProvider taskLinkViewModelProvider;

        DependencyProvider taskSelectionViewModelProvider;

        DependencyProvider taskServiceProvider;

        DependencyProvider timeAccountDetailViewModelProvider;

        DependencyProvider timeAccountsOverviewViewModelProvider;

        DependencyProvider timeValidationServiceProvider;

        DependencyProvider timelineViewModelProvider;

        DependencyProvider timrMessageServiceProvider;

        DependencyProvider userAndTaskMapViewModelProvider;

        DependencyProvider userServiceProvider;

        DependencyProvider venueDetailViewModelProvider;

        DependencyProvider venuesListViewModelProvider;

        /**
         * Built from the class-to-provider map, so a view model class that is not put into that
         * map has no provider there.
         */
        DependencyProvider viewModelFactoryProvider;

        DependencyProvider workingAndProjectTimeServiceProvider;

        DependencyProvider workingTimeAddViewModelProvider;

        DependencyProvider workingTimeDateSpanDetailViewModelProvider;

        DependencyProvider workingTimeDateSpanEditViewModelProvider;

        DependencyProvider workingTimeReportDetailViewModelProvider;

        DependencyProvider workingTimeRequestDetailViewModelProvider;

        DependencyProvider workingTimeRequestEditViewModelProvider;

        DependencyProvider workingTimeRunningViewModelProvider;

        DependencyProvider workingTimeServiceProvider;

        DependencyProvider workingTimeStartViewModelProvider;

        DependencyProvider workingTimeTimelineViewModelProvider;

        DependencyProvider workingTimeTypeServiceProvider;

        DependencyProvider workingTimeValidationsViewModelProvider;

        /**
         * Precondition: providers that are read here but not assigned here must already be set
         * when this runs, or null is captured in their place. These include the permission, user,
         * offline API, analytics and preferences providers, the DAOs, the services and the view
         * model providers put into the map.
         */
        private void initialize11(final AppModule appModuleParam, final NetworkModule networkModuleParam,
                final MappingModule mappingModuleParam, final DataModule dataModuleParam,
                final TimrApplication timrApplicationParam) {
            // Each provider below must be assigned before the map statement further down. That
            // statement reads these fields once, so moving an assignment past it would put null
            // into the map.
            this.showValidationBottomSheetViewModelProvider = ShowValidationBottomSheetViewModel_Factory.create(permissionServiceProvider, userServiceProvider, provideTimrOfflineApiProvider, analyticsServiceProvider);
            this.presenceBoardViewModelProvider = PresenceBoardViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider, preferencesProvider);
            this.reportViewModelProvider = ReportViewModel_Factory.create(provideContextProvider, provideTimrOfflineApiProvider, analyticsServiceProvider, preferencesProvider, provideCarDaoProvider);
            this.presenceBoardFilterViewModelProvider = PresenceBoardFilterViewModel_Factory.create(preferencesProvider, provideGroupDaoProvider, analyticsServiceProvider);
            this.groupSelectionViewModelProvider = GroupSelectionViewModel_Factory.create(provideGroupDaoProvider);
            // Factory arguments are positional and all share the DependencyProvider type. Swapping
            // two of them, such as the working-time and project-time custom field definitions
            // here, still compiles but wires the wrong dependency.
            this.timelineViewModelProvider = TimelineViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider, provideHolidayDaoProvider, preferencesProvider, permissionServiceProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, provideWorkingTimeCustomFieldDefinitionsProvider, provideProjectTimeCustomFieldDefinitionsProvider);
            this.workingTimeTimelineViewModelProvider = WorkingTimeTimelineViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider, preferencesProvider, permissionServiceProvider, provideWorkingTimeCustomFieldDefinitionsProvider, provideHolidayDaoProvider);
            this.projectTimeTimelineViewModelProvider = ProjectTimeTimelineViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider, preferencesProvider, permissionServiceProvider, provideProjectTimeCustomFieldDefinitionsProvider, provideHolidayDaoProvider);
            this.driveLogTimelineViewModelProvider = DriveLogTimelineViewModel_Factory.create(provideTimrOfflineApiProvider, analyticsServiceProvider, preferencesProvider, permissionServiceProvider, provideDriveLogCustomFieldDefinitionsProvider, provideHolidayDaoProvider, provideCarDaoProvider);
            this.combinedStatusViewModelProvider = CombinedStatusViewModel_Factory.create(preferencesProvider, permissionServiceProvider);
            // Must stay above the next line. CombinedRecordingViewModel_Factory receives this
            // field's value, which is still null until this assignment runs.
            this.workingAndProjectTimeServiceProvider = WorkingAndProjectTimeService_Factory.create(databaseManagerProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, provideDriveLogDaoProvider, provideProjectTimeReducedEntryDaoProvider, provideWorkingTimeReducedEntryDaoProvider, provideCarDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, workingTimeServiceProvider, projectTimeServiceProvider, preferencesProvider, timrMessageServiceProvider, locationBasedReminderServiceProvider, permissionServiceProvider);
            // Takes 20 providers. They include the working-and-project-time service built just
            // above, as well as the separate working-time and project-time services that it also
            // receives.
            this.combinedRecordingViewModelProvider = CombinedRecordingViewModel_Factory.create(provideTimrOfflineApiProvider, preferencesProvider, workingTimeServiceProvider, projectTimeServiceProvider, workingAndProjectTimeServiceProvider, workingTimeTypeServiceProvider, userServiceProvider, analyticsServiceProvider, permissionServiceProvider, taskServiceProvider, timeValidationServiceProvider, locationListenerProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, provideWorkingTimeTypeDaoProvider, provideTaskDaoProvider, provideWorkingTimeCustomFieldDefinitionsProvider, provideProjectTimeCustomFieldDefinitionsProvider, provideLastUsedInfoDaoProvider, taskBudgetRepositoryProvider);
            this.combinedDriveLogViewModelProvider = CombinedDriveLogViewModel_Factory.create(provideContextProvider, preferencesProvider, permissionServiceProvider, provideDriveLogDaoProvider, colorHelperProvider);
            this.combinedStartViewModelProvider = CombinedStartViewModel_Factory.create(provideTaskDaoProvider, permissionServiceProvider);
            this.combinedRunningViewModelProvider = CombinedRunningViewModel_Factory.create(permissionServiceProvider);
            this.combinedSelectWorkingTimeTypeAndTaskViewModelProvider = CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory.create(provideTaskDaoProvider);
            // This is the last view model provider built here, and the class-to-provider map
            // follows it. The builder is given 62, which equals the number of put entries, so keep
            // the two in step when adding or removing a view model. Each view model class is put
            // once as a key. MultiSelection, SingleSelection, CombinedSelectBreakTimeType and the
            // two CombinedNo...RunningError view models go in straight from Factory.create() with
            // no arguments and have no field of their own.
            this.taskLinkViewModelProvider = TaskLinkViewModel_Factory.create(provideTaskDaoProvider);
            // Map of view model class to its provider, backing the singleton ViewModelFactory
            this.viewModelFactoryProvider = ProviderHolder.wrap(ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider = ComponentHolder.builder(62).put(WorkingTimeStartViewModel.class, workingTimeStartViewModelProvider).put(WorkingTimeRunningViewModel.class, workingTimeRunningViewModelProvider).put(WorkingTimeAddViewModel.class, workingTimeAddViewModelProvider).put(DashboardViewModel.class, dashboardViewModelProvider).put(DashboardWorkingTimeViewModel.class, dashboardWorkingTimeViewModelProvider).put(DashboardProjectTimeViewModel.class, dashboardProjectTimeViewModelProvider).put(RecordingAddViewModel.class, recordingAddViewModelProvider).put(StatusFragmentViewModel.class, statusFragmentViewModelProvider).put(ScannerTasksViewModel.class, scannerTasksViewModelProvider).put(InfoScreenViewModel.class, infoScreenViewModelProvider).put(StaticReportViewModel.class, staticReportViewModelProvider).put(ReportsViewModel.class, reportsViewModelProvider).put(ReportFilterViewModel.class, reportFilterViewModelProvider).put(MultiSelectionViewModel.class, MultiSelectionViewModel_Factory.create()).put(SingleSelectionViewModel.class, SingleSelectionViewModel_Factory.create()).put(WorkingTimeRequestDetailViewModel.class, workingTimeRequestDetailViewModelProvider).put(WorkingTimeRequestEditViewModel.class, workingTimeRequestEditViewModelProvider).put(WorkingTimeDateSpanDetailViewModel.class, workingTimeDateSpanDetailViewModelProvider).put(WorkingTimeDateSpanEditViewModel.class, workingTimeDateSpanEditViewModelProvider).put(TimeAccountsOverviewViewModel.class, timeAccountsOverviewViewModelProvider).put(TimeAccountDetailViewModel.class, timeAccountDetailViewModelProvider).put(WorkingTimeValidationsViewModel.class, workingTimeValidationsViewModelProvider).put(EditWorkingTimeViewModel.class, editWorkingTimeViewModelProvider).put(EditProjectTimeViewModel.class, editProjectTimeViewModelProvider).put(WorkingTimeReportDetailViewModel.class, workingTimeReportDetailViewModelProvider).put(ProjectTimeReportDetailViewModel.class, projectTimeReportDetailViewModelProvider).put(DriveLogReportDetailViewModel.class, driveLogReportDetailViewModelProvider).put(EditDriveLogViewModel.class, editDriveLogViewModelProvider).put(AddTaskViewModel.class, addTaskViewModelProvider).put(LocationBasedTasksViewModel.class, locationBasedTasksViewModelProvider).put(VenueDetailViewModel.class, venueDetailViewModelProvider).put(VenuesListViewModel.class, venuesListViewModelProvider).put(ConnectViewModel.class, connectViewModelProvider).put(SignupViewModel.class, signupViewModelProvider).put(LoginViewModel.class, loginViewModelProvider).put(TaskBudgetViewModel.class, taskBudgetViewModelProvider).put(TaskDetailViewModel.class, taskDetailViewModelProvider).put(FavoriteTasksViewModel.class, favoriteTasksViewModelProvider).put(TaskSelectionViewModel.class, taskSelectionViewModelProvider).put(DashboardNowActiveViewModel.class, dashboardNowActiveViewModelProvider).put(AccountVerificationViewModel.class, accountVerificationViewModelProvider).put(SetupWizardViewModel.class, setupWizardViewModelProvider).put(UserAndTaskMapViewModel.class, userAndTaskMapViewModelProvider).put(ShowValidationBottomSheetViewModel.class, showValidationBottomSheetViewModelProvider).put(PresenceBoardViewModel.class, presenceBoardViewModelProvider).put(ReportViewModel.class, reportViewModelProvider).put(PresenceBoardFilterViewModel.class, presenceBoardFilterViewModelProvider).put(GroupSelectionViewModel.class, groupSelectionViewModelProvider).put(TimelineViewModel.class, timelineViewModelProvider).put(WorkingTimeTimelineViewModel.class, workingTimeTimelineViewModelProvider).put(ProjectTimeTimelineViewModel.class, projectTimeTimelineViewModelProvider).put(DriveLogTimelineViewModel.class, driveLogTimelineViewModelProvider).put(CombinedStatusViewModel.class, combinedStatusViewModelProvider).put(CombinedRecordingViewModel.class, combinedRecordingViewModelProvider).put(CombinedDriveLogViewModel.class, combinedDriveLogViewModelProvider).put(CombinedStartViewModel.class, combinedStartViewModelProvider).put(CombinedRunningViewModel.class, combinedRunningViewModelProvider).put(CombinedSelectWorkingTimeTypeAndTaskViewModel.class, combinedSelectWorkingTimeTypeAndTaskViewModelProvider).put(CombinedSelectBreakTimeTypeViewModel.class, CombinedSelectBreakTimeTypeViewModel_Factory.create()).put(CombinedNoWorkingTimeRunningErrorViewModel.class, CombinedNoWorkingTimeRunningErrorViewModel_Factory.create()).put(CombinedNoProjectTimeRunningErrorViewModel.class, CombinedNoProjectTimeRunningErrorViewModel_Factory.create()).put(TaskLinkViewModel.class, taskLinkViewModelProvider).build()));
            // Not part of the view model map, and nothing in this method reads it, so it may sit
            // after the map. Its factory takes no providers.
            this.remoteConfigServiceProvider = ProviderHolder.wrap(RemoteConfigService_Factory.create());
        }
    }
}
