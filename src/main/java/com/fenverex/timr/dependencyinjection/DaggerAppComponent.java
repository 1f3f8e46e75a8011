package com.fenverex.timr.dependencyinjection;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.installreferrer.api.InstallReferrerClient;
import com.fenverex.android.changelog.Changelog;
import com.fenverex.timr.TimrApplication;
import com.fenverex.timr.TimrApplication_MembersInjector;
import com.fenverex.timr.activity.AboutActivity;
import com.fenverex.timr.activity.AboutActivity_MembersInjector;
import com.fenverex.timr.activity.AppLinkActivity;
import com.fenverex.timr.activity.AppLinkActivity_MembersInjector;
import com.fenverex.timr.activity.AppUpgradeActivity;
import com.fenverex.timr.activity.AppUpgradeActivity_MembersInjector;
import com.fenverex.timr.activity.HomeActivity;
import com.fenverex.timr.activity.HomeActivity_MembersInjector;
import com.fenverex.timr.activity.SplashScreenActivity;
import com.fenverex.timr.activity.SplashScreenActivity_MembersInjector;
import com.fenverex.timr.api.TimrOfflineAPI;
import com.fenverex.timr.data.DatabaseHelper;
import com.fenverex.timr.data.DatabaseHelper_Factory;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.data.DatabaseManager_Factory;
import com.fenverex.timr.data.dao.CarDao;
import com.fenverex.timr.data.dao.CustomFieldDao;
import com.fenverex.timr.data.dao.DriveLogCategoryDao;
import com.fenverex.timr.data.dao.DriveLogCustomFieldDefinitionsDao;
import com.fenverex.timr.data.dao.DriveLogDao;
import com.fenverex.timr.data.dao.FavoriteTaskDao;
import com.fenverex.timr.data.dao.GroupDao;
import com.fenverex.timr.data.dao.HolidayDao;
import com.fenverex.timr.data.dao.LastUsedInfoDao;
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
import com.fenverex.timr.fragment.ValidationDialogFragment;
import com.fenverex.timr.fragment.ValidationDialogFragment_MembersInjector;
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver;
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver_MembersInjector;
import com.fenverex.timr.location.LocationBasedReminderService;
import com.fenverex.timr.location.LocationBasedReminderService_Factory;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationListener_Factory;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.notifications.AlarmController;
import com.fenverex.timr.notifications.AlarmController_Factory;
import com.fenverex.timr.notifications.NotificationController;
import com.fenverex.timr.notifications.NotificationController_Factory;
import com.fenverex.timr.notifications.RecordingActionActivity;
import com.fenverex.timr.notifications.RecordingActionActivity_MembersInjector;
import com.fenverex.timr.push.FcmListenerService;
import com.fenverex.timr.push.FcmListenerService_MembersInjector;
import com.fenverex.timr.push.RegisterDeviceForPushIntentService;
import com.fenverex.timr.push.RegisterDeviceForPushIntentService_MembersInjector;
import com.fenverex.timr.rating.RatingHandler;
import com.fenverex.timr.receiver.BootCompletedReceiver;
import com.fenverex.timr.receiver.BootCompletedReceiver_MembersInjector;
import com.fenverex.timr.receiver.NetworkChangedCallback;
import com.fenverex.timr.receiver.NetworkChangedCallback_MembersInjector;
import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver;
import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver_MembersInjector;
import com.fenverex.timr.receiver.RecordChangedReceiver;
import com.fenverex.timr.receiver.RecordChangedReceiver_MembersInjector;
import com.fenverex.timr.receiver.TimrMessageAlarmReceiver;
import com.fenverex.timr.receiver.TimrMessageAlarmReceiver_MembersInjector;
import com.fenverex.timr.service.AddressService;
import com.fenverex.timr.service.AddressService_Factory;
import com.fenverex.timr.service.AnalyticsService;
import com.fenverex.timr.service.AnalyticsService_Factory;
import com.fenverex.timr.service.DiagnosticService;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.DriveLogService_Factory;
import com.fenverex.timr.service.InstallReferrerService;
import com.fenverex.timr.service.LastUsedInfoService;
import com.fenverex.timr.service.LastUsedInfoService_Factory;
import com.fenverex.timr.service.PermissionService;
import com.fenverex.timr.service.PermissionService_Factory;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.ProjectTimeService_Factory;
import com.fenverex.timr.service.ReducedRecordsService;
import com.fenverex.timr.service.ReducedRecordsService_Factory;
import com.fenverex.timr.service.RefreshStatusService;
import com.fenverex.timr.service.RefreshStatusService_Factory;
import com.fenverex.timr.service.RemoteConfigService;
import com.fenverex.timr.service.RemoteConfigService_Factory;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskBudgetRepository_Factory;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TaskService_Factory;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.service.TimeValidationService_Factory;
import com.fenverex.timr.service.TimrApiProvider;
import com.fenverex.timr.service.TimrApiProvider_Factory;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.TimrMessageService_Factory;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.service.UserService_Factory;
import com.fenverex.timr.service.VacationService_Factory;
import com.fenverex.timr.service.VenueService_Factory;
import com.fenverex.timr.service.WorkingAndProjectTimeService;
import com.fenverex.timr.service.WorkingAndProjectTimeService_Factory;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.service.WorkingTimeService_Factory;
import com.fenverex.timr.service.WorkingTimeTypeService;
import com.fenverex.timr.service.WorkingTimeTypeService_Factory;
import com.fenverex.timr.syncservice.SyncService;
import com.fenverex.timr.syncservice.SyncService_Factory;
import com.fenverex.timr.syncservice.SyncWorker;
import com.fenverex.timr.syncservice.SyncWorker_MembersInjector;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.UserAndTaskMapActivity;
import com.fenverex.timr.ui.UserAndTaskMapActivity_MembersInjector;
import com.fenverex.timr.ui.UserAndTaskMapViewModel;
import com.fenverex.timr.ui.UserAndTaskMapViewModel_Factory;
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity;
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity_MembersInjector;
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel;
import com.fenverex.timr.ui.accountverification.AccountVerificationViewModel_Factory;
import com.fenverex.timr.ui.addtask.AddTaskFragment;
import com.fenverex.timr.ui.addtask.AddTaskFragment_MembersInjector;
import com.fenverex.timr.ui.addtask.AddTaskViewModel;
import com.fenverex.timr.ui.addtask.AddTaskViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogViewModel;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingViewModel;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusViewModel;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet;
import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorViewModel;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorViewModel;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet;
import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeActivity;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeActivity_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskActivity;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskActivity_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskViewModel_Factory;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartViewModel;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartViewModel_Factory;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity_MembersInjector;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogViewModel;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogViewModel_Factory;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeActivity;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeActivity_MembersInjector;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeViewModel;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeViewModel_Factory;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity_MembersInjector;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeViewModel;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeViewModel_Factory;
import com.fenverex.timr.ui.info.InfoScreenActivity;
import com.fenverex.timr.ui.info.InfoScreenActivity_MembersInjector;
import com.fenverex.timr.ui.info.InfoScreenViewModel;
import com.fenverex.timr.ui.info.InfoScreenViewModel_Factory;
import com.fenverex.timr.ui.info.ValidationInfoActivity;
import com.fenverex.timr.ui.login.ConnectActivity;
import com.fenverex.timr.ui.login.ConnectActivity_MembersInjector;
import com.fenverex.timr.ui.login.ConnectAuthProvidersFragment;
import com.fenverex.timr.ui.login.ConnectAuthProvidersFragment_MembersInjector;
import com.fenverex.timr.ui.login.ConnectCredentialFragment;
import com.fenverex.timr.ui.login.ConnectCredentialFragment_MembersInjector;
import com.fenverex.timr.ui.login.ConnectEnterpriseFragment;
import com.fenverex.timr.ui.login.ConnectEnterpriseFragment_MembersInjector;
import com.fenverex.timr.ui.login.ConnectQRCodeFragment;
import com.fenverex.timr.ui.login.ConnectStartFragment;
import com.fenverex.timr.ui.login.ConnectStartFragment_MembersInjector;
import com.fenverex.timr.ui.login.ConnectViewModel;
import com.fenverex.timr.ui.login.ConnectViewModel_Factory;
import com.fenverex.timr.ui.login.LoginActivity;
import com.fenverex.timr.ui.login.LoginActivity_MembersInjector;
import com.fenverex.timr.ui.login.LoginViewModel;
import com.fenverex.timr.ui.login.LoginViewModel_Factory;
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity;
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity_MembersInjector;
import com.fenverex.timr.ui.permission.PermissionRationaleActivity;
import com.fenverex.timr.ui.presenceboard.GroupSearchFragment;
import com.fenverex.timr.ui.presenceboard.GroupSearchFragment_MembersInjector;
import com.fenverex.timr.ui.presenceboard.GroupSelectionActivity;
import com.fenverex.timr.ui.presenceboard.GroupSelectionActivity_MembersInjector;
import com.fenverex.timr.ui.presenceboard.GroupSelectionFragment;
import com.fenverex.timr.ui.presenceboard.GroupSelectionFragment_MembersInjector;
import com.fenverex.timr.ui.presenceboard.GroupSelectionViewModel;
import com.fenverex.timr.ui.presenceboard.GroupSelectionViewModel_Factory;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterActivity;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterActivity_MembersInjector;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterViewModel;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterViewModel_Factory;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment_MembersInjector;
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel;
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel_Factory;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity_MembersInjector;
import com.fenverex.timr.ui.recording.add.RecordingAddActivity;
import com.fenverex.timr.ui.recording.add.RecordingAddActivity_MembersInjector;
import com.fenverex.timr.ui.recording.add.RecordingAddViewModel;
import com.fenverex.timr.ui.recording.add.RecordingAddViewModel_Factory;
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity;
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity_MembersInjector;
import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment_MembersInjector;
import com.fenverex.timr.ui.recording.drivelog.DriveLogRunningFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.drivelog.DriveLogStartFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogStartFragment_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment_MembersInjector;
import com.fenverex.timr.ui.recording.status.StatusFragment;
import com.fenverex.timr.ui.recording.status.StatusFragmentViewModel;
import com.fenverex.timr.ui.recording.status.StatusFragmentViewModel_Factory;
import com.fenverex.timr.ui.recording.status.StatusFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningViewModel;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailViewModel;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditActivity;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditViewModel;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailViewModel;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailViewModel_Factory;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditViewModel;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditViewModel_Factory;
import com.fenverex.timr.ui.reporting.ReportsFragment;
import com.fenverex.timr.ui.reporting.ReportsFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.ReportsViewModel;
import com.fenverex.timr.ui.reporting.ReportsViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeViewModel;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.DashboardTimesheetPreviewBottomSheetFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardViewModel;
import com.fenverex.timr.ui.reporting.dashboard.DashboardViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeViewModel;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.PayrollPreviewActivity;
import com.fenverex.timr.ui.reporting.dashboard.PayrollPreviewActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveViewModel;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveViewModel_Factory;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.NowActiveReportingActivity;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailViewModel;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailViewModel;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailViewModel;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailViewModel;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailViewModel_Factory;
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity;
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.filter.ReportFilterViewModel;
import com.fenverex.timr.ui.reporting.filter.ReportFilterViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.RecordAdapter;
import com.fenverex.timr.ui.reporting.list.ReportFragment;
import com.fenverex.timr.ui.reporting.list.ReportFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.list.ReportViewModel;
import com.fenverex.timr.ui.reporting.list.ReportViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.StaticReportActivity;
import com.fenverex.timr.ui.reporting.list.StaticReportActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.list.StaticReportViewModel;
import com.fenverex.timr.ui.reporting.list.StaticReportViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewViewModel;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewViewModel_Factory;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsActivity;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsViewModel;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsViewModel_Factory;
import com.fenverex.timr.ui.selection.MultiSelectionActivity;
import com.fenverex.timr.ui.selection.MultiSelectionActivity_MembersInjector;
import com.fenverex.timr.ui.selection.MultiSelectionViewModel;
import com.fenverex.timr.ui.selection.MultiSelectionViewModel_Factory;
import com.fenverex.timr.ui.selection.SingleSelectionActivity;
import com.fenverex.timr.ui.selection.SingleSelectionActivity_MembersInjector;
import com.fenverex.timr.ui.selection.SingleSelectionViewModel;
import com.fenverex.timr.ui.selection.SingleSelectionViewModel_Factory;
import com.fenverex.timr.ui.settings.PreferencesActivity;
import com.fenverex.timr.ui.settings.PreferencesActivity_MembersInjector;
import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity;
import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity_MembersInjector;
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity;
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity_MembersInjector;
import com.fenverex.timr.ui.setupwizard.SetupWizardViewModel;
import com.fenverex.timr.ui.setupwizard.SetupWizardViewModel_Factory;
import com.fenverex.timr.ui.setupwizard.WizardCarFragment;
import com.fenverex.timr.ui.setupwizard.WizardClientSegmentationFragment;
import com.fenverex.timr.ui.setupwizard.WizardFinishFragment;
import com.fenverex.timr.ui.setupwizard.WizardFinishFragment_MembersInjector;
import com.fenverex.timr.ui.setupwizard.WizardFragment_MembersInjector;
import com.fenverex.timr.ui.setupwizard.WizardGeneralSettingsFragment;
import com.fenverex.timr.ui.setupwizard.WizardPunchClockFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementDetailFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementFragment;
import com.fenverex.timr.ui.setupwizard.WizardStartFragment;
import com.fenverex.timr.ui.setupwizard.WizardTaskFragment;
import com.fenverex.timr.ui.signup.EmailPasswordFragment;
import com.fenverex.timr.ui.signup.EmailPasswordFragment_MembersInjector;
import com.fenverex.timr.ui.signup.FinishFragment;
import com.fenverex.timr.ui.signup.FinishFragment_MembersInjector;
import com.fenverex.timr.ui.signup.IdentifierFragment;
import com.fenverex.timr.ui.signup.IdentifierFragment_MembersInjector;
import com.fenverex.timr.ui.signup.SignupActivity;
import com.fenverex.timr.ui.signup.SignupActivity_MembersInjector;
import com.fenverex.timr.ui.signup.SignupViewModel;
import com.fenverex.timr.ui.signup.SignupViewModel_Factory;
import com.fenverex.timr.ui.signup.WelcomeFragment;
import com.fenverex.timr.ui.signup.WelcomeFragment_MembersInjector;
import com.fenverex.timr.ui.status.AddWidgetActivity;
import com.fenverex.timr.ui.status.AddWidgetActivity_MembersInjector;
import com.fenverex.timr.ui.status.LoggedInAsActivity;
import com.fenverex.timr.ui.status.LoggedInAsActivity_MembersInjector;
import com.fenverex.timr.ui.status.MoreFragment;
import com.fenverex.timr.ui.status.MoreFragment_MembersInjector;
import com.fenverex.timr.ui.status.SyncStatusActivity;
import com.fenverex.timr.ui.status.SyncStatusActivity_MembersInjector;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel;
import com.fenverex.timr.ui.taskbudget.TaskBudgetViewModel_Factory;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity_MembersInjector;
import com.fenverex.timr.ui.taskdetail.TaskDetailViewModel;
import com.fenverex.timr.ui.taskdetail.TaskDetailViewModel_Factory;
import com.fenverex.timr.ui.tasklink.TaskLinkActivity;
import com.fenverex.timr.ui.tasklink.TaskLinkActivity_MembersInjector;
import com.fenverex.timr.ui.tasklink.TaskLinkViewModel;
import com.fenverex.timr.ui.tasklink.TaskLinkViewModel_Factory;
import com.fenverex.timr.ui.taskselection.AllTasksFragment;
import com.fenverex.timr.ui.taskselection.AllTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.RecentTasksFragment;
import com.fenverex.timr.ui.taskselection.RecentTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.TaskSearchFragment;
import com.fenverex.timr.ui.taskselection.TaskSearchFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity_MembersInjector;
import com.fenverex.timr.ui.taskselection.TaskSelectionFragment;
import com.fenverex.timr.ui.taskselection.TaskSelectionFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.TaskSelectionViewModel;
import com.fenverex.timr.ui.taskselection.TaskSelectionViewModel_Factory;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksViewModel;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksViewModel_Factory;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksViewModel;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksViewModel_Factory;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksViewModel;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksViewModel_Factory;
import com.fenverex.timr.ui.terminaltoken.TerminalTokenActivity;
import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment;
import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.DriveLogTimelineViewModel;
import com.fenverex.timr.ui.timeline.DriveLogTimelineViewModel_Factory;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineViewModel;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineViewModel_Factory;
import com.fenverex.timr.ui.timeline.TimelineFragment;
import com.fenverex.timr.ui.timeline.TimelineFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.TimelineViewModel;
import com.fenverex.timr.ui.timeline.TimelineViewModel_Factory;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineViewModel;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineViewModel_Factory;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment_MembersInjector;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetViewModel;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetViewModel_Factory;
import com.fenverex.timr.ui.venues.add.VenueDetailActivity;
import com.fenverex.timr.ui.venues.add.VenueDetailActivity_MembersInjector;
import com.fenverex.timr.ui.venues.add.VenueDetailViewModel;
import com.fenverex.timr.ui.venues.add.VenueDetailViewModel_Factory;
import com.fenverex.timr.ui.venues.list.VenuesListActivity;
import com.fenverex.timr.ui.venues.list.VenuesListActivity_MembersInjector;
import com.fenverex.timr.ui.venues.list.VenuesListViewModel;
import com.fenverex.timr.ui.venues.list.VenuesListViewModel_Factory;
import com.fenverex.timr.ui.welcome.ProductTourFragment;
import com.fenverex.timr.ui.welcome.ProductTourFragment_MembersInjector;
import com.fenverex.timr.ui.welcome.SignupAndConnectFragment;
import com.fenverex.timr.ui.welcome.SignupAndConnectFragment_MembersInjector;
import com.fenverex.timr.ui.welcome.WelcomeActivity;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity_MembersInjector;
import com.fenverex.timr.util.ChartHelper;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.ColorHelper_Factory;
import com.fenverex.timr.util.Preferences;
import com.fenverex.timr.util.Preferences_Factory;
import com.fenverex.timr.widget.RecordingsActionWidgetReceiver;
import com.fenverex.timr.widget.RecordingsActionWidgetReceiver_MembersInjector;
import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver;
import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver_MembersInjector;
import com.fenverex.timr.widget.WidgetService;
import com.fenverex.timr.widget.WidgetService_Factory;
import com.google.android.gms.location.GeofencingClient;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.AndroidInjector;
import dagger.android.DaggerActivity_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;

/**
 * Entry point for building the application-wide graph. Nothing here is static state: each graph
 * lives only as long as the caller keeps the component it returned.
 *
 * Warnings of both kinds are silenced for the whole class, including the nested component. New
 * unchecked casts or raw-type uses added anywhere in this file will compile without any notice.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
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
      Preconditions.checkNotNull(application);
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
    Provider aboutActivitySubcomponentFactoryProvider;

    Provider accountVerificationActivitySubcomponentFactoryProvider;

    Provider accountVerificationViewModelProvider;

    Provider addTaskFragmentSubcomponentFactoryProvider;

    Provider addTaskViewModelProvider;

    Provider addWidgetActivitySubcomponentFactoryProvider;

    Provider addressServiceProvider;

    Provider alarmControllerProvider;

    Provider allTasksFragmentSubcomponentFactoryProvider;

    Provider analyticsServiceProvider;

    Provider appLinkActivitySubcomponentFactoryProvider;

    Provider appUpgradeActivitySubcomponentFactoryProvider;

    Provider applicationProvider;

    /**
     * Keyed by BootCompletedReceiver, one of the 11 non-UI entries placed after all activities and
     * fragments in the map.
     */
    Provider bootCompletedReceiverSubcomponentFactoryProvider;

    Provider colorHelperProvider;

    Provider combinedDriveLogFragmentSubcomponentFactoryProvider;

    Provider combinedDriveLogViewModelProvider;

    Provider combinedNoProjectTimeRunningErrorFragmentSubcomponentFactoryProvider;

    Provider combinedNoWorkingTimeRunningErrorFragmentSubcomponentFactoryProvider;

    Provider combinedRecordingFragmentSubcomponentFactoryProvider;

    Provider combinedRecordingStopBottomSheetSubcomponentFactoryProvider;

    Provider combinedRecordingSwitchBottomSheetSubcomponentFactoryProvider;

    Provider combinedRecordingViewModelProvider;

    Provider combinedRunningFragmentSubcomponentFactoryProvider;

    Provider combinedRunningViewModelProvider;

    Provider combinedSelectBreakTimeTypeActivitySubcomponentFactoryProvider;

    Provider combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactoryProvider;

    Provider combinedSelectWorkingTimeTypeAndTaskViewModelProvider;

    Provider combinedStartFragmentSubcomponentFactoryProvider;

    Provider combinedStartViewModelProvider;

    Provider combinedStatusFragmentSubcomponentFactoryProvider;

    Provider combinedStatusViewModelProvider;

    /**
     * Keyed by ConnectActivity. The connect fragments (start, credential, enterprise, QR code and
     * auth providers) each have their own key and field rather than reusing this one.
     */
    Provider connectActivitySubcomponentFactoryProvider;

    Provider connectAuthProvidersFragmentSubcomponentFactoryProvider;

    Provider connectCredentialFragmentSubcomponentFactoryProvider;

    Provider connectEnterpriseFragmentSubcomponentFactoryProvider;

    Provider connectQRCodeFragmentSubcomponentFactoryProvider;

    Provider connectStartFragmentSubcomponentFactoryProvider;

    Provider connectViewModelProvider;

    /**
     * Keyed by DashboardFragment. The working time, project time, now active and timesheet preview
     * dashboard fragments are separate keys with separate fields.
     */
    Provider dashboardFragmentSubcomponentFactoryProvider;

    Provider dashboardNowActiveFragmentSubcomponentFactoryProvider;

    Provider dashboardNowActiveViewModelProvider;

    Provider dashboardProjectTimeFragmentSubcomponentFactoryProvider;

    Provider dashboardProjectTimeViewModelProvider;

    Provider dashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactoryProvider;

    Provider dashboardViewModelProvider;

    Provider dashboardWorkingTimeFragmentSubcomponentFactoryProvider;

    Provider dashboardWorkingTimeViewModelProvider;

    /**
     * The database helper and preferences are always read through these fields' get() and cast at
     * each use, so a wrong type there only fails with ClassCastException when a method runs.
     *
     * All DAO accessors read the DatabaseHelper through this provider on every call, so a
     * change to how it supplies the helper affects every DAO at once.
     */
    Provider databaseHelperProvider;

    Provider databaseManagerProvider;

    /**
     * Keyed by DriveLogActivity. The drive log start, running and add fragments, plus the report
     * detail and timeline types, each need their own field.
     */
    Provider driveLogActivitySubcomponentFactoryProvider;

    Provider driveLogAddFragmentSubcomponentFactoryProvider;

    Provider driveLogReportDetailActivitySubcomponentFactoryProvider;

    Provider driveLogReportDetailViewModelProvider;

    Provider driveLogRunningFragmentSubcomponentFactoryProvider;

    Provider driveLogServiceProvider;

    Provider driveLogStartFragmentSubcomponentFactoryProvider;

    Provider driveLogTimelineFragmentSubcomponentFactoryProvider;

    Provider driveLogTimelineViewModelProvider;

    Provider editDriveLogActivitySubcomponentFactoryProvider;

    Provider editDriveLogViewModelProvider;

    Provider editProjectTimeActivitySubcomponentFactoryProvider;

    Provider editProjectTimeViewModelProvider;

    Provider editWorkingTimeActivitySubcomponentFactoryProvider;

    Provider editWorkingTimeViewModelProvider;

    Provider emailPasswordFragmentSubcomponentFactoryProvider;

    Provider favoriteTasksFragmentSubcomponentFactoryProvider;

    Provider favoriteTasksViewModelProvider;

    /**
     * Keyed by FcmListenerService, a service rather than a screen. It still goes through the same
     * class-keyed map as the activities and fragments.
     */
    Provider fcmListenerServiceSubcomponentFactoryProvider;

    /**
     * Keyed by the signup FinishFragment. WizardFinishFragment has its own entry, and the two must
     * not share a provider just because the names are close.
     */
    Provider finishFragmentSubcomponentFactoryProvider;

    Provider groupSearchFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by GroupSelectionActivity. GroupSelectionFragment is a different key with its own
     * field below, so both must stay in the map.
     */
    Provider groupSelectionActivitySubcomponentFactoryProvider;

    /**
     * Keyed by GroupSelectionFragment. It is the fragment counterpart of the activity entry above,
     * and removing either entry leaves that type unresolvable through the map.
     */
    Provider groupSelectionFragmentSubcomponentFactoryProvider;

    Provider groupSelectionViewModelProvider;

    /**
     * Keyed by HomeActivity. It is one of the 59 activity entries that open the map.
     */
    Provider homeActivitySubcomponentFactoryProvider;

    Provider identifierFragmentSubcomponentFactoryProvider;

    Provider infoScreenActivitySubcomponentFactoryProvider;

    Provider infoScreenViewModelProvider;

    Provider lastUsedInfoServiceProvider;

    /**
     * Keyed by LocationBasedGeofenceBroadcastReceiver, from the location package rather than the
     * receiver package. The lookup depends only on the Class object, not on the package.
     */
    Provider locationBasedGeofenceBroadcastReceiverSubcomponentFactoryProvider;

    Provider locationBasedReminderServiceProvider;

    Provider locationBasedTasksFragmentSubcomponentFactoryProvider;

    Provider locationBasedTasksViewModelProvider;

    Provider locationListenerProvider;

    /**
     * Keyed by LoggedInAsActivity. A renamed key class compiles without renaming this field, but
     * the naming pattern used throughout the map would then no longer hold.
     */
    Provider loggedInAsActivitySubcomponentFactoryProvider;

    Provider loginActivitySubcomponentFactoryProvider;

    Provider loginViewModelProvider;

    /**
     * Assigned inside the map expression, so this field and ViewModelFactory_Factory hold the
     * same map instance.
     */
    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider moreFragmentSubcomponentFactoryProvider;

    Provider multiSelectionActivitySubcomponentFactoryProvider;

    /**
     * Keyed by NetworkChangedCallback, which is listed in the receiver package. Like every other
     * entry, it must be non-null when the map is built.
     */
    Provider networkChangedCallbackSubcomponentFactoryProvider;

    /**
     * Keyed by NewlyAssignedTaskAlarmReceiver. It is separate from the TimrMessageAlarmReceiver
     * entry, so each alarm receiver needs its own field and put call.
     */
    Provider newlyAssignedTaskAlarmReceiverSubcomponentFactoryProvider;

    Provider notificationControllerProvider;

    Provider nowActiveReportingActivitySubcomponentFactoryProvider;

    Provider payrollPreviewActivitySubcomponentFactoryProvider;

    Provider permissionOnboardingActivitySubcomponentFactoryProvider;

    Provider permissionRationaleActivitySubcomponentFactoryProvider;

    Provider permissionServiceProvider;

    Provider preferencesActivitySubcomponentFactoryProvider;

    Provider preferencesProvider;

    Provider presenceBoardFilterActivitySubcomponentFactoryProvider;

    Provider presenceBoardFilterViewModelProvider;

    /**
     * Keyed by PresenceBoardFragment, while PresenceBoardFilterActivity uses the field above.
     * Fragment and activity types never share a key, even within one feature.
     */
    Provider presenceBoardFragmentSubcomponentFactoryProvider;

    Provider presenceBoardViewModelProvider;

    Provider productTourFragmentSubcomponentFactoryProvider;

    Provider projectTimeActivitySubcomponentFactoryProvider;

    Provider projectTimeAddFragmentSubcomponentFactoryProvider;

    Provider projectTimeReportDetailActivitySubcomponentFactoryProvider;

    Provider projectTimeReportDetailViewModelProvider;

    Provider projectTimeRunningFragmentSubcomponentFactoryProvider;

    Provider projectTimeServiceProvider;

    Provider projectTimeStartFragmentSubcomponentFactoryProvider;

    Provider projectTimeTimelineFragmentSubcomponentFactoryProvider;

    Provider projectTimeTimelineViewModelProvider;

    Provider provideAccountInfoMapperProvider;

    Provider provideCarDaoProvider;

    Provider provideContextProvider;

    Provider provideCustomFieldDaoProvider;

    Provider provideDriveLogCategoryDaoProvider;

    Provider provideDriveLogCategoryMapperProvider;

    Provider provideDriveLogCustomFieldDefinitionsProvider;

    Provider provideDriveLogDaoProvider;

    Provider provideDriveLogMapperProvider;

    Provider provideFavoriteTaskDaoProvider;

    Provider provideFirebaseAnalyticsProvider;

    Provider provideGeoApiContextProvider;

    Provider provideGeofencingClientProvider;

    Provider provideGetAccessTokenApiProvider;

    Provider provideGroupDaoProvider;

    Provider provideGroupMapperProvider;

    Provider provideHolidayDaoProvider;

    Provider provideInfoScreenDaoProvider;

    Provider provideLastUsedInfoDaoProvider;

    Provider provideLocalBroadcastManagerProvider;

    Provider providePlacesClientProvider;

    Provider providePositionDaoProvider;

    Provider provideProjectTimeCustomFieldDefinitionsProvider;

    Provider provideProjectTimeDaoProvider;

    Provider provideProjectTimeMapperProvider;

    Provider provideProjectTimeReducedEntryDaoProvider;

    Provider provideProjectTimeValidationDaoProvider;

    Provider provideRefreshStatusMapperProvider;

    Provider provideRegistrationApiProvider;

    Provider provideSetupWizardApiProvider;

    Provider provideTaskDaoProvider;

    Provider provideTaskMapperProvider;

    Provider provideTimrClientApiProvider;

    Provider provideTimrMessageDaoProvider;

    Provider provideTimrOfflineApiProvider;

    Provider provideUserDaoProvider;

    Provider provideVenueDaoProvider;

    Provider provideWorkingTimeActionLocationDaoProvider;

    Provider provideWorkingTimeCustomFieldDefinitionsProvider;

    Provider provideWorkingTimeDaoProvider;

    Provider provideWorkingTimeMapperProvider;

    Provider provideWorkingTimeReducedEntryDaoProvider;

    Provider provideWorkingTimeTypeDaoProvider;

    Provider provideWorkingTimeTypeMapperProvider;

    Provider recentNotesActivitySubcomponentFactoryProvider;

    Provider recentTasksFragmentSubcomponentFactoryProvider;

    Provider recordChangedReceiverSubcomponentFactoryProvider;

    Provider recordingActionActivitySubcomponentFactoryProvider;

    Provider recordingAddActivitySubcomponentFactoryProvider;

    Provider recordingAddViewModelProvider;

    Provider recordingsActionWidgetReceiverSubcomponentFactoryProvider;

    Provider recordingsInfoWidgetReceiverSubcomponentFactoryProvider;

    Provider reducedRecordsServiceProvider;

    Provider refreshStatusServiceProvider;

    Provider registerDeviceForPushIntentServiceSubcomponentFactoryProvider;

    Provider remoteConfigServiceProvider;

    Provider reportFilterActivitySubcomponentFactoryProvider;

    Provider reportFilterViewModelProvider;

    Provider reportFragmentSubcomponentFactoryProvider;

    Provider reportViewModelProvider;

    Provider reportsFragmentSubcomponentFactoryProvider;

    Provider reportsViewModelProvider;

    Provider scannerActivitySubcomponentFactoryProvider;

    Provider scannerTasksFragmentSubcomponentFactoryProvider;

    Provider scannerTasksViewModelProvider;

    Provider setupWizardActivitySubcomponentFactoryProvider;

    Provider setupWizardViewModelProvider;

    Provider showValidationBottomSheetFragmentSubcomponentFactoryProvider;

    Provider showValidationBottomSheetViewModelProvider;

    Provider signupActivitySubcomponentFactoryProvider;

    Provider signupAndConnectFragmentSubcomponentFactoryProvider;

    Provider signupViewModelProvider;

    Provider singleSelectionActivitySubcomponentFactoryProvider;

    Provider splashScreenActivitySubcomponentFactoryProvider;

    Provider staticReportActivitySubcomponentFactoryProvider;

    Provider staticReportViewModelProvider;

    Provider statusFragmentSubcomponentFactoryProvider;

    Provider statusFragmentViewModelProvider;

    Provider syncServiceProvider;

    Provider syncStatusActivitySubcomponentFactoryProvider;

    Provider syncWorkerSubcomponentFactoryProvider;

    Provider taskBudgetRepositoryProvider;

    Provider taskBudgetViewModelProvider;

    Provider taskDetailActivitySubcomponentFactoryProvider;

    Provider taskDetailViewModelProvider;

    Provider taskLinkActivitySubcomponentFactoryProvider;

    Provider taskLinkViewModelProvider;

    Provider taskSearchFragmentSubcomponentFactoryProvider;

    Provider taskSelectionActivitySubcomponentFactoryProvider;

    Provider taskSelectionFragmentSubcomponentFactoryProvider;

    Provider taskSelectionSettingsActivitySubcomponentFactoryProvider;

    Provider taskSelectionViewModelProvider;

    Provider taskServiceProvider;

    Provider terminalTokenActivitySubcomponentFactoryProvider;

    Provider timeAccountDetailActivitySubcomponentFactoryProvider;

    Provider timeAccountDetailViewModelProvider;

    Provider timeAccountsOverviewActivitySubcomponentFactoryProvider;

    Provider timeAccountsOverviewViewModelProvider;

    Provider timeValidationServiceProvider;

    Provider timelineFragmentSubcomponentFactoryProvider;

    Provider timelineViewModelProvider;

    Provider timrApiProvider;

    Provider timrMessageAlarmReceiverSubcomponentFactoryProvider;

    Provider timrMessageServiceProvider;

    Provider userAndTaskMapActivitySubcomponentFactoryProvider;

    Provider userAndTaskMapViewModelProvider;

    Provider userServiceProvider;

    Provider vacationServiceProvider;

    Provider validationDialogFragmentSubcomponentFactoryProvider;

    Provider validationInfoActivitySubcomponentFactoryProvider;

    Provider venueDetailActivitySubcomponentFactoryProvider;

    Provider venueDetailViewModelProvider;

    Provider venueServiceProvider;

    Provider venuesListActivitySubcomponentFactoryProvider;

    Provider venuesListViewModelProvider;

    /**
     * Built from the class-to-provider map, so a view model class that is not put into that
     * map has no provider there.
     */
    Provider viewModelFactoryProvider;

    Provider welcomeActivitySubcomponentFactoryProvider;

    Provider welcomeFragmentSubcomponentFactoryProvider;

    Provider widgetServiceProvider;

    Provider wizardCarFragmentSubcomponentFactoryProvider;

    Provider wizardClientSegmentationFragmentSubcomponentFactoryProvider;

    Provider wizardFinishFragmentSubcomponentFactoryProvider;

    Provider wizardGeneralSettingsFragmentSubcomponentFactoryProvider;

    Provider wizardPunchClockFragmentSubcomponentFactoryProvider;

    Provider wizardRequirementDetailFragmentSubcomponentFactoryProvider;

    Provider wizardRequirementFragmentSubcomponentFactoryProvider;

    Provider wizardStartFragmentSubcomponentFactoryProvider;

    Provider wizardTaskFragmentSubcomponentFactoryProvider;

    Provider workingAndProjectTimeActivitySubcomponentFactoryProvider;

    Provider workingAndProjectTimeRunningFragmentSubcomponentFactoryProvider;

    Provider workingAndProjectTimeServiceProvider;

    Provider workingAndProjectTimeStartFragmentSubcomponentFactoryProvider;

    Provider workingTimeActivitySubcomponentFactoryProvider;

    Provider workingTimeAddFragmentSubcomponentFactoryProvider;

    Provider workingTimeAddViewModelProvider;

    Provider workingTimeDateSpanDetailActivitySubcomponentFactoryProvider;

    Provider workingTimeDateSpanDetailViewModelProvider;

    Provider workingTimeDateSpanEditActivitySubcomponentFactoryProvider;

    Provider workingTimeDateSpanEditViewModelProvider;

    Provider workingTimeReportDetailActivitySubcomponentFactoryProvider;

    Provider workingTimeReportDetailViewModelProvider;

    Provider workingTimeRequestDetailActivitySubcomponentFactoryProvider;

    Provider workingTimeRequestDetailViewModelProvider;

    Provider workingTimeRequestEditActivitySubcomponentFactoryProvider;

    Provider workingTimeRequestEditViewModelProvider;

    Provider workingTimeRunningFragmentSubcomponentFactoryProvider;

    Provider workingTimeRunningViewModelProvider;

    Provider workingTimeServiceProvider;

    Provider workingTimeStartFragmentSubcomponentFactoryProvider;

    Provider workingTimeStartViewModelProvider;

    Provider workingTimeTimelineFragmentSubcomponentFactoryProvider;

    Provider workingTimeTimelineViewModelProvider;

    Provider workingTimeTypeSelectionActivitySubcomponentFactoryProvider;

    Provider workingTimeTypeServiceProvider;

    Provider workingTimeValidationsActivitySubcomponentFactoryProvider;

    Provider workingTimeValidationsViewModelProvider;

    /**
     * A field initializer, so it is set before the constructor body runs. It is therefore
     * available to every initialize step below.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final AppModule appModule;

    private final TimrApplication application;

    /**
     * The module fields are final and passed unchanged to every static provide method, so
     * module state is fixed for the component's lifetime.
     */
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
          new Provider() {
            @Override
            public ActivityBuilder_BindWorkingTimeActivity.WorkingTimeActivitySubcomponent.Factory
                get() {
              return new WorkingTimeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.projectTimeActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindProjectTimeActivity.ProjectTimeActivitySubcomponent.Factory
                get() {
              return new ProjectTimeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.driveLogActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindDriveLogActivity.DriveLogActivitySubcomponent.Factory
                get() {
              return new DriveLogActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingAndProjectTimeActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindWorkingAndProjectTimeActivity.WorkingAndProjectTimeActivitySubcomponent
                    .Factory
                get() {
              return new WorkingAndProjectTimeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeTypeSelectionActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindWorkingTimeTypeSelectionActivity.WorkingTimeTypeSelectionActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeTypeSelectionActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.loggedInAsActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindLoggedInAsActivity.LoggedInAsActivitySubcomponent.Factory
                get() {
              return new LoggedInAsActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.addWidgetActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindAddWidgetActivity.AddWidgetActivitySubcomponent.Factory
                get() {
              return new AddWidgetActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.syncStatusActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindSyncStatusActivity.SyncStatusActivitySubcomponent.Factory
                get() {
              return new SyncStatusActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.taskSelectionActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindTaskSelectionActivity.TaskSelectionActivitySubcomponent
                    .Factory
                get() {
              return new TaskSelectionActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.homeActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent.Factory get() {
              return new HomeActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeReportDetailActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindWorkingTimeReportDetailActivity.WorkingTimeReportDetailActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeReportDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.projectTimeReportDetailActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindProjectTimeReportDetailActivity.ProjectTimeReportDetailActivitySubcomponent
                    .Factory
                get() {
              return new ProjectTimeReportDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.driveLogReportDetailActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindDriveLogReportDetailActivity.DriveLogReportDetailActivitySubcomponent
                    .Factory
                get() {
              return new DriveLogReportDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.recordingAddActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindRecordingAddActivity.RecordingAddActivitySubcomponent
                    .Factory
                get() {
              return new RecordingAddActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.accountVerificationActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindAccountVerificationActivity.AccountVerificationActivitySubcomponent
                    .Factory
                get() {
              return new AccountVerificationActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.infoScreenActivitySubcomponentFactoryProvider =
          new Provider() {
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
          new Provider() {
            @Override
            public ActivityBuilder_BindFilterActivity.ReportFilterActivitySubcomponent.Factory
                get() {
              return new ReportFilterActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.multiSelectionActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindMultiSelectionActivity.MultiSelectionActivitySubcomponent
                    .Factory
                get() {
              return new MultiSelectionActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.staticReportActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindStaticReportActivity.StaticReportActivitySubcomponent
                    .Factory
                get() {
              return new StaticReportActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.appUpgradeActivitySubcomponentFactoryProvider =
          new Provider() {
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
          new Provider() {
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
          new Provider() {
            @Override
            public ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeRequestEditActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeDateSpanDetailActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeDateSpanDetailActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.workingTimeDateSpanEditActivitySubcomponentFactoryProvider =
          new Provider() {
            @Override
            public ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent
                    .Factory
                get() {
              return new WorkingTimeDateSpanEditActivitySubcomponentFactory(
                  AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
            }
          };
      this.recentNotesActivitySubcomponentFactoryProvider =
          new Provider() {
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
            // Factory arguments are positional and all share the Provider type. Swapping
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
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(62).put(WorkingTimeStartViewModel.class, workingTimeStartViewModelProvider).put(WorkingTimeRunningViewModel.class, workingTimeRunningViewModelProvider).put(WorkingTimeAddViewModel.class, workingTimeAddViewModelProvider).put(DashboardViewModel.class, dashboardViewModelProvider).put(DashboardWorkingTimeViewModel.class, dashboardWorkingTimeViewModelProvider).put(DashboardProjectTimeViewModel.class, dashboardProjectTimeViewModelProvider).put(RecordingAddViewModel.class, recordingAddViewModelProvider).put(StatusFragmentViewModel.class, statusFragmentViewModelProvider).put(ScannerTasksViewModel.class, scannerTasksViewModelProvider).put(InfoScreenViewModel.class, infoScreenViewModelProvider).put(StaticReportViewModel.class, staticReportViewModelProvider).put(ReportsViewModel.class, reportsViewModelProvider).put(ReportFilterViewModel.class, reportFilterViewModelProvider).put(MultiSelectionViewModel.class, (Provider) MultiSelectionViewModel_Factory.create()).put(SingleSelectionViewModel.class, (Provider) SingleSelectionViewModel_Factory.create()).put(WorkingTimeRequestDetailViewModel.class, workingTimeRequestDetailViewModelProvider).put(WorkingTimeRequestEditViewModel.class, workingTimeRequestEditViewModelProvider).put(WorkingTimeDateSpanDetailViewModel.class, workingTimeDateSpanDetailViewModelProvider).put(WorkingTimeDateSpanEditViewModel.class, workingTimeDateSpanEditViewModelProvider).put(TimeAccountsOverviewViewModel.class, timeAccountsOverviewViewModelProvider).put(TimeAccountDetailViewModel.class, timeAccountDetailViewModelProvider).put(WorkingTimeValidationsViewModel.class, workingTimeValidationsViewModelProvider).put(EditWorkingTimeViewModel.class, editWorkingTimeViewModelProvider).put(EditProjectTimeViewModel.class, editProjectTimeViewModelProvider).put(WorkingTimeReportDetailViewModel.class, workingTimeReportDetailViewModelProvider).put(ProjectTimeReportDetailViewModel.class, projectTimeReportDetailViewModelProvider).put(DriveLogReportDetailViewModel.class, driveLogReportDetailViewModelProvider).put(EditDriveLogViewModel.class, editDriveLogViewModelProvider).put(AddTaskViewModel.class, addTaskViewModelProvider).put(LocationBasedTasksViewModel.class, locationBasedTasksViewModelProvider).put(VenueDetailViewModel.class, venueDetailViewModelProvider).put(VenuesListViewModel.class, venuesListViewModelProvider).put(ConnectViewModel.class, connectViewModelProvider).put(SignupViewModel.class, signupViewModelProvider).put(LoginViewModel.class, loginViewModelProvider).put(TaskBudgetViewModel.class, taskBudgetViewModelProvider).put(TaskDetailViewModel.class, taskDetailViewModelProvider).put(FavoriteTasksViewModel.class, favoriteTasksViewModelProvider).put(TaskSelectionViewModel.class, taskSelectionViewModelProvider).put(DashboardNowActiveViewModel.class, dashboardNowActiveViewModelProvider).put(AccountVerificationViewModel.class, accountVerificationViewModelProvider).put(SetupWizardViewModel.class, setupWizardViewModelProvider).put(UserAndTaskMapViewModel.class, userAndTaskMapViewModelProvider).put(ShowValidationBottomSheetViewModel.class, showValidationBottomSheetViewModelProvider).put(PresenceBoardViewModel.class, presenceBoardViewModelProvider).put(ReportViewModel.class, reportViewModelProvider).put(PresenceBoardFilterViewModel.class, presenceBoardFilterViewModelProvider).put(GroupSelectionViewModel.class, groupSelectionViewModelProvider).put(TimelineViewModel.class, timelineViewModelProvider).put(WorkingTimeTimelineViewModel.class, workingTimeTimelineViewModelProvider).put(ProjectTimeTimelineViewModel.class, projectTimeTimelineViewModelProvider).put(DriveLogTimelineViewModel.class, driveLogTimelineViewModelProvider).put(CombinedStatusViewModel.class, combinedStatusViewModelProvider).put(CombinedRecordingViewModel.class, combinedRecordingViewModelProvider).put(CombinedDriveLogViewModel.class, combinedDriveLogViewModelProvider).put(CombinedStartViewModel.class, combinedStartViewModelProvider).put(CombinedRunningViewModel.class, combinedRunningViewModelProvider).put(CombinedSelectWorkingTimeTypeAndTaskViewModel.class, combinedSelectWorkingTimeTypeAndTaskViewModelProvider).put(CombinedSelectBreakTimeTypeViewModel.class, (Provider) CombinedSelectBreakTimeTypeViewModel_Factory.create()).put(CombinedNoWorkingTimeRunningErrorViewModel.class, (Provider) CombinedNoWorkingTimeRunningErrorViewModel_Factory.create()).put(CombinedNoProjectTimeRunningErrorViewModel.class, (Provider) CombinedNoProjectTimeRunningErrorViewModel_Factory.create()).put(TaskLinkViewModel.class, taskLinkViewModelProvider).build()));
            // Not part of the view model map, and nothing in this method reads it, so it may sit
            // after the map. Its factory takes no providers.
            this.remoteConfigServiceProvider = DoubleCheck.provider(RemoteConfigService_Factory.create());
        }

    /** Sets up the providers of the activity subcomponent factories. */
    private void initialize2(AppModule appModule, NetworkModule networkModule,
        MappingModule mappingModule, DataModule dataModule,
        TimrApplication application) {
      // The order of assignments here does not matter. Each step only stores an anonymous
      // provider, and nothing is built until get() is called, so no provider reads another field
      // while these run.
      this.timeAccountsOverviewActivitySubcomponentFactoryProvider = new Provider() {
        // The narrowed return type compiles as a covariant override only while it stays assignable
        // to the return type of Provider.get. Switching it to an unrelated type breaks
        // the override.
        @Override
        public ActivityBuilder_BindTimeAccountsOverviewActivity.TimeAccountsOverviewActivitySubcomponent.Factory get() {
          // Every get() builds a fresh factory and nothing is cached. Two calls return two
          // distinct objects, so identity comparisons between factories from the same provider
          // fail. The anonymous class captures AppComponentImpl.this, so each provider keeps this
          // component reachable for as long as the provider itself is reachable.
          return new TimeAccountsOverviewActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.timeAccountDetailActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindTimeAccountDetailActivity.TimeAccountDetailActivitySubcomponent.Factory get() {
          return new TimeAccountDetailActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeValidationsActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent.Factory get() {
          return new WorkingTimeValidationsActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.validationInfoActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent.Factory get() {
          return new ValidationInfoActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.splashScreenActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory get() {
          return new SplashScreenActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.signupActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindSignupActivity.SignupActivitySubcomponent.Factory get() {
          return new SignupActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent.Factory get() {
          return new ConnectActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.editWorkingTimeActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindEditWorkingTimeActivity.EditWorkingTimeActivitySubcomponent.Factory get() {
          return new EditWorkingTimeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.editProjectTimeActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindEditProjectTimeActivity.EditProjectTimeActivitySubcomponent.Factory get() {
          return new EditProjectTimeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.editDriveLogActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent.Factory get() {
          return new EditDriveLogActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskSelectionSettingsActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent.Factory get() {
          return new TaskSelectionSettingsActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.venueDetailActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindVenueDetailActivity.VenueDetailActivitySubcomponent.Factory get() {
          return new VenueDetailActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.venuesListActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent.Factory get() {
          return new VenuesListActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.scannerActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindScannerActivity.ScannerActivitySubcomponent.Factory get() {
          return new ScannerActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.welcomeActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Factory get() {
          return new WelcomeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.loginActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory get() {
          return new LoginActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskDetailActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent.Factory get() {
          return new TaskDetailActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The field, the subcomponent and the factory class are all named RecordingAction, but the
      // enclosing binding type is ActivityBuilder_BindNotificationActionActivity. A search by one
      // name will not turn up the other.
      this.recordingActionActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent.Factory get() {
          return new RecordingActionActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.appLinkActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent.Factory get() {
          return new AppLinkActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.aboutActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent.Factory get() {
          return new AboutActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.terminalTokenActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent.Factory get() {
          return new TerminalTokenActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.userAndTaskMapActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent.Factory get() {
          return new UserAndTaskMapActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.permissionOnboardingActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent.Factory get() {
          return new PermissionOnboardingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.permissionRationaleActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindPermissionRationaleActivity.PermissionRationaleActivitySubcomponent.Factory get() {
          return new PermissionRationaleActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.preferencesActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent.Factory get() {
          return new PreferencesActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
    }

    /** Sets up the providers of the remaining activity and the fragment subcomponent factories. */
    private void initialize3(AppModule appModule, NetworkModule networkModule,
        MappingModule mappingModule, DataModule dataModule,
        TimrApplication application) {
      // This method sets the nine activity providers that initialize2 leaves unassigned, then all
      // sixteen fragment providers. Between them, the two methods assign each of the fifty fields
      // exactly once.
      this.setupWizardActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindSetupWizardActivity.SetupWizardActivitySubcomponent.Factory get() {
          return new SetupWizardActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.presenceBoardFilterActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindPresenceBoardFilterActivity.PresenceBoardFilterActivitySubcomponent.Factory get() {
          return new PresenceBoardFilterActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.payrollPreviewActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindPayrollPreviewActivity.PayrollPreviewActivitySubcomponent.Factory get() {
          return new PayrollPreviewActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.groupSelectionActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindGroupSelectionActivity.GroupSelectionActivitySubcomponent.Factory get() {
          return new GroupSelectionActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.singleSelectionActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindSingleSelectionActivity.SingleSelectionActivitySubcomponent.Factory get() {
          return new SingleSelectionActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.nowActiveReportingActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindNowActiveReportingActivity.NowActiveReportingActivitySubcomponent.Factory get() {
          return new NowActiveReportingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // As with RecordingAction, the binding type here is
      // ActivityBuilder_BindCombinedSwitchActivity, while the field, subcomponent and factory say
      // CombinedSelectWorkingTimeTypeAndTask.
      this.combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindCombinedSwitchActivity.CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent.Factory get() {
          return new CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedSelectBreakTimeTypeActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity.CombinedSelectBreakTimeTypeActivitySubcomponent.Factory get() {
          return new CombinedSelectBreakTimeTypeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskLinkActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_BindTaskLinkActivity.TaskLinkActivitySubcomponent.Factory get() {
          return new TaskLinkActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The fragment providers follow the same lazy, uncached pattern as the activity ones. Their
      // factory types come from FragmentBuilder_ bindings instead of ActivityBuilder_ ones.
      this.workingTimeStartFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWorkingTimeStartFragment.WorkingTimeStartFragmentSubcomponent.Factory get() {
          return new WorkingTimeStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeRunningFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWorkingTimeRunningFragment.WorkingTimeRunningFragmentSubcomponent.Factory get() {
          return new WorkingTimeRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeAddFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWorkingTimeAddFragment.WorkingTimeAddFragmentSubcomponent.Factory get() {
          return new WorkingTimeAddFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeStartFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindProjectTimeStartFragment.ProjectTimeStartFragmentSubcomponent.Factory get() {
          return new ProjectTimeStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeRunningFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindProjectTimeRunningFragment.ProjectTimeRunningFragmentSubcomponent.Factory get() {
          return new ProjectTimeRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeAddFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent.Factory get() {
          return new ProjectTimeAddFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogStartFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDriveLogStartFragment.DriveLogStartFragmentSubcomponent.Factory get() {
          return new DriveLogStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogRunningFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDriveLogRunningFragment.DriveLogRunningFragmentSubcomponent.Factory get() {
          return new DriveLogRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogAddFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDriveLogAddFragment.DriveLogAddFragmentSubcomponent.Factory get() {
          return new DriveLogAddFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingAndProjectTimeStartFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWorkingAndProjectTimeStartFragment.WorkingAndProjectTimeStartFragmentSubcomponent.Factory get() {
          return new WorkingAndProjectTimeStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingAndProjectTimeRunningFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWorkingAndProjectTimeRunningFragment.WorkingAndProjectTimeRunningFragmentSubcomponent.Factory get() {
          return new WorkingAndProjectTimeRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.validationDialogFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindValidationDialogFragment.ValidationDialogFragmentSubcomponent.Factory get() {
          return new ValidationDialogFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.recentTasksFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindRecentTasksFragment.RecentTasksFragmentSubcomponent.Factory get() {
          return new RecentTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.scannerTasksFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindScannerTasksFragment.ScannerTasksFragmentSubcomponent.Factory get() {
          return new ScannerTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.statusFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindStatusFragment.StatusFragmentSubcomponent.Factory get() {
          return new StatusFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // This is the last assignment across both methods. A provider added to the field list must
      // also be assigned in one of them, or any lookup through it reads a null field.
      this.dashboardFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent.Factory get() {
          return new DashboardFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
    }

    /**
     * Assigns the first batch of per-screen factory holders. Each assignment only creates an
     * anonymous Provider and builds no factory yet. No get() below reads any field, so these
     * assignments do not depend on each other and may be reordered.
     */
    private void initialize4(final AppModule appModule, final NetworkModule networkModule,
        final MappingModule mappingModule, final DataModule dataModule, final TimrApplication application) {
      // Every get() in this method and the next builds a new factory on each call. Nothing here
      // caches the result, so two calls on the same holder return two distinct instances. The
      // declared return type is the specific subcomponent Factory, so a caller holding the
      // concrete anonymous type needs no cast.
      this.dashboardWorkingTimeFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDashboardWorkingTimeFragment.DashboardWorkingTimeFragmentSubcomponent.Factory get() {
          // The body refers to AppComponentImpl.this. Every holder therefore keeps its enclosing
          // component reachable for as long as the holder itself is referenced. The factory is
          // given whatever getAppComponentImpl returns for that enclosing instance.
          return new DashboardWorkingTimeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.dashboardProjectTimeFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDashboardProjectTimeFragment.DashboardProjectTimeFragmentSubcomponent.Factory get() {
          return new DashboardProjectTimeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.addTaskFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindAddTaskFragment.AddTaskFragmentSubcomponent.Factory get() {
          return new AddTaskFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.allTasksFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindAllTasksFragment.AllTasksFragmentSubcomponent.Factory get() {
          return new AllTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.moreFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindMoreFragment.MoreFragmentSubcomponent.Factory get() {
          return new MoreFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.welcomeFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory get() {
          return new WelcomeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.emailPasswordFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindEmailPasswordFragment.EmailPasswordFragmentSubcomponent.Factory get() {
          return new EmailPasswordFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.identifierFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindIdentifierFragment.IdentifierFragmentSubcomponent.Factory get() {
          return new IdentifierFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.finishFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindFinishFragment.FinishFragmentSubcomponent.Factory get() {
          return new FinishFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectCredentialFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindConnectCredentialFragment.ConnectCredentialFragmentSubcomponent.Factory get() {
          return new ConnectCredentialFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardFinishFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardFinishFragment.WizardFinishFragmentSubcomponent.Factory get() {
          return new WizardFinishFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.reportsFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindReportsFragment.ReportsFragmentSubcomponent.Factory get() {
          return new ReportsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.reportFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindReportFragment.ReportFragmentSubcomponent.Factory get() {
          return new ReportFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.presenceBoardFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindPresenceBoardFragment.PresenceBoardFragmentSubcomponent.Factory get() {
          return new PresenceBoardFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectEnterpriseFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindConnectEnterpriseFragment.ConnectEnterpriseFragmentSubcomponent.Factory get(
            ) {
          return new ConnectEnterpriseFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.locationBasedTasksFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindLocationBasedTasksFragment.LocationBasedTasksFragmentSubcomponent.Factory get(
            ) {
          return new LocationBasedTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectStartFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindConnectStartFragment.ConnectStartFragmentSubcomponent.Factory get(
            ) {
          return new ConnectStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectQRCodeFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindConnectQRCodeFragment.ConnectQRCodeFragmentSubcomponent.Factory get(
            ) {
          return new ConnectQRCodeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.signupAndConnectFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindSignupAndConnectFragment.SignupAndConnectFragmentSubcomponent.Factory get(
            ) {
          return new SignupAndConnectFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.productTourFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindProductTourFragment.ProductTourFragmentSubcomponent.Factory get(
            ) {
          return new ProductTourFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.favoriteTasksFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindFavoriteTasksFragment.FavoriteTasksFragmentSubcomponent.Factory get(
            ) {
          return new FavoriteTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskSelectionFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindTaskSelectionFragment.TaskSelectionFragmentSubcomponent.Factory get(
            ) {
          return new TaskSelectionFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskSearchFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindTaskSearchFragment.TaskSearchFragmentSubcomponent.Factory get(
            ) {
          return new TaskSearchFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectAuthProvidersFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindConnectAuthProvidersFragment.ConnectAuthProvidersFragmentSubcomponent.Factory get(
            ) {
          return new ConnectAuthProvidersFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.dashboardNowActiveFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDashboardNowActiveFragment.DashboardNowActiveFragmentSubcomponent.Factory get(
            ) {
          return new DashboardNowActiveFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
    }

    /**
     * Second batch, following the same pattern as initialize4. The fields assigned here remain
     * null until this method runs, whether or not initialize4 has already run. Like the first
     * batch, no get() reads another field, so the order of these assignments is free.
     */
    private void initialize5(final AppModule appModule, final NetworkModule networkModule,
        final MappingModule mappingModule, final DataModule dataModule, final TimrApplication application) {
      this.wizardStartFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardStartFragment.WizardStartFragmentSubcomponent.Factory get(
            ) {
          return new WizardStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardPunchClockFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardPunchClockFragment.WizardPunchClockFragmentSubcomponent.Factory get(
            ) {
          return new WizardPunchClockFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardClientSegmentationFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardClientSegmentationFragment.WizardClientSegmentationFragmentSubcomponent.Factory get(
            ) {
          return new WizardClientSegmentationFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardGeneralSettingsFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardGeneralSettingsFragment.WizardGeneralSettingsFragmentSubcomponent.Factory get(
            ) {
          return new WizardGeneralSettingsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardCarFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardCarFragment.WizardCarFragmentSubcomponent.Factory get(
            ) {
          return new WizardCarFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardRequirementFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardRequirementFragment.WizardRequirementFragmentSubcomponent.Factory get(
            ) {
          return new WizardRequirementFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardRequirementDetailFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardRequirementDetailFragment.WizardRequirementDetailFragmentSubcomponent.Factory get(
            ) {
          return new WizardRequirementDetailFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardTaskFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWizardTaskFragment.WizardTaskFragmentSubcomponent.Factory get(
            ) {
          return new WizardTaskFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.showValidationBottomSheetFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindShowValidationBottomSheetFragment.ShowValidationBottomSheetFragmentSubcomponent.Factory get(
            ) {
          return new ShowValidationBottomSheetFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // Only the field and factory names differ from the surrounding entries. The Factory type is
      // still reached through the matching FragmentBuilder_Bind... outer name, with the
      // subcomponent as the nested type.
      this.dashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment.DashboardTimesheetPreviewBottomSheetFragmentSubcomponent.Factory get(
            ) {
          return new DashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.groupSearchFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindGroupSearchFragment.GroupSearchFragmentSubcomponent.Factory get(
            ) {
          return new GroupSearchFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.groupSelectionFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindGroupSelectionFragment.GroupSelectionFragmentSubcomponent.Factory get(
            ) {
          return new GroupSelectionFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // This factory's type is nested under FragmentBuilder_BindDashboardTimeLineFragment, not
      // under a binding named after the field. A search for TimelineFragment bindings by the field
      // name alone will not find it.
      this.timelineFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDashboardTimeLineFragment.TimelineFragmentSubcomponent.Factory get(
            ) {
          return new TimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeTimelineFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindWorkingTimeTimelineFragment.WorkingTimeTimelineFragmentSubcomponent.Factory get(
            ) {
          return new WorkingTimeTimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeTimelineFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindProjectTimeTimelineFragment.ProjectTimeTimelineFragmentSubcomponent.Factory get(
            ) {
          return new ProjectTimeTimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogTimelineFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindDriveLogTimelineFragment.DriveLogTimelineFragmentSubcomponent.Factory get(
            ) {
          return new DriveLogTimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedStatusFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedStatusFragment.CombinedStatusFragmentSubcomponent.Factory get(
            ) {
          return new CombinedStatusFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedRecordingFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedRecordingFragment.CombinedRecordingFragmentSubcomponent.Factory get(
            ) {
          return new CombinedRecordingFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedDriveLogFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedDriveLogFragment.CombinedDriveLogFragmentSubcomponent.Factory get(
            ) {
          return new CombinedDriveLogFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedStartFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedStartFragment.CombinedStartFragmentSubcomponent.Factory get(
            ) {
          return new CombinedStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedRunningFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedRunningFragment.CombinedRunningFragmentSubcomponent.Factory get(
            ) {
          return new CombinedRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The field and factory names for this entry and the next end in BottomSheet, not Fragment.
      // A search for FragmentSubcomponentFactory will miss both, so check them separately when
      // changing every screen entry.
      this.combinedRecordingStopBottomSheetSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedRecordingStopBottomSheet.CombinedRecordingStopBottomSheetSubcomponent.Factory get(
            ) {
          return new CombinedRecordingStopBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedRecordingSwitchBottomSheetSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedRecordingSwitchBottomSheet.CombinedRecordingSwitchBottomSheetSubcomponent.Factory get(
            ) {
          return new CombinedRecordingSwitchBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The two error-screen holders follow the same rule as the rest: a new factory is built on
      // each get(), and it is tied to the enclosing component through getAppComponentImpl.
      this.combinedNoWorkingTimeRunningErrorFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment.CombinedNoWorkingTimeRunningErrorFragmentSubcomponent.Factory get(
            ) {
          return new CombinedNoWorkingTimeRunningErrorFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedNoProjectTimeRunningErrorFragmentSubcomponentFactoryProvider = new Provider() {
        @Override
        public FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment.CombinedNoProjectTimeRunningErrorFragmentSubcomponent.Factory get(
            ) {
          return new CombinedNoProjectTimeRunningErrorFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
    }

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
            this.timrMessageAlarmReceiverSubcomponentFactoryProvider = new Provider() {

                @Override
                public  BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver.TimrMessageAlarmReceiverSubcomponent.Factory get() {
                    return new TimrMessageAlarmReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.bootCompletedReceiverSubcomponentFactoryProvider = new Provider() {

                @Override
                public  BroadcastReceiverBuilder_BindBootCompletedReceiver.BootCompletedReceiverSubcomponent.Factory get() {
                    return new BootCompletedReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.locationBasedGeofenceBroadcastReceiverSubcomponentFactoryProvider = new Provider() {

                @Override
                public  BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver.LocationBasedGeofenceBroadcastReceiverSubcomponent.Factory get() {
                    return new LocationBasedGeofenceBroadcastReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.recordChangedReceiverSubcomponentFactoryProvider = new Provider() {

                @Override
                public  BroadcastReceiverBuilder_BindRecordChangedReceiver.RecordChangedReceiverSubcomponent.Factory get() {
                    return new RecordChangedReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.newlyAssignedTaskAlarmReceiverSubcomponentFactoryProvider = new Provider() {

                @Override
                public  BroadcastReceiverBuilder_BindNewTaskAlarmReceiver.NewlyAssignedTaskAlarmReceiverSubcomponent.Factory get() {
                    return new NewlyAssignedTaskAlarmReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.registerDeviceForPushIntentServiceSubcomponentFactoryProvider = new Provider() {

                @Override
                public  ServiceBuilder_BindRegisterDeviceForPushIntentService.RegisterDeviceForPushIntentServiceSubcomponent.Factory get() {
                    return new RegisterDeviceForPushIntentServiceSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.syncWorkerSubcomponentFactoryProvider = new Provider() {

                @Override
                public  ServiceBuilder_BindSyncWorker.SyncWorkerSubcomponent.Factory get() {
                    return new SyncWorkerSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.networkChangedCallbackSubcomponentFactoryProvider = new Provider() {

                @Override
                public  ServiceBuilder_BindNetworkChangedCallback.NetworkChangedCallbackSubcomponent.Factory get() {
                    return new NetworkChangedCallbackSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.fcmListenerServiceSubcomponentFactoryProvider = new Provider() {

                @Override
                public  ServiceBuilder_BindFcmListenerService.FcmListenerServiceSubcomponent.Factory get() {
                    return new FcmListenerServiceSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.recordingsInfoWidgetReceiverSubcomponentFactoryProvider = new Provider() {

                @Override
                public  WidgetBuilder_BindRecordingsInfoWidgetReceiver.RecordingsInfoWidgetReceiverSubcomponent.Factory get() {
                    return new RecordingsInfoWidgetReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            this.recordingsActionWidgetReceiverSubcomponentFactoryProvider = new Provider() {

                @Override
                public  WidgetBuilder_BindWidgetActionReceiver.RecordingsActionWidgetReceiverSubcomponent.Factory get() {
                    return new RecordingsActionWidgetReceiverSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
                }
            };
            // Every provider that needs a Context is built from this application provider through
            // AppModule, so it must be set first.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            this.preferencesProvider = DoubleCheck.provider(Preferences_Factory.create(provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider)));
            this.timeValidationServiceProvider = DoubleCheck.provider(TimeValidationService_Factory.create(provideContextProvider, preferencesProvider));
            this.provideFirebaseAnalyticsProvider = AppModule_ProvideFirebaseAnalyticsFactory.create(appModuleParam, provideContextProvider);
            this.provideWorkingTimeTypeDaoProvider = DataModule_ProvideWorkingTimeTypeDaoFactory.create(dataModuleParam, databaseHelperProvider = DoubleCheck.provider(DatabaseHelper_Factory.create(preferencesProvider, provideContextProvider)));
            this.provideTaskDaoProvider = DataModule_ProvideTaskDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideCarDaoProvider = DataModule_ProvideCarDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // Despite its name, this local holds the car DAO provider. It is PermissionService's
            // fourth argument.
            Provider permissionServiceParam = this.provideCarDaoProvider;
            // Factory arguments are positional and all typed Provider, so swapping two still compiles
            // but wires the wrong dependency. The order must match the create signature.
            this.permissionServiceProvider = PermissionService_Factory.create(preferencesProvider, provideWorkingTimeTypeDaoProvider, provideTaskDaoProvider, permissionServiceParam);
            Provider permissionService = this.permissionServiceProvider;
            this.analyticsServiceProvider = AnalyticsService_Factory.create(provideFirebaseAnalyticsProvider, permissionService, preferencesProvider);
            Provider analyticsService = this.analyticsServiceProvider;
            this.locationListenerProvider = DoubleCheck.provider(LocationListener_Factory.create(provideContextProvider, analyticsService, preferencesProvider, provideTaskDaoProvider));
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
            Provider notificationControllerProvider2 = provideDriveLogDaoProvider;
            this.notificationControllerProvider = NotificationController_Factory.create(provideContextProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, notificationControllerProvider2, preferencesProvider, permissionServiceProvider);
            this.provideProjectTimeReducedEntryDaoProvider = DataModule_ProvideProjectTimeReducedEntryDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideFavoriteTaskDaoProvider = DataModule_ProvideFavoriteTaskDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideLastUsedInfoDaoProvider = DataModule_ProvideLastUsedInfoDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the last used info DAO provider, passed as TaskService's ninth
            // argument.
            Provider taskServiceProvider2 = provideLastUsedInfoDaoProvider;
            this.taskServiceProvider = DoubleCheck.provider(TaskService_Factory.create(preferencesProvider, provideTaskDaoProvider, provideTaskMapperProvider, analyticsServiceProvider, alarmControllerProvider, notificationControllerProvider, provideProjectTimeReducedEntryDaoProvider, provideFavoriteTaskDaoProvider, taskServiceProvider2, locationListenerProvider));
            this.provideCustomFieldDaoProvider = DataModule_ProvideCustomFieldDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideWorkingTimeCustomFieldDefinitionsProvider = DataModule_ProvideWorkingTimeCustomFieldDefinitionsFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideProjectTimeCustomFieldDefinitionsProvider = DataModule_ProvideProjectTimeCustomFieldDefinitionsFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideDriveLogCustomFieldDefinitionsProvider = DataModule_ProvideDriveLogCustomFieldDefinitionsFactory.create(dataModuleParam, databaseHelperProvider);
            this.providePositionDaoProvider = DataModule_ProvidePositionDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the position DAO provider, passed twelfth to DatabaseManager.
            Provider databaseManagerProvider2 = providePositionDaoProvider;
            // Fourteen positional providers. The DAO arguments are not in field order, so changes
            // must follow DatabaseManager_Factory.create, not the field list.
            this.databaseManagerProvider = DatabaseManager_Factory.create(provideContextProvider, databaseHelperProvider, preferencesProvider, provideWorkingTimeTypeDaoProvider, provideWorkingTimeDaoProvider, provideCarDaoProvider, provideDriveLogDaoProvider, provideCustomFieldDaoProvider, provideWorkingTimeCustomFieldDefinitionsProvider, provideProjectTimeCustomFieldDefinitionsProvider, provideDriveLogCustomFieldDefinitionsProvider, databaseManagerProvider2, provideTaskDaoProvider, provideProjectTimeDaoProvider);
            this.provideWorkingTimeReducedEntryDaoProvider = DataModule_ProvideWorkingTimeReducedEntryDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.lastUsedInfoServiceProvider = LastUsedInfoService_Factory.create(provideLastUsedInfoDaoProvider);
            this.provideHolidayDaoProvider = DataModule_ProvideHolidayDaoFactory.create(dataModuleParam, databaseHelperProvider);
            this.provideTimrMessageDaoProvider = DataModule_ProvideTimrMessageDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the timr message DAO provider, passed seventh to
            // TimrMessageService.
            Provider timrMessageServiceProvider3 = provideTimrMessageDaoProvider;
            this.timrMessageServiceProvider = TimrMessageService_Factory.create(provideContextProvider, notificationControllerProvider, analyticsServiceProvider, preferencesProvider, provideWorkingTimeDaoProvider, provideHolidayDaoProvider, timrMessageServiceProvider3, provideWorkingTimeReducedEntryDaoProvider);
            this.provideGeofencingClientProvider = AppModule_ProvideGeofencingClientFactory.create(appModuleParam, provideContextProvider);
            this.provideWorkingTimeActionLocationDaoProvider = DataModule_ProvideWorkingTimeActionLocationDaoFactory.create(dataModuleParam, databaseHelperProvider);
            // This local holds the working time action location DAO provider, passed fourth to
            // LocationBasedReminderService.
            Provider locationBasedReminderServiceProvider3 = provideWorkingTimeActionLocationDaoProvider;
            this.locationBasedReminderServiceProvider = LocationBasedReminderService_Factory.create(preferencesProvider, provideGeofencingClientProvider, provideWorkingTimeDaoProvider, locationBasedReminderServiceProvider3, provideProjectTimeDaoProvider, provideContextProvider);
            Provider permissionServiceProvider2 = permissionServiceProvider;
            Provider locationBasedReminderServiceProvider2 = locationBasedReminderServiceProvider;
            // Depends on providers built earlier in this method (databaseManagerProvider,
            // timrMessageServiceProvider, locationBasedReminderServiceProvider,
            // lastUsedInfoServiceProvider), so it must stay after all of them. The two locals just
            // above are plain copies of those fields.
            this.workingTimeServiceProvider = WorkingTimeService_Factory.create(databaseManagerProvider, provideWorkingTimeDaoProvider, provideProjectTimeDaoProvider, provideDriveLogDaoProvider, provideProjectTimeReducedEntryDaoProvider, provideWorkingTimeReducedEntryDaoProvider, provideCarDaoProvider, lastUsedInfoServiceProvider, analyticsServiceProvider, provideWorkingTimeTypeDaoProvider, timrMessageServiceProvider, preferencesProvider, locationBasedReminderServiceProvider2, permissionServiceProvider2, provideWorkingTimeActionLocationDaoProvider);
            this.workingTimeTypeServiceProvider = WorkingTimeTypeService_Factory.create(provideWorkingTimeTypeDaoProvider, provideLastUsedInfoDaoProvider, provideWorkingTimeReducedEntryDaoProvider);
            this.provideUserDaoProvider = DataModule_ProvideUserDaoFactory.create(dataModuleParam, databaseHelperProvider);
        }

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
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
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

    /**
     * Builds and returns a new immutable map on every call, with nothing cached. Keys are exact
     * Class objects, so Map.get with a subclass of a listed type finds nothing. Each value is the
     * provider field whose name is the key's simple name in lower camel case plus
     * "SubcomponentFactoryProvider". An injectable type left out of this map has no entry at all,
     * even if its provider field exists.
     */
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The expected size of 136 is the number of put calls below: 59 activities, then 66
      // fragments and bottom sheets, then 11 receivers, services, the worker, the network callback
      // and widget receivers. It only presizes the builder. A wrong number still gives a correct
      // map, so update it when adding or removing an entry. Guava's build() throws
      // IllegalArgumentException if the same class is put twice, and put throws
      // NullPointerException for a null key or value. So every provider field read here must be
      // assigned before this method first runs, or the whole map fails to build. The map keeps the
      // put order when iterated.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(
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

    static AppComponentImpl getAppComponentImpl(AppComponentImpl appComponentImpl) {
      return appComponentImpl;
    }

    static MappingModule getMappingModule(AppComponentImpl appComponentImpl) {
      return appComponentImpl.mappingModule;
    }
  }

    /**
     * Each receiver subcomponent keeps only the parent component. The seed instance passed to the
     * constructor is not stored, so injection relies solely on the instance given to inject.
     */
    private static final class RecordingsActionWidgetReceiverSubcomponentImpl implements WidgetBuilder_BindWidgetActionReceiver.RecordingsActionWidgetReceiverSubcomponent {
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

    private static final class RecordingsInfoWidgetReceiverSubcomponentImpl implements WidgetBuilder_BindRecordingsInfoWidgetReceiver.RecordingsInfoWidgetReceiverSubcomponent {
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

    private static final class FcmListenerServiceSubcomponentImpl implements ServiceBuilder_BindFcmListenerService.FcmListenerServiceSubcomponent {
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

    private static final class NetworkChangedCallbackSubcomponentImpl implements ServiceBuilder_BindNetworkChangedCallback.NetworkChangedCallbackSubcomponent {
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

    private static final class SyncWorkerSubcomponentImpl implements ServiceBuilder_BindSyncWorker.SyncWorkerSubcomponent {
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

    private static final class RegisterDeviceForPushIntentServiceSubcomponentImpl implements ServiceBuilder_BindRegisterDeviceForPushIntentService.RegisterDeviceForPushIntentServiceSubcomponent {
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

    private static final class NewlyAssignedTaskAlarmReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindNewTaskAlarmReceiver.NewlyAssignedTaskAlarmReceiverSubcomponent {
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

    private static final class RecordChangedReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindRecordChangedReceiver.RecordChangedReceiverSubcomponent {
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

    /**
     * Only notification, DAO and analytics members are filled. This receiver gets no view model
     * factory.
     */
    private static final class LocationBasedGeofenceBroadcastReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver.LocationBasedGeofenceBroadcastReceiverSubcomponent {
        private final LocationBasedGeofenceBroadcastReceiverSubcomponentImpl locationBasedGeofenceBroadcastReceiverSubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Members are filled in here, not in the constructor. The receiver is only usable once this
         * has run.
         */
        @Override
        public void inject(LocationBasedGeofenceBroadcastReceiver receiver) {
            injectLocationBasedGeofenceBroadcastReceiver(receiver);
        }

      /**
       * The receiver argument is accepted but never stored. Only the shared AppComponentImpl is
       * kept, and all dependencies are resolved through it when inject runs.
       */
      LocationBasedGeofenceBroadcastReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
          LocationBasedGeofenceBroadcastReceiver receiver) {
        this.appComponentImpl = appComponentImpl;


      }

      /**
       * Sets the six members in a fixed order, each taken fresh from appComponentImpl. The
       * instance is returned only for chaining; inject discards it.
       */
      private LocationBasedGeofenceBroadcastReceiver injectLocationBasedGeofenceBroadcastReceiver(
          LocationBasedGeofenceBroadcastReceiver instance) {
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectNotificationController(instance, appComponentImpl.notificationController());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
        LocationBasedGeofenceBroadcastReceiver_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        return instance;
      }
    }

    /**
     * Like the other receiver subcomponents, the constructor keeps only appComponentImpl and
     * ignores the receiver argument.
     */
    private static final class BootCompletedReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindBootCompletedReceiver.BootCompletedReceiverSubcomponent {
      BootCompletedReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
          BootCompletedReceiver receiver) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(BootCompletedReceiver receiver) {
        injectBootCompletedReceiver(receiver);
      }

      /**
       * Only a single member is set. BootCompletedReceiver does not get the notification
       * controller or the DAOs that the geofence receiver gets.
       */
      private BootCompletedReceiver injectBootCompletedReceiver(BootCompletedReceiver instance) {
        // The notificationSchedulerService field receives the same timrMessageService that
        // TimrMessageAlarmReceiver gets. The name on the setter does not match the object passed
        // in.
        BootCompletedReceiver_MembersInjector.injectNotificationSchedulerService(instance, appComponentImpl.timrMessageService());
        return instance;
      }

      private final BootCompletedReceiverSubcomponentImpl bootCompletedReceiverSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Fills the one timrMessageService member of TimrMessageAlarmReceiver.
     */
    private static final class TimrMessageAlarmReceiverSubcomponentImpl implements BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver.TimrMessageAlarmReceiverSubcomponent {
      TimrMessageAlarmReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
          TimrMessageAlarmReceiver receiver) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(TimrMessageAlarmReceiver receiver) {
        injectTimrMessageAlarmReceiver(receiver);
      }

      private TimrMessageAlarmReceiver injectTimrMessageAlarmReceiver(
          TimrMessageAlarmReceiver instance) {
        TimrMessageAlarmReceiver_MembersInjector.injectTimrMessageService(instance, appComponentImpl.timrMessageService());
        return instance;
      }

      private final TimrMessageAlarmReceiverSubcomponentImpl timrMessageAlarmReceiverSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    private static final class CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment.CombinedNoProjectTimeRunningErrorFragmentSubcomponent {
      CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedNoProjectTimeRunningErrorFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedNoProjectTimeRunningErrorFragment fragment) {
        injectCombinedNoProjectTimeRunningErrorFragment(fragment);
      }

      /**
       * The same shape as the other error, running and start fragments: the call on DaggerFragment_MembersInjector.injectAndroidInjector first,
       * then the view model factory, then the color helper.
       */
      private CombinedNoProjectTimeRunningErrorFragment injectCombinedNoProjectTimeRunningErrorFragment(
          CombinedNoProjectTimeRunningErrorFragment instance) {
        // This call comes before the field injections, for the same instance. Keep it first, as in
        // every fragment here that makes it.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        // The provider hands back an untyped object, so this cast fixes the type. If the binding
        // behind viewModelFactoryProvider ever provides something else, the ClassCastException
        // surfaces here, at injection time, not when the subcomponent is built.
        CombinedNoProjectTimeRunningErrorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedNoProjectTimeRunningErrorFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl combinedNoProjectTimeRunningErrorFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    private static final class CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment.CombinedNoWorkingTimeRunningErrorFragmentSubcomponent {
      CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedNoWorkingTimeRunningErrorFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedNoWorkingTimeRunningErrorFragment fragment) {
        injectCombinedNoWorkingTimeRunningErrorFragment(fragment);
      }

      private CombinedNoWorkingTimeRunningErrorFragment injectCombinedNoWorkingTimeRunningErrorFragment(
          CombinedNoWorkingTimeRunningErrorFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedNoWorkingTimeRunningErrorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedNoWorkingTimeRunningErrorFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl combinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * The bottom sheets only receive a color helper. Unlike the fragments, they skip the DaggerFragment_MembersInjector.injectAndroidInjector
     * call and get no view model factory.
     */
    private static final class CombinedRecordingSwitchBottomSheetSubcomponentImpl implements FragmentBuilder_BindCombinedRecordingSwitchBottomSheet.CombinedRecordingSwitchBottomSheetSubcomponent {
      CombinedRecordingSwitchBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRecordingSwitchBottomSheet sheet) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRecordingSwitchBottomSheet sheet) {
        injectCombinedRecordingSwitchBottomSheet(sheet);
      }

      private CombinedRecordingSwitchBottomSheet injectCombinedRecordingSwitchBottomSheet(
          CombinedRecordingSwitchBottomSheet instance) {
        // colorHelper is fetched from appComponentImpl on each injection. Whether it is a fresh or
        // shared object is decided there.
        CombinedRecordingSwitchBottomSheet_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedRecordingSwitchBottomSheetSubcomponentImpl combinedRecordingSwitchBottomSheetSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Injected like the switch sheet: the color helper is the only member.
     */
    private static final class CombinedRecordingStopBottomSheetSubcomponentImpl implements FragmentBuilder_BindCombinedRecordingStopBottomSheet.CombinedRecordingStopBottomSheetSubcomponent {
      CombinedRecordingStopBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRecordingStopBottomSheet sheet) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRecordingStopBottomSheet sheet) {
        injectCombinedRecordingStopBottomSheet(sheet);
      }

      private CombinedRecordingStopBottomSheet injectCombinedRecordingStopBottomSheet(
          CombinedRecordingStopBottomSheet instance) {
        CombinedRecordingStopBottomSheet_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedRecordingStopBottomSheetSubcomponentImpl combinedRecordingStopBottomSheetSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Same three-step injection as CombinedStartFragment: the call on DaggerFragment_MembersInjector.injectAndroidInjector, then the view model
     * factory, then the color helper.
     */
    private static final class CombinedRunningFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedRunningFragment.CombinedRunningFragmentSubcomponent {
      CombinedRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRunningFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRunningFragment fragment) {
        injectCombinedRunningFragment(fragment);
      }

      private CombinedRunningFragment injectCombinedRunningFragment(CombinedRunningFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedRunningFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedRunningFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedRunningFragmentSubcomponentImpl combinedRunningFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    private static final class CombinedStartFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedStartFragment.CombinedStartFragmentSubcomponent {
      CombinedStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedStartFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedStartFragment fragment) {
        injectCombinedStartFragment(fragment);
      }

      private CombinedStartFragment injectCombinedStartFragment(CombinedStartFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedStartFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        CombinedStartFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        return instance;
      }

      private final CombinedStartFragmentSubcomponentImpl combinedStartFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Needs a LocalBroadcastManager and a TimeValidationService in addition to the view model
     * factory, and no color helper.
     */
    private static final class CombinedDriveLogFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedDriveLogFragment.CombinedDriveLogFragmentSubcomponent {
      CombinedDriveLogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedDriveLogFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedDriveLogFragment fragment) {
        injectCombinedDriveLogFragment(fragment);
      }

      private CombinedDriveLogFragment injectCombinedDriveLogFragment(
          CombinedDriveLogFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedDriveLogFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
        // Cast from the untyped provider, with the same failure mode as the view model factory
        // cast.
        CombinedDriveLogFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
        CombinedDriveLogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }

      private final CombinedDriveLogFragmentSubcomponentImpl combinedDriveLogFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * The broadest fragment injection here, with six members. Two of them are location-related and
     * come from locationListenerProvider.
     */
    private static final class CombinedRecordingFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedRecordingFragment.CombinedRecordingFragmentSubcomponent {
      CombinedRecordingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedRecordingFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedRecordingFragment fragment) {
        injectCombinedRecordingFragment(fragment);
      }

      /**
       * The permission service, broadcast manager and analytics service are set before the
       * location module and listener. The view model factory is set last.
       */
      private CombinedRecordingFragment injectCombinedRecordingFragment(
          CombinedRecordingFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedRecordingFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
        CombinedRecordingFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
        CombinedRecordingFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        CombinedRecordingFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
        CombinedRecordingFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
        CombinedRecordingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }

      /**
       * Builds a new LocationPermissionRequestModule on every call, so each injected
       * CombinedRecordingFragment gets its own module rather than a shared one.
       */
      LocationPermissionRequestModule locationPermissionRequestModule() {
        return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
      }

      private final CombinedRecordingFragmentSubcomponentImpl combinedRecordingFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * Mixes values pulled from providers (preferences, remote config, view model factory) with
     * values built by appComponentImpl methods (broadcast manager, analytics).
     */
    private static final class CombinedStatusFragmentSubcomponentImpl implements FragmentBuilder_BindCombinedStatusFragment.CombinedStatusFragmentSubcomponent {
      CombinedStatusFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          CombinedStatusFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(CombinedStatusFragment fragment) {
        injectCombinedStatusFragment(fragment);
      }

      private CombinedStatusFragment injectCombinedStatusFragment(CombinedStatusFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        CombinedStatusFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
        CombinedStatusFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
        CombinedStatusFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        // Cast from the untyped provider. A change to the RemoteConfigService binding's type fails
        // here at injection time.
        CombinedStatusFragment_MembersInjector.injectRemoteConfigService(instance, (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());
        CombinedStatusFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }

      private final CombinedStatusFragmentSubcomponentImpl combinedStatusFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * The only subcomponent that builds a helper of its own (ChartHelper) besides the shared
     * dependencies.
     */
    private static final class DriveLogTimelineFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogTimelineFragment.DriveLogTimelineFragmentSubcomponent {
      DriveLogTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          DriveLogTimelineFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(DriveLogTimelineFragment fragment) {
        injectDriveLogTimelineFragment(fragment);
      }

      private DriveLogTimelineFragment injectDriveLogTimelineFragment(
          DriveLogTimelineFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        DriveLogTimelineFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
        DriveLogTimelineFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
        DriveLogTimelineFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
        // Uses this subcomponent's chartHelper(), not appComponentImpl, so every injection creates
        // a new helper.
        DriveLogTimelineFragment_MembersInjector.injectChartHelper(instance, chartHelper());
        return instance;
      }

      /**
       * Builds a new ChartHelper on every call from the application-level context, never from the
       * fragment itself. Each DriveLogTimelineFragment therefore gets its own helper, and the
       * helper does not keep the fragment's context alive.
       */
      ChartHelper chartHelper() {
        return new ChartHelper(appComponentImpl.context());
      }

      private final DriveLogTimelineFragmentSubcomponentImpl driveLogTimelineFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;
    }

    /**
     * As with the others, the fragment passed to the constructor is dropped and only
     * appComponentImpl is kept.
     *
     * Unlike its sibling timeline subcomponents, this one injects a ChartHelper, which it builds
     * itself rather than taking from appComponentImpl.
     */
    private static final class ProjectTimeTimelineFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeTimelineFragment.ProjectTimeTimelineFragmentSubcomponent {
      ProjectTimeTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          ProjectTimeTimelineFragment fragment) {
        this.appComponentImpl = appComponentImpl;


      }

      @Override
      public void inject(ProjectTimeTimelineFragment fragment) {
        injectProjectTimeTimelineFragment(fragment);
      }

      private final ProjectTimeTimelineFragmentSubcomponentImpl projectTimeTimelineFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

    /**
     * The steps run in this order: the call with the dispatching injector, then the view model
     * factory, analytics, color and chart helpers. The fragment passed in is returned, not a copy.
     */
    private ProjectTimeTimelineFragment injectProjectTimeTimelineFragment(
        ProjectTimeTimelineFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The cast is checked at run time. If the binding behind viewModelFactoryProvider ever
      // yields something that is not a ViewModelProvider.Factory, injection fails here with a
      // ClassCastException before any later member is set.
      ProjectTimeTimelineFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ProjectTimeTimelineFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      ProjectTimeTimelineFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      // chartHelper() is called once per injection, so each injected fragment gets its own
      // ChartHelper.
      ProjectTimeTimelineFragment_MembersInjector.injectChartHelper(instance, chartHelper());
      return instance;
    }

    /**
     * This returns a new instance on every call. Two calls give two distinct objects, both built
     * from appComponentImpl.context().
     */
    ChartHelper chartHelper() {
      return new ChartHelper(appComponentImpl.context());
    }
    }

  private static final class WorkingTimeTimelineFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingTimeTimelineFragment.WorkingTimeTimelineFragmentSubcomponent {
    private final WorkingTimeTimelineFragmentSubcomponentImpl workingTimeTimelineFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The fragment argument is not stored. The instance actually injected is the one later passed
     * to inject.
     */
    WorkingTimeTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeTimelineFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WorkingTimeTimelineFragment fragment) {
      injectWorkingTimeTimelineFragment(fragment);
    }

    private WorkingTimeTimelineFragment injectWorkingTimeTimelineFragment(
        WorkingTimeTimelineFragment instance) {
      // Same order as the project time timeline: dispatching injector first, then view model
      // factory, analytics and color helper. There is no ChartHelper here.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeTimelineFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WorkingTimeTimelineFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      WorkingTimeTimelineFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }
  }

  private static final class TimelineFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardTimeLineFragment.TimelineFragmentSubcomponent {
    private final TimelineFragmentSubcomponentImpl timelineFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    TimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        TimelineFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(TimelineFragment fragment) {
      injectTimelineFragment(fragment);
    }

    /**
     * Of the three timeline fragments, only this one also receives Preferences. It takes them from
     * appComponentImpl.preferencesProvider, so the instance's lifetime follows that provider.
     */
    private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      TimelineFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      TimelineFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      TimelineFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      // The cast to Preferences fails with a ClassCastException if the provider yields another
      // type. In that case the earlier members have already been set.
      TimelineFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }
  }

  private static final class GroupSelectionFragmentSubcomponentImpl implements FragmentBuilder_BindGroupSelectionFragment.GroupSelectionFragmentSubcomponent {
    private final GroupSelectionFragmentSubcomponentImpl groupSelectionFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    GroupSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        GroupSelectionFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(GroupSelectionFragment fragment) {
      injectGroupSelectionFragment(fragment);
    }

    /**
     * This fragment only receives the dispatching injector and the view model factory. It gets no
     * analytics or color helper.
     */
    private GroupSelectionFragment injectGroupSelectionFragment(GroupSelectionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      GroupSelectionFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class GroupSearchFragmentSubcomponentImpl implements FragmentBuilder_BindGroupSearchFragment.GroupSearchFragmentSubcomponent {
    private final GroupSearchFragmentSubcomponentImpl groupSearchFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    GroupSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        GroupSearchFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(GroupSearchFragment fragment) {
      injectGroupSearchFragment(fragment);
    }

    /**
     * This matches the group selection fragment: only the dispatching injector and the view model
     * factory are set.
     */
    private GroupSearchFragment injectGroupSearchFragment(GroupSearchFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      GroupSearchFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class DashboardTimesheetPreviewBottomSheetFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment.DashboardTimesheetPreviewBottomSheetFragmentSubcomponent {
    private final DashboardTimesheetPreviewBottomSheetFragmentSubcomponentImpl dashboardTimesheetPreviewBottomSheetFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The fragment argument is ignored, and inject below leaves the fragment untouched.
     */
    DashboardTimesheetPreviewBottomSheetFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl, DashboardTimesheetPreviewBottomSheetFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    // This fragment has no members to inject.
    @Override
    public void inject(DashboardTimesheetPreviewBottomSheetFragment fragment) {
    }
  }

  private static final class ShowValidationBottomSheetFragmentSubcomponentImpl implements FragmentBuilder_BindShowValidationBottomSheetFragment.ShowValidationBottomSheetFragmentSubcomponent {
    private final ShowValidationBottomSheetFragmentSubcomponentImpl showValidationBottomSheetFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ShowValidationBottomSheetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ShowValidationBottomSheetFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ShowValidationBottomSheetFragment fragment) {
      injectShowValidationBottomSheetFragment(fragment);
    }

    /**
     * Unlike every other fragment in this file, this one is not handed
     * appComponentImpl.dispatchingAndroidInjectorOfObject(). Only the view model factory and the
     * color helper are set.
     */
    private ShowValidationBottomSheetFragment injectShowValidationBottomSheetFragment(
        ShowValidationBottomSheetFragment instance) {
      ShowValidationBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ShowValidationBottomSheetFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }
  }

  private static final class WizardTaskFragmentSubcomponentImpl implements FragmentBuilder_BindWizardTaskFragment.WizardTaskFragmentSubcomponent {
    private final WizardTaskFragmentSubcomponentImpl wizardTaskFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardTaskFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardTaskFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardTaskFragment fragment) {
      injectWizardTaskFragment(fragment);
    }

    /**
     * All the wizard fragments go through WizardFragment_MembersInjector, so each one must be
     * assignable to that injector's parameter types. If a member is added there, every wizard
     * subcomponent in this file must call it too, or that fragment is left without it.
     */
    private WizardTaskFragment injectWizardTaskFragment(WizardTaskFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The cast is checked at run time. A wrong binding fails here before analyticsService is
      // injected.
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardRequirementDetailFragmentSubcomponentImpl implements FragmentBuilder_BindWizardRequirementDetailFragment.WizardRequirementDetailFragmentSubcomponent {
    private final WizardRequirementDetailFragmentSubcomponentImpl wizardRequirementDetailFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardRequirementDetailFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl, WizardRequirementDetailFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardRequirementDetailFragment fragment) {
      injectWizardRequirementDetailFragment(fragment);
    }

    /**
     * Same two wizard members as the other wizard fragments. This step shows no detail-specific
     * dependency.
     */
    private WizardRequirementDetailFragment injectWizardRequirementDetailFragment(
        WizardRequirementDetailFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardRequirementFragmentSubcomponentImpl implements FragmentBuilder_BindWizardRequirementFragment.WizardRequirementFragmentSubcomponent {
    private final WizardRequirementFragmentSubcomponentImpl wizardRequirementFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardRequirementFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardRequirementFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardRequirementFragment fragment) {
      injectWizardRequirementFragment(fragment);
    }

    /**
     * The injection sequence is identical to the other wizard steps: dispatching injector, view
     * model factory, then analytics.
     */
    private WizardRequirementFragment injectWizardRequirementFragment(
        WizardRequirementFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardCarFragmentSubcomponentImpl implements FragmentBuilder_BindWizardCarFragment.WizardCarFragmentSubcomponent {
    private final WizardCarFragmentSubcomponentImpl wizardCarFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardCarFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardCarFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardCarFragment fragment) {
      injectWizardCarFragment(fragment);
    }

    /**
     * Same wizard injection sequence. Nothing car-specific is injected through this subcomponent.
     */
    private WizardCarFragment injectWizardCarFragment(WizardCarFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardGeneralSettingsFragmentSubcomponentImpl implements FragmentBuilder_BindWizardGeneralSettingsFragment.WizardGeneralSettingsFragmentSubcomponent {
    private final WizardGeneralSettingsFragmentSubcomponentImpl wizardGeneralSettingsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardGeneralSettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardGeneralSettingsFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardGeneralSettingsFragment fragment) {
      injectWizardGeneralSettingsFragment(fragment);
    }

    /**
     * Same wizard injection sequence as the other setup wizard fragments.
     */
    private WizardGeneralSettingsFragment injectWizardGeneralSettingsFragment(
        WizardGeneralSettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardClientSegmentationFragmentSubcomponentImpl implements FragmentBuilder_BindWizardClientSegmentationFragment.WizardClientSegmentationFragmentSubcomponent {
    private final WizardClientSegmentationFragmentSubcomponentImpl wizardClientSegmentationFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardClientSegmentationFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl, WizardClientSegmentationFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardClientSegmentationFragment fragment) {
      injectWizardClientSegmentationFragment(fragment);
    }

    /**
     * Same wizard injection sequence as the other setup wizard fragments.
     */
    private WizardClientSegmentationFragment injectWizardClientSegmentationFragment(
        WizardClientSegmentationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardPunchClockFragmentSubcomponentImpl implements FragmentBuilder_BindWizardPunchClockFragment.WizardPunchClockFragmentSubcomponent {
    private final WizardPunchClockFragmentSubcomponentImpl wizardPunchClockFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardPunchClockFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardPunchClockFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardPunchClockFragment fragment) {
      injectWizardPunchClockFragment(fragment);
    }

    /**
     * Same wizard injection sequence as the other setup wizard fragments.
     */
    private WizardPunchClockFragment injectWizardPunchClockFragment(
        WizardPunchClockFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardStartFragmentSubcomponentImpl implements FragmentBuilder_BindWizardStartFragment.WizardStartFragmentSubcomponent {
    private final WizardStartFragmentSubcomponentImpl wizardStartFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WizardStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardStartFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(WizardStartFragment fragment) {
      injectWizardStartFragment(fragment);
    }

    /**
     * Same wizard injection sequence. The start step receives nothing beyond what every other
     * wizard step gets.
     */
    private WizardStartFragment injectWizardStartFragment(WizardStartFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class DashboardNowActiveFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardNowActiveFragment.DashboardNowActiveFragmentSubcomponent {
    private final DashboardNowActiveFragmentSubcomponentImpl dashboardNowActiveFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    DashboardNowActiveFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardNowActiveFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(DashboardNowActiveFragment fragment) {
      injectDashboardNowActiveFragment(fragment);
    }

    /**
     * This is the only fragment here that receives a LocationListener. It comes from
     * appComponentImpl.locationListenerProvider, so whether fragments share one listener depends
     * on that provider.
     */
    private DashboardNowActiveFragment injectDashboardNowActiveFragment(
        DashboardNowActiveFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      DashboardNowActiveFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      DashboardNowActiveFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      // The cast to LocationListener fails with a ClassCastException if the provider yields
      // another type. The view model factory and color helper are already set by then.
      DashboardNowActiveFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      return instance;
    }
  }

  /**
   * Injector for ConnectAuthProvidersFragment. Besides the base-class injector, only the analytics
   * service is set.
   */
  private static final class ConnectAuthProvidersFragmentSubcomponentImpl implements FragmentBuilder_BindConnectAuthProvidersFragment.ConnectAuthProvidersFragmentSubcomponent {
    private final ConnectAuthProvidersFragmentSubcomponentImpl connectAuthProvidersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ConnectAuthProvidersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ConnectAuthProvidersFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ConnectAuthProvidersFragment fragment) {
      injectConnectAuthProvidersFragment(fragment);
    }

    private ConnectAuthProvidersFragment injectConnectAuthProvidersFragment(
        ConnectAuthProvidersFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ConnectAuthProvidersFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  /**
   * Injector for one TaskSearchFragment. It fills the fragment's fields from the application
   * component's bindings plus a SharingService built on demand.
   */
  private static final class TaskSearchFragmentSubcomponentImpl implements FragmentBuilder_BindTaskSearchFragment.TaskSearchFragmentSubcomponent {
    private final TaskSearchFragmentSubcomponentImpl taskSearchFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The fragment argument is not kept. Only the application component is stored, and the
     * instance to fill arrives again through inject.
     */
    TaskSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        TaskSearchFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The filled instance returned by the helper is dropped. Fields are set in place on the
     * argument, so the caller already holds the injected fragment.
     */
    @Override
    public void inject(TaskSearchFragment fragment) {
      injectTaskSearchFragment(fragment);
    }

    private TaskSearchFragment injectTaskSearchFragment(TaskSearchFragment instance) {
      // Base-class members are filled before the fragment's own fields, in the usual
      // supertype-before-subtype order. The dispatching injector set here is what the fragment
      // uses to inject the children it hosts.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Each cast fixes the type the field expects. A provider yielding another type fails here
      // with ClassCastException while the fragment is being injected.
      TaskSearchFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      TaskSearchFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      TaskSearchFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
      TaskSearchFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
      TaskSearchFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      TaskSearchFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      TaskSearchFragment_MembersInjector.injectSharingService(instance, sharingService());
      return instance;
    }

    /**
     * A new SharingService is built on every call, so each injected fragment gets its own
     * instance. Only the Preferences inside it is shared, read from the application component's
     * provider.
     */
    SharingService sharingService() {
      return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
    }
  }

  /**
   * Injector for TaskSelectionFragment. Beyond shared services, it creates one
   * LocationPermissionRequestModule per injected fragment.
   */
  private static final class TaskSelectionFragmentSubcomponentImpl implements FragmentBuilder_BindTaskSelectionFragment.TaskSelectionFragmentSubcomponent {
    private final TaskSelectionFragmentSubcomponentImpl taskSelectionFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    TaskSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        TaskSelectionFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(TaskSelectionFragment fragment) {
      injectTaskSelectionFragment(fragment);
    }

    /**
     * The field order mirrors the other injectors: base class first, then the fragment's own
     * members. No field here reads another during injection.
     */
    private TaskSelectionFragment injectTaskSelectionFragment(TaskSelectionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      TaskSelectionFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
      TaskSelectionFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      TaskSelectionFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      TaskSelectionFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      TaskSelectionFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      TaskSelectionFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
      TaskSelectionFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      return instance;
    }

    /**
     * A fresh LocationPermissionRequestModule is made per injection. It wraps a LocationListener
     * read from the same provider that feeds the fragment's own listener field.
     */
    LocationPermissionRequestModule locationPermissionRequestModule(
        ) {
      return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
    }
  }

  /**
   * Injector for FavoriteTasksFragment. It needs the same services as the task search screen,
   * including its own SharingService.
   */
  private static final class FavoriteTasksFragmentSubcomponentImpl implements FragmentBuilder_BindFavoriteTasksFragment.FavoriteTasksFragmentSubcomponent {
    private final FavoriteTasksFragmentSubcomponentImpl favoriteTasksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    FavoriteTasksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FavoriteTasksFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(FavoriteTasksFragment fragment) {
      injectFavoriteTasksFragment(fragment);
    }

    private FavoriteTasksFragment injectFavoriteTasksFragment(FavoriteTasksFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      FavoriteTasksFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      FavoriteTasksFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      FavoriteTasksFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
      FavoriteTasksFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      FavoriteTasksFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      FavoriteTasksFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
      FavoriteTasksFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      FavoriteTasksFragment_MembersInjector.injectSharingService(instance, sharingService());
      return instance;
    }

    /**
     * The same per-call construction as the task search injector. Favourite-task fragments do not
     * share a SharingService with each other.
     */
    SharingService sharingService() {
      return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
    }
  }

  /**
   * Injector for ProductTourFragment. It needs only the message and analytics services from the
   * application component.
   */
  private static final class ProductTourFragmentSubcomponentImpl implements FragmentBuilder_BindProductTourFragment.ProductTourFragmentSubcomponent {
    private final ProductTourFragmentSubcomponentImpl productTourFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ProductTourFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProductTourFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ProductTourFragment fragment) {
      injectProductTourFragment(fragment);
    }

    private ProductTourFragment injectProductTourFragment(ProductTourFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ProductTourFragment_MembersInjector.injectTimrMessageService(instance, appComponentImpl.timrMessageService());
      ProductTourFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  /**
   * Injector for SignupAndConnectFragment. It takes the same two application-level services as the
   * product tour.
   */
  private static final class SignupAndConnectFragmentSubcomponentImpl implements FragmentBuilder_BindSignupAndConnectFragment.SignupAndConnectFragmentSubcomponent {
    private final SignupAndConnectFragmentSubcomponentImpl signupAndConnectFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    SignupAndConnectFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SignupAndConnectFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(SignupAndConnectFragment fragment) {
      injectSignupAndConnectFragment(fragment);
    }

    private SignupAndConnectFragment injectSignupAndConnectFragment(
        SignupAndConnectFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      SignupAndConnectFragment_MembersInjector.injectTimrMessageService(instance, appComponentImpl.timrMessageService());
      SignupAndConnectFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  /**
   * Injector for ConnectQRCodeFragment. It sets nothing beyond the base-class injector.
   */
  private static final class ConnectQRCodeFragmentSubcomponentImpl implements FragmentBuilder_BindConnectQRCodeFragment.ConnectQRCodeFragmentSubcomponent {
    private final ConnectQRCodeFragmentSubcomponentImpl connectQRCodeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ConnectQRCodeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ConnectQRCodeFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ConnectQRCodeFragment fragment) {
      injectConnectQRCodeFragment(fragment);
    }

    /**
     * Only the inherited injector field is set. The QR-code fragment declares no injected fields
     * of its own.
     */
    private ConnectQRCodeFragment injectConnectQRCodeFragment(ConnectQRCodeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Injector for ConnectStartFragment. It supplies only the view-model factory besides the
   * base-class injector.
   */
  private static final class ConnectStartFragmentSubcomponentImpl implements FragmentBuilder_BindConnectStartFragment.ConnectStartFragmentSubcomponent {
    private final ConnectStartFragmentSubcomponentImpl connectStartFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ConnectStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ConnectStartFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ConnectStartFragment fragment) {
      injectConnectStartFragment(fragment);
    }

    private ConnectStartFragment injectConnectStartFragment(ConnectStartFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ConnectStartFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Injector for LocationBasedTasksFragment, the widest set of fields here, including a broadcast
   * manager and colour helper. It gets its own SharingService.
   */
  private static final class LocationBasedTasksFragmentSubcomponentImpl implements FragmentBuilder_BindLocationBasedTasksFragment.LocationBasedTasksFragmentSubcomponent {
    private final LocationBasedTasksFragmentSubcomponentImpl locationBasedTasksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    LocationBasedTasksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LocationBasedTasksFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(LocationBasedTasksFragment fragment) {
      injectLocationBasedTasksFragment(fragment);
    }

    private LocationBasedTasksFragment injectLocationBasedTasksFragment(
        LocationBasedTasksFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      LocationBasedTasksFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      LocationBasedTasksFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      LocationBasedTasksFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      LocationBasedTasksFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
      LocationBasedTasksFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      LocationBasedTasksFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      LocationBasedTasksFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      LocationBasedTasksFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
      LocationBasedTasksFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      LocationBasedTasksFragment_MembersInjector.injectSharingService(instance, sharingService());
      return instance;
    }

    /**
     * Built anew per call, as in the other task screens. Only the Preferences behind it comes from
     * a shared provider.
     */
    SharingService sharingService() {
      return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
    }
  }

  /**
   * Injector for ConnectEnterpriseFragment. It supplies the analytics service and view-model
   * factory.
   */
  private static final class ConnectEnterpriseFragmentSubcomponentImpl implements FragmentBuilder_BindConnectEnterpriseFragment.ConnectEnterpriseFragmentSubcomponent {
    private final ConnectEnterpriseFragmentSubcomponentImpl connectEnterpriseFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ConnectEnterpriseFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ConnectEnterpriseFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ConnectEnterpriseFragment fragment) {
      injectConnectEnterpriseFragment(fragment);
    }

    private ConnectEnterpriseFragment injectConnectEnterpriseFragment(
        ConnectEnterpriseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ConnectEnterpriseFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      ConnectEnterpriseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Injector for PresenceBoardFragment. It takes the view-model factory, colour helper and
   * analytics service, all from the application component.
   */
  private static final class PresenceBoardFragmentSubcomponentImpl implements FragmentBuilder_BindPresenceBoardFragment.PresenceBoardFragmentSubcomponent {
    private final PresenceBoardFragmentSubcomponentImpl presenceBoardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    PresenceBoardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        PresenceBoardFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(PresenceBoardFragment fragment) {
      injectPresenceBoardFragment(fragment);
    }

    private PresenceBoardFragment injectPresenceBoardFragment(PresenceBoardFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      PresenceBoardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      PresenceBoardFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      PresenceBoardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  /**
   * Injector for ReportFragment. The RecordAdapter, unlike the other fields, is assembled here for
   * each fragment.
   */
  private static final class ReportFragmentSubcomponentImpl implements FragmentBuilder_BindReportFragment.ReportFragmentSubcomponent {
    private final ReportFragmentSubcomponentImpl reportFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ReportFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ReportFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ReportFragment fragment) {
      injectReportFragment(fragment);
    }

    /**
     * The adapter is built before the analytics and broadcast fields are set. Its construction
     * does not depend on them, so their order here is free.
     */
    private ReportFragment injectReportFragment(ReportFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ReportFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ReportFragment_MembersInjector.injectRecordAdapter(instance, recordAdapter());
      ReportFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      ReportFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      return instance;
    }

    /**
     * The context comes from the application component, not from the fragment being injected. A
     * new ChartHelper is created each time a RecordAdapter is built.
     */
    ChartHelper chartHelper() {
      return new ChartHelper(appComponentImpl.context());
    }

    /**
     * Each ReportFragment gets its own RecordAdapter and, through it, its own ChartHelper. The
     * colour helper and permission service come from the application component.
     */
    RecordAdapter recordAdapter() {
      return new RecordAdapter(appComponentImpl.colorHelper(), chartHelper(), appComponentImpl.permissionService());
    }
  }

  /**
   * Injector for ReportsFragment. Every field comes straight from the application component;
   * nothing is built per fragment.
   */
  private static final class ReportsFragmentSubcomponentImpl implements FragmentBuilder_BindReportsFragment.ReportsFragmentSubcomponent {
    private final ReportsFragmentSubcomponentImpl reportsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ReportsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ReportsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ReportsFragment fragment) {
      injectReportsFragment(fragment);
    }

    private ReportsFragment injectReportsFragment(ReportsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ReportsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ReportsFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      ReportsFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      ReportsFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }
  }

  /**
   * The subcomponent for WizardFinishFragment. It holds only the parent component, so every
   * dependency is resolved from that parent at inject time.
   */
  private static final class WizardFinishFragmentSubcomponentImpl implements FragmentBuilder_BindWizardFinishFragment.WizardFinishFragmentSubcomponent {
    private final WizardFinishFragmentSubcomponentImpl wizardFinishFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(WizardFinishFragment fragment) {
      // The injected instance returned by the helper is discarded here, because the fragment is
      // filled in place and the caller already holds it.
      injectWizardFinishFragment(fragment);
    }

    /**
     * The android injector goes in first, through the DaggerFragment injector, so nested fragments
     * can resolve their own injectors. Each later call only assigns one field, so their relative
     * order carries no meaning.
     */
    private WizardFinishFragment injectWizardFinishFragment(WizardFinishFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The view-model factory and analytics service are set through WizardFragment's injector,
      // not WizardFinishFragment's. Those fields are therefore declared on WizardFragment, and a
      // field moved between the two classes must switch injectors.
      WizardFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      WizardFinishFragment_MembersInjector.injectChangelogBuilder(instance,
          appComponentImpl.changelogBuilder());
      // Preferences come from a provider, so each injection asks it again instead of holding a
      // value captured at construction time.
      WizardFinishFragment_MembersInjector.injectPreferences(instance,
          (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }

    WizardFinishFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardFinishFragment instance) {
      // Only the parent component is kept. Nothing about the fragment instance is stored, so one
      // subcomponent does not pin a fragment in memory.
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class ConnectCredentialFragmentSubcomponentImpl implements FragmentBuilder_BindConnectCredentialFragment.ConnectCredentialFragmentSubcomponent {
    private final ConnectCredentialFragmentSubcomponentImpl connectCredentialFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(ConnectCredentialFragment fragment) {
      injectConnectCredentialFragment(fragment);
    }

    private ConnectCredentialFragment injectConnectCredentialFragment(
        ConnectCredentialFragment instance) {
      // The same rule applies to every fragment below: the android injector is set before the
      // fragment-specific members. The fragment's fields stay unset until inject runs, so they
      // must not be read before it.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ConnectCredentialFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      ConnectCredentialFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }

    ConnectCredentialFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ConnectCredentialFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FinishFragmentSubcomponentImpl implements FragmentBuilder_BindFinishFragment.FinishFragmentSubcomponent {
    private final FinishFragmentSubcomponentImpl finishFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(FinishFragment fragment) {
      injectFinishFragment(fragment);
    }

    private FinishFragment injectFinishFragment(FinishFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // FinishFragment uses its own injector for all three fields. Unlike WizardFinishFragment,
      // none of its members come from a parent injector.
      FinishFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      FinishFragment_MembersInjector.injectChangelogBuilder(instance,
          appComponentImpl.changelogBuilder());
      FinishFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      return instance;
    }

    FinishFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FinishFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class IdentifierFragmentSubcomponentImpl implements FragmentBuilder_BindIdentifierFragment.IdentifierFragmentSubcomponent {
    private final IdentifierFragmentSubcomponentImpl identifierFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(IdentifierFragment fragment) {
      injectIdentifierFragment(fragment);
    }

    private IdentifierFragment injectIdentifierFragment(IdentifierFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      IdentifierFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      IdentifierFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      return instance;
    }

    IdentifierFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IdentifierFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class EmailPasswordFragmentSubcomponentImpl implements FragmentBuilder_BindEmailPasswordFragment.EmailPasswordFragmentSubcomponent {
    private final EmailPasswordFragmentSubcomponentImpl emailPasswordFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(EmailPasswordFragment fragment) {
      injectEmailPasswordFragment(fragment);
    }

    private EmailPasswordFragment injectEmailPasswordFragment(EmailPasswordFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      EmailPasswordFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      EmailPasswordFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      return instance;
    }

    EmailPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        EmailPasswordFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class WelcomeFragmentSubcomponentImpl implements FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent {
    private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WelcomeFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WelcomeFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      return instance;
    }

    WelcomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WelcomeFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class MoreFragmentSubcomponentImpl implements FragmentBuilder_BindMoreFragment.MoreFragmentSubcomponent {
    private final MoreFragmentSubcomponentImpl moreFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // MoreFragment takes the database manager, broadcast manager and user service directly from
      // parent methods. Whatever lifetime those methods give their results applies here unchanged.
      MoreFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
      MoreFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      MoreFragment_MembersInjector.injectChangelogBuilder(instance, appComponentImpl.changelogBuilder());
      MoreFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      MoreFragment_MembersInjector.injectUserService(instance, appComponentImpl.userService());
      MoreFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }

    MoreFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MoreFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AllTasksFragmentSubcomponentImpl implements FragmentBuilder_BindAllTasksFragment.AllTasksFragmentSubcomponent {
    private final AllTasksFragmentSubcomponentImpl allTasksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(AllTasksFragment fragment) {
      injectAllTasksFragment(fragment);
    }

    private AllTasksFragment injectAllTasksFragment(AllTasksFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The task DAO and favorite-task DAO come from parent methods, while the location listener,
      // task service and preferences come from providers. A change to how a binding is declared
      // changes which of these two forms appears here.
      AllTasksFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      AllTasksFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      AllTasksFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
      AllTasksFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      AllTasksFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
      AllTasksFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      // The sharing service is built locally rather than taken from the parent, so each
      // AllTasksFragment injection gets its own SharingService.
      AllTasksFragment_MembersInjector.injectSharingService(instance, sharingService());
      return instance;
    }

    /**
     * A new SharingService is created on every call, wired only to the current preferences. No
     * instance is shared between fragments or kept by this subcomponent.
     */
    SharingService sharingService() {
      return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
    }

    AllTasksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AllTasksFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AddTaskFragmentSubcomponentImpl implements FragmentBuilder_BindAddTaskFragment.AddTaskFragmentSubcomponent {
    private final AddTaskFragmentSubcomponentImpl addTaskFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(AddTaskFragment fragment) {
      injectAddTaskFragment(fragment);
    }

    private AddTaskFragment injectAddTaskFragment(AddTaskFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // AddTaskFragment takes the color helper from the parent. It is the same source used by the
      // dashboard project-time and status fragments.
      AddTaskFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      AddTaskFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      AddTaskFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      AddTaskFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }

    AddTaskFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AddTaskFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DashboardProjectTimeFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardProjectTimeFragment.DashboardProjectTimeFragmentSubcomponent {
    private final DashboardProjectTimeFragmentSubcomponentImpl dashboardProjectTimeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(DashboardProjectTimeFragment fragment) {
      injectDashboardProjectTimeFragment(fragment);
    }

    private DashboardProjectTimeFragment injectDashboardProjectTimeFragment(
        DashboardProjectTimeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The project-time and working-time dashboards get the broadcast manager, factory and
      // preferences in a different order. This is harmless, since each call sets an independent
      // field.
      DashboardProjectTimeFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      DashboardProjectTimeFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      DashboardProjectTimeFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      DashboardProjectTimeFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }

    DashboardProjectTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardProjectTimeFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DashboardWorkingTimeFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardWorkingTimeFragment.DashboardWorkingTimeFragmentSubcomponent {
    private final DashboardWorkingTimeFragmentSubcomponentImpl dashboardWorkingTimeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(DashboardWorkingTimeFragment fragment) {
      injectDashboardWorkingTimeFragment(fragment);
    }

    private DashboardWorkingTimeFragment injectDashboardWorkingTimeFragment(
        DashboardWorkingTimeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      DashboardWorkingTimeFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      DashboardWorkingTimeFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      DashboardWorkingTimeFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }

    DashboardWorkingTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardWorkingTimeFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DashboardFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent {
    private final DashboardFragmentSubcomponentImpl dashboardFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(DashboardFragment fragment) {
      injectDashboardFragment(fragment);
    }

    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // DashboardFragment takes a permission service but no preferences, unlike its two child
      // dashboards. Its only provider-backed dependency is the view-model factory.
      DashboardFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      DashboardFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      DashboardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }

    DashboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class StatusFragmentSubcomponentImpl implements FragmentBuilder_BindStatusFragment.StatusFragmentSubcomponent {
    private final StatusFragmentSubcomponentImpl statusFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(StatusFragment fragment) {
      injectStatusFragment(fragment);
    }

    private StatusFragment injectStatusFragment(StatusFragment instance) {
      // StatusFragment has the most dependencies of any fragment here, at thirteen in total. Its
      // rating handler is the only one built in this subcomponent rather than taken from the
      // parent.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      StatusFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      // The rating handler is created fresh through ratingHandler(), so each StatusFragment
      // injection gets its own RatingHandler.
      StatusFragment_MembersInjector.injectRatingHandler(instance, ratingHandler());
      StatusFragment_MembersInjector.injectNotificationsController(instance, appComponentImpl.notificationController());
      StatusFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      StatusFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
      StatusFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      StatusFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      StatusFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      // The time-validation and remote-config services are read from providers, as are the factory
      // and preferences. The remaining services come from direct parent methods.
      StatusFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
      StatusFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      StatusFragment_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
      StatusFragment_MembersInjector.injectRemoteConfigService(instance, (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());
      return instance;
    }

    /**
     * Each call builds a new RatingHandler from the parent's context, current preferences and user
     * service. Calling it twice yields two distinct handlers.
     */
    RatingHandler ratingHandler() {
      return new RatingHandler(appComponentImpl.context(), (Preferences) appComponentImpl.preferencesProvider.get(),
          appComponentImpl.userService());
    }

    StatusFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        StatusFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

    /**
     * Injects ScannerTasksFragment. It fills the same task, location, preference and persistence
     * fields as RecentTasksFragment, and also a view model factory.
     */
    private static final class ScannerTasksFragmentSubcomponentImpl implements FragmentBuilder_BindScannerTasksFragment.ScannerTasksFragmentSubcomponent {
    private final ScannerTasksFragmentSubcomponentImpl scannerTasksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(ScannerTasksFragment fragment) {
      injectScannerTasksFragment(fragment);
    }

    /**
     * As with the other subcomponents, the fragment argument is accepted but not stored. Only the
     * parent component reference survives construction.
     */
    ScannerTasksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ScannerTasksFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }

        /**
         * Sets every injected field on the given fragment and returns the same instance. Values
         * taken through a provider are requested again on each injection.
         */
        private ScannerTasksFragment injectScannerTasksFragment(ScannerTasksFragment instance) {
          // The base-fragment injector runs before the fragment's own fields. This keeps the
          // superclass-first order used by members injection, so the fragment can hand injection
          // to nested fragments once its own fields are set.
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          ScannerTasksFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
          ScannerTasksFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
          ScannerTasksFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
          ScannerTasksFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
          ScannerTasksFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          ScannerTasksFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
          ScannerTasksFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          // The sharing service comes from this subcomponent's own factory method, not from the
          // app component. That makes it the one dependency here that is never shared with other
          // fragments.
          ScannerTasksFragment_MembersInjector.injectSharingService(instance, sharingService());
          return instance;
        }

        /**
         * Each call builds a new SharingService, so every injected fragment gets its own instance
         * rather than one shared across fragments. Its preferences come from the same
         * preferencesProvider that fills the fragment's own preferences field.
         */
        SharingService sharingService() {
          return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
        }
  }

    /**
     * Injects RecentTasksFragment. A new instance serves one fragment, and the fragment passed to
     * the constructor is not kept.
     */
    private static final class RecentTasksFragmentSubcomponentImpl implements FragmentBuilder_BindRecentTasksFragment.RecentTasksFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final RecentTasksFragmentSubcomponentImpl recentTasksFragmentSubcomponentImpl;

        /**
         * Only the app component is stored; the fragment is supplied again to inject().
         */
        RecentTasksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            RecentTasksFragment recentTasksFragmentParam) {
          this.recentTasksFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        /**
         * Entry point used when the fragment asks to be injected; it discards the returned
         * instance.
         */
        @Override
        public void inject(RecentTasksFragment recentTasksFragmentParam) {
          injectRecentTasksFragment(recentTasksFragmentParam);
        }

        /**
         * Fills the recent-tasks fields in order. The sharing service is created fresh for this
         * fragment.
         */
        private RecentTasksFragment injectRecentTasksFragment(RecentTasksFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          RecentTasksFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
          RecentTasksFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
          RecentTasksFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
          RecentTasksFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          RecentTasksFragment_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
          RecentTasksFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          RecentTasksFragment_MembersInjector.injectSharingService(instance, sharingService());
          return instance;
        }

        /**
         * Builds a new SharingService on every call, the same as in the scanner subcomponent.
         */
        SharingService sharingService() {
          return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
        }
    }

    /**
     * Injects ValidationDialogFragment with its single dependency.
     */
    private static final class ValidationDialogFragmentSubcomponentImpl implements FragmentBuilder_BindValidationDialogFragment.ValidationDialogFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final ValidationDialogFragmentSubcomponentImpl validationDialogFragmentSubcomponentImpl;

        ValidationDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            ValidationDialogFragment validationDialogFragmentParam) {
          this.validationDialogFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(ValidationDialogFragment validationDialogFragmentParam) {
          injectValidationDialogFragment(validationDialogFragmentParam);
        }

        /**
         * Returns the same instance it was given, after setting its user service.
         */
        private ValidationDialogFragment injectValidationDialogFragment(
            ValidationDialogFragment instance) {
          // ValidationDialogFragment receives only a user service and no Android injector, unlike
          // the other fragments here, so it gets no base-fragment injection step.
          ValidationDialogFragment_MembersInjector.injectUserService(instance, appComponentImpl.userService());
          return instance;
        }
    }

    /**
     * Injects WorkingAndProjectTimeRunningFragment. It is the running-recording screen and the
     * widest consumer of working-time and project-time services and DAOs.
     */
    private static final class WorkingAndProjectTimeRunningFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingAndProjectTimeRunningFragment.WorkingAndProjectTimeRunningFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final WorkingAndProjectTimeRunningFragmentSubcomponentImpl workingAndProjectTimeRunningFragmentSubcomponentImpl;

        WorkingAndProjectTimeRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            WorkingAndProjectTimeRunningFragment workingAndProjectTimeRunningFragmentParam) {
          this.workingAndProjectTimeRunningFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(WorkingAndProjectTimeRunningFragment workingAndProjectTimeRunningFragmentParam) {
          injectWorkingAndProjectTimeRunningFragment(workingAndProjectTimeRunningFragmentParam);
        }

        /**
         * The Android injector is set first. After that, field order follows the fragment's
         * declared injection points and has no dependency between steps.
         */
        private WorkingAndProjectTimeRunningFragment injectWorkingAndProjectTimeRunningFragment(
            WorkingAndProjectTimeRunningFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
          // Unlike the other dependencies, the permission module is built inside this subcomponent
          // by the local factory method below, not taken from the app component.
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectWorkingAndProjectTimeService(instance, appComponentImpl.workingAndProjectTimeService());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          WorkingAndProjectTimeRunningFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          return instance;
        }

        /**
         * Each call builds a new LocationPermissionRequestModule, so each fragment gets its own.
         * Its location listener and the fragment's own listener field come from two separate get()
         * calls on locationListenerProvider. They are the same object only if that provider always
         * returns one instance.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects WorkingAndProjectTimeStartFragment. Compared with the running screen it also gets a
     * task service and the last-used-info DAO, and it has no database manager.
     */
    private static final class WorkingAndProjectTimeStartFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingAndProjectTimeStartFragment.WorkingAndProjectTimeStartFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final WorkingAndProjectTimeStartFragmentSubcomponentImpl workingAndProjectTimeStartFragmentSubcomponentImpl;

        WorkingAndProjectTimeStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            WorkingAndProjectTimeStartFragment workingAndProjectTimeStartFragmentParam) {
          this.workingAndProjectTimeStartFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(WorkingAndProjectTimeStartFragment workingAndProjectTimeStartFragmentParam) {
          injectWorkingAndProjectTimeStartFragment(workingAndProjectTimeStartFragmentParam);
        }

        private WorkingAndProjectTimeStartFragment injectWorkingAndProjectTimeStartFragment(
            WorkingAndProjectTimeStartFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLastUsedInfoDao(instance, appComponentImpl.lastUsedInfoDao());
          // The permission module is created fresh per injection by the factory method below.
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingAndProjectTimeService(instance, appComponentImpl.workingAndProjectTimeService());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
          WorkingAndProjectTimeStartFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          return instance;
        }

        /**
         * Builds a new module per call around a listener from locationListenerProvider, the same
         * as in the other recording subcomponents.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects DriveLogAddFragment. This drive-log screen gets no location listener and no
     * permission module.
     */
    private static final class DriveLogAddFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogAddFragment.DriveLogAddFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final DriveLogAddFragmentSubcomponentImpl driveLogAddFragmentSubcomponentImpl;

        DriveLogAddFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            DriveLogAddFragment driveLogAddFragmentParam) {
          this.driveLogAddFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(DriveLogAddFragment driveLogAddFragmentParam) {
          injectDriveLogAddFragment(driveLogAddFragmentParam);
        }

        /**
         * Sets the Android injector first, then the drive-log, car, category and color
         * dependencies.
         */
        private DriveLogAddFragment injectDriveLogAddFragment(DriveLogAddFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          DriveLogAddFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          DriveLogAddFragment_MembersInjector.injectDriveLogService(instance, appComponentImpl.driveLogService());
          DriveLogAddFragment_MembersInjector.injectDriveLogCategoryDao(instance, appComponentImpl.driveLogCategoryDao());
          DriveLogAddFragment_MembersInjector.injectCarDao(instance, appComponentImpl.carDao());
          DriveLogAddFragment_MembersInjector.injectLastUsedInfoDao(instance, appComponentImpl.lastUsedInfoDao());
          DriveLogAddFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          DriveLogAddFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
          DriveLogAddFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
          DriveLogAddFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
          return instance;
        }
    }

    /**
     * Injects DriveLogRunningFragment. Of the drive-log screens, only this one also receives the
     * database manager.
     */
    private static final class DriveLogRunningFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogRunningFragment.DriveLogRunningFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final DriveLogRunningFragmentSubcomponentImpl driveLogRunningFragmentSubcomponentImpl;

        DriveLogRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            DriveLogRunningFragment driveLogRunningFragmentParam) {
          this.driveLogRunningFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(DriveLogRunningFragment driveLogRunningFragmentParam) {
          injectDriveLogRunningFragment(driveLogRunningFragmentParam);
        }

        private DriveLogRunningFragment injectDriveLogRunningFragment(
            DriveLogRunningFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          DriveLogRunningFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
          DriveLogRunningFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          DriveLogRunningFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          DriveLogRunningFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
          DriveLogRunningFragment_MembersInjector.injectDriveLogService(instance, appComponentImpl.driveLogService());
          // The permission module is built here per injection, wrapping its own listener lookup.
          DriveLogRunningFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          DriveLogRunningFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
          DriveLogRunningFragment_MembersInjector.injectDriveLogCategoryDao(instance, appComponentImpl.driveLogCategoryDao());
          DriveLogRunningFragment_MembersInjector.injectCarDao(instance, appComponentImpl.carDao());
          DriveLogRunningFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          DriveLogRunningFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          DriveLogRunningFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
          DriveLogRunningFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
          return instance;
        }

        /**
         * Builds a new module for each running drive-log fragment.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects DriveLogStartFragment. It gets a location listener and a permission module, as the
     * running screen does.
     */
    private static final class DriveLogStartFragmentSubcomponentImpl implements FragmentBuilder_BindDriveLogStartFragment.DriveLogStartFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private final DriveLogStartFragmentSubcomponentImpl driveLogStartFragmentSubcomponentImpl;

        DriveLogStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
            DriveLogStartFragment driveLogStartFragmentParam) {
          this.driveLogStartFragmentSubcomponentImpl = this;
          this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(DriveLogStartFragment driveLogStartFragmentParam) {
          injectDriveLogStartFragment(driveLogStartFragmentParam);
        }

        /**
         * Sets the Android injector first, then the remaining fields. None of these steps reads a
         * field set by another.
         */
        private DriveLogStartFragment injectDriveLogStartFragment(DriveLogStartFragment instance) {
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
          DriveLogStartFragment_MembersInjector.injectDriveLogService(instance, appComponentImpl.driveLogService());
          DriveLogStartFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
          DriveLogStartFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
          DriveLogStartFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
          DriveLogStartFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
          DriveLogStartFragment_MembersInjector.injectDriveLogCategoryDao(instance, appComponentImpl.driveLogCategoryDao());
          DriveLogStartFragment_MembersInjector.injectCarDao(instance, appComponentImpl.carDao());
          DriveLogStartFragment_MembersInjector.injectLastUsedInfoDao(instance, appComponentImpl.lastUsedInfoDao());
          DriveLogStartFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
          DriveLogStartFragment_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
          DriveLogStartFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
          DriveLogStartFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
          DriveLogStartFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
          return instance;
        }

        /**
         * Builds a new module for each start fragment, around a listener from
         * locationListenerProvider.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
          return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
        }
    }

    /**
     * Injects ProjectTimeAddFragment. The self-reference is set when the field is initialized, not
     * in a constructor.
     *
     * The project add screen has no location listener, permission module, local broadcast manager or
     * reduced-records service. Those fields stay unset after injection.
     */
    private static final class ProjectTimeAddFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent {
        private final ProjectTimeAddFragmentSubcomponentImpl projectTimeAddFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Hands the fragment to the subcomponent's field-injection routine and ignores the
         * returned instance.
         */
        @Override
        public void inject(ProjectTimeAddFragment projectTimeAddFragmentParam) {
          injectProjectTimeAddFragment(projectTimeAddFragmentParam);
        }

    ProjectTimeAddFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProjectTimeAddFragment fragment) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * Task access is injected twice, through taskDao() and through the task service provider,
     * matching the project start fragment.
     */
    private ProjectTimeAddFragment injectProjectTimeAddFragment(ProjectTimeAddFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ProjectTimeAddFragment_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
      ProjectTimeAddFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      ProjectTimeAddFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
      ProjectTimeAddFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ProjectTimeAddFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      ProjectTimeAddFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      ProjectTimeAddFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      ProjectTimeAddFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
      ProjectTimeAddFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }
    }

  /**
   * The activity given to the constructor is not stored. Fields are set only when inject() is
   * called with the instance to fill.
   */
  private static final class TaskLinkActivitySubcomponentImpl implements ActivityBuilder_BindTaskLinkActivity.TaskLinkActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TaskLinkActivitySubcomponentImpl taskLinkActivitySubcomponentImpl = this;

    TaskLinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        TaskLinkActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(TaskLinkActivity activity) {
      // The returned instance is discarded, because the caller's own object is filled in place.
      injectTaskLinkActivity(activity);
    }

    /**
     * Steps run top to bottom, and the DaggerAppCompatActivity_MembersInjector.injectAndroidInjector call always comes before the class-specific
     * injectors. A new step for an activity belongs after it, in line with every other activity
     * here.
     */
    private TaskLinkActivity injectTaskLinkActivity(TaskLinkActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // Only this screen casts the factory to ViewModelFactory; the others use
      // ViewModelProvider.Factory. If the provider yields an object of another type, injection
      // throws ClassCastException at this point instead of later in the activity.
      TaskLinkActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
      TaskLinkActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  /**
   * The combined working-time screen receives just the view model factory and the color helper
   * beyond the common first step.
   */
  private static final class CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentImpl implements ActivityBuilder_BindCombinedSwitchActivity.CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentImpl combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentImpl = this;

    CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentImpl(
        AppComponentImpl appComponentImpl, CombinedSelectWorkingTimeTypeAndTaskActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(CombinedSelectWorkingTimeTypeAndTaskActivity activity) {
      injectCombinedSelectWorkingTimeTypeAndTaskActivity(activity);
    }

    private CombinedSelectWorkingTimeTypeAndTaskActivity injectCombinedSelectWorkingTimeTypeAndTaskActivity(
        CombinedSelectWorkingTimeTypeAndTaskActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CombinedSelectWorkingTimeTypeAndTaskActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      CombinedSelectWorkingTimeTypeAndTaskActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }
  }

  /**
   * This mirrors the working-time selection subcomponent: the same two fields, set in the same
   * order.
   */
  private static final class CombinedSelectBreakTimeTypeActivitySubcomponentImpl implements ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity.CombinedSelectBreakTimeTypeActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CombinedSelectBreakTimeTypeActivitySubcomponentImpl combinedSelectBreakTimeTypeActivitySubcomponentImpl = this;

    CombinedSelectBreakTimeTypeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        CombinedSelectBreakTimeTypeActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(CombinedSelectBreakTimeTypeActivity activity) {
      injectCombinedSelectBreakTimeTypeActivity(activity);
    }

    private CombinedSelectBreakTimeTypeActivity injectCombinedSelectBreakTimeTypeActivity(
        CombinedSelectBreakTimeTypeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CombinedSelectBreakTimeTypeActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      CombinedSelectBreakTimeTypeActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }
  }

  private static final class NowActiveReportingActivitySubcomponentImpl implements ActivityBuilder_BindNowActiveReportingActivity.NowActiveReportingActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NowActiveReportingActivitySubcomponentImpl nowActiveReportingActivitySubcomponentImpl = this;

    NowActiveReportingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        NowActiveReportingActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(NowActiveReportingActivity activity) {
      injectNowActiveReportingActivity(activity);
    }

    /**
     * Only the common first step runs here. None of this activity's own fields are set, so
     * anything else it reads must be obtained some other way.
     */
    private NowActiveReportingActivity injectNowActiveReportingActivity(
        NowActiveReportingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private static final class SingleSelectionActivitySubcomponentImpl implements ActivityBuilder_BindSingleSelectionActivity.SingleSelectionActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SingleSelectionActivitySubcomponentImpl singleSelectionActivitySubcomponentImpl = this;

    SingleSelectionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SingleSelectionActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SingleSelectionActivity activity) {
      injectSingleSelectionActivity(activity);
    }

        private SingleSelectionActivity injectSingleSelectionActivity(
                SingleSelectionActivity instance) {

            // Same shape as the group selection injector: the base-class injector first, then the
            // view model factory from the app component's provider.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            SingleSelectionActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
  }

  /**
   * The fragment given to the constructor is not stored. Injection happens only through inject().
   */
  private static final class WorkingTimeStartFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingTimeStartFragment.WorkingTimeStartFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final WorkingTimeStartFragmentSubcomponentImpl workingTimeStartFragmentSubcomponentImpl = this;

    WorkingTimeStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeStartFragment fragment) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WorkingTimeStartFragment fragment) {
      injectWorkingTimeStartFragment(fragment);
    }

    private WorkingTimeStartFragment injectWorkingTimeStartFragment(
        WorkingTimeStartFragment instance) {
      // Every fragment here starts with DaggerFragment_MembersInjector.injectAndroidInjector, and every activity with DaggerAppCompatActivity_MembersInjector.injectAndroidInjector. Keep that split
      // when adding a screen.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeStartFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      WorkingTimeStartFragment_MembersInjector.injectReducedRecordsService(instance, appComponentImpl.reducedRecordsService());
      WorkingTimeStartFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      // The listener set on the fragment and the one inside the permission module come from two
      // separate get() calls. They are the same object only if that provider hands out a shared
      // instance.
      WorkingTimeStartFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      WorkingTimeStartFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WorkingTimeStartFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      // A fresh permission module is built for this injection, not taken from AppComponentImpl.
      WorkingTimeStartFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
      WorkingTimeStartFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
      WorkingTimeStartFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }

    /**
     * A new module is created on every call, so two injections never share one. Only the
     * LocationListener inside comes from the shared provider. The running and project-start
     * subcomponents contain the same helper, so a change to its constructor arguments must be made
     * in all three.
     */
    LocationPermissionRequestModule locationPermissionRequestModule() {
      return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
    }
  }

  /**
   * The running fragment gets the same location pair as the start fragment but no reduced-records
   * service or preferences.
   */
  private static final class WorkingTimeRunningFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingTimeRunningFragment.WorkingTimeRunningFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final WorkingTimeRunningFragmentSubcomponentImpl workingTimeRunningFragmentSubcomponentImpl = this;

    WorkingTimeRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeRunningFragment fragment) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WorkingTimeRunningFragment fragment) {
      injectWorkingTimeRunningFragment(fragment);
    }

    private WorkingTimeRunningFragment injectWorkingTimeRunningFragment(
        WorkingTimeRunningFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeRunningFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      WorkingTimeRunningFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      // As in the start fragment, the listener here and the one in the module below come from
      // separate get() calls.
      WorkingTimeRunningFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      WorkingTimeRunningFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
      WorkingTimeRunningFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
      WorkingTimeRunningFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      WorkingTimeRunningFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same construction as the helper in the start subcomponent. Each injection gets its own
     * module instance.
     */
    LocationPermissionRequestModule locationPermissionRequestModule() {
      return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
    }
  }

  /**
   * This fragment receives no location listener and no permission module, unlike the working-time
   * start and running fragments. Code in it cannot rely on either field being set.
   */
  private static final class WorkingTimeAddFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingTimeAddFragment.WorkingTimeAddFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final WorkingTimeAddFragmentSubcomponentImpl workingTimeAddFragmentSubcomponentImpl = this;

    WorkingTimeAddFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeAddFragment fragment) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WorkingTimeAddFragment fragment) {
      injectWorkingTimeAddFragment(fragment);
    }

    private WorkingTimeAddFragment injectWorkingTimeAddFragment(WorkingTimeAddFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeAddFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      WorkingTimeAddFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WorkingTimeAddFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      WorkingTimeAddFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }
  }

  /**
   * The project start fragment receives the widest set here, including task access through both
   * taskDao() and the task service provider.
   */
  private static final class ProjectTimeStartFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeStartFragment.ProjectTimeStartFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ProjectTimeStartFragmentSubcomponentImpl projectTimeStartFragmentSubcomponentImpl = this;

    ProjectTimeStartFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProjectTimeStartFragment fragment) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ProjectTimeStartFragment fragment) {
      injectProjectTimeStartFragment(fragment);
    }

    private ProjectTimeStartFragment injectProjectTimeStartFragment(
        ProjectTimeStartFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ProjectTimeStartFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      ProjectTimeStartFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      ProjectTimeStartFragment_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
      ProjectTimeStartFragment_MembersInjector.injectReducedRecordsService(instance, appComponentImpl.reducedRecordsService());
      ProjectTimeStartFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
      // This listener and the one passed to the module above come from separate get() calls. They
      // are the same object only if the provider returns a shared instance.
      ProjectTimeStartFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      ProjectTimeStartFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
      ProjectTimeStartFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      ProjectTimeStartFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ProjectTimeStartFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      ProjectTimeStartFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      ProjectTimeStartFragment_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
      ProjectTimeStartFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }

    /**
     * Same helper as in the working-time subcomponents. It builds a new module per injection.
     */
    LocationPermissionRequestModule locationPermissionRequestModule() {
      return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
    }
  }

  /**
   * Project running is the only screen here that also receives databaseManager() and
   * workingTimeService().
   */
  private static final class ProjectTimeRunningFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeRunningFragment.ProjectTimeRunningFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ProjectTimeRunningFragmentSubcomponentImpl projectTimeRunningFragmentSubcomponentImpl = this;

    ProjectTimeRunningFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProjectTimeRunningFragment fragment) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ProjectTimeRunningFragment fragment) {
      injectProjectTimeRunningFragment(fragment);
    }

    private ProjectTimeRunningFragment injectProjectTimeRunningFragment(
        ProjectTimeRunningFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ProjectTimeRunningFragment_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
      ProjectTimeRunningFragment_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
      ProjectTimeRunningFragment_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
      ProjectTimeRunningFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ProjectTimeRunningFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      ProjectTimeRunningFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      ProjectTimeRunningFragment_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
      ProjectTimeRunningFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      ProjectTimeRunningFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      // The listener is fetched again after the permission module was built. Whether both refer to
      // one object depends on the provider.
      ProjectTimeRunningFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      ProjectTimeRunningFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
      ProjectTimeRunningFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      ProjectTimeRunningFragment_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
      return instance;
    }

    /**
     * This duplicates the helper in the other location-aware subcomponents. Keep their constructor
     * arguments in step.
     */
    LocationPermissionRequestModule locationPermissionRequestModule() {
      return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
    }
  }

    /**
     * Fills the TaskDetailActivity's fields. Two of its dependencies are built locally by this
     * subcomponent rather than taken from the app component.
     */
    private static final class TaskDetailActivitySubcomponentImpl implements ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent {

        private final TaskDetailActivitySubcomponentImpl taskDetailActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * The activity passed in is not stored. Members are only set later, when inject is called
         * with the instance.
         */
        TaskDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                TaskDetailActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(TaskDetailActivity activity) {
            injectTaskDetailActivity(activity);
        }

        /**
         * Runs the common DaggerAppCompatActivity_MembersInjector.injectAndroidInjector step first and then sets thirteen activity-specific members. It
         * returns the same instance it was given, not a copy.
         */
        private TaskDetailActivity injectTaskDetailActivity(TaskDetailActivity instance) {
            // Every injector in this file starts with this call and passes the app component's
            // dispatching injector. Keep it first when adding members, so the activity-specific
            // members here are not set before it runs.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The shared viewModelFactoryProvider is cast to the concrete ViewModelFactory here.
            // Whatever object that provider returns must therefore be a ViewModelFactory, or this
            // line throws ClassCastException. The injectors that cast to ViewModelProvider.Factory
            // only need the androidx interface.
            TaskDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            TaskDetailActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            TaskDetailActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            TaskDetailActivity_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
            TaskDetailActivity_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
            // The activity takes its LocationListener from the same provider that
            // locationPermissionRequestModule() reads. The activity and the module share one
            // listener only if that provider returns the same object on each get().
            TaskDetailActivity_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
            TaskDetailActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            TaskDetailActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
            // A new LocationPermissionRequestModule is built on every injection. Two
            // TaskDetailActivity instances never share one.
            TaskDetailActivity_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
            TaskDetailActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            TaskDetailActivity_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
            // A new SharingService is built on every injection. It holds the Preferences returned
            // by preferencesProvider at that moment.
            TaskDetailActivity_MembersInjector.injectSharingService(instance, sharingService());
            return instance;
        }

        /**
         * Constructs a fresh module on each call. A caller that invokes it twice gets two distinct
         * objects.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
            return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
        }

        /**
         * Constructs a fresh SharingService on each call and does no caching.
         */
        SharingService sharingService() {
            return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
        }
    }

    private static final class RecordingActionActivitySubcomponentImpl implements ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent {
        private final RecordingActionActivitySubcomponentImpl recordingActionActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * The activity argument is not kept; only the app component reference is stored.
         */
        RecordingActionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                RecordingActionActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Delegates to the helper below and ignores its return value, which is the same object
         * that was passed in.
         */
        @Override
        public void inject(RecordingActionActivity activity) {
            injectRecordingActionActivity(activity);
        }

        private RecordingActionActivity injectRecordingActionActivity(RecordingActionActivity instance) {
            // The base-class androidInjector is set before the activity's own members, as the
            // first step in every injector in this class. It passes on the app-wide
            // DispatchingAndroidInjector so that objects hosted by the activity can be injected
            // from the same graph.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            RecordingActionActivity_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
            RecordingActionActivity_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
            RecordingActionActivity_MembersInjector.injectNotificationController(instance, appComponentImpl.notificationController());
            RecordingActionActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
            RecordingActionActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // Members read through a ...Provider field are fetched with get() each time inject
            // runs. The rest come from factory methods on the app component. Whether either kind
            // returns a shared instance is decided by the app component, not here.
            RecordingActionActivity_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
            RecordingActionActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            RecordingActionActivity_MembersInjector.injectWorkingTimeTypeService(instance, appComponentImpl.workingTimeTypeService());
            RecordingActionActivity_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
            RecordingActionActivity_MembersInjector.injectProjectTimeReducedEntryDao(instance, appComponentImpl.projectTimeReducedEntryDao());
            RecordingActionActivity_MembersInjector.injectWorkingTimeReducedEntryDao(instance, appComponentImpl.workingTimeReducedEntryDao());
            RecordingActionActivity_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
            RecordingActionActivity_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
            RecordingActionActivity_MembersInjector.injectWorkingAndProjectTimeService(instance, appComponentImpl.workingAndProjectTimeService());
            RecordingActionActivity_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
            RecordingActionActivity_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
            RecordingActionActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }
    }

    private static final class AppLinkActivitySubcomponentImpl implements ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent {

        private final AppLinkActivitySubcomponentImpl appLinkActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        AppLinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                AppLinkActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the base-class injector first, then the diagnostics service, preferences and
         * analytics service the app link activity reads.
         */
        private AppLinkActivity injectAppLinkActivity(AppLinkActivity instance) {
            // AppLinkActivity is injected through DaggerActivity_MembersInjector, while the others
            // use the AppCompat variant. This matches its base type. If its superclass changes,
            // this call has to change with it or the code stops compiling.
            DaggerActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            AppLinkActivity_MembersInjector.injectDiagnosticService(instance, appComponentImpl.diagnosticService());
            AppLinkActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            AppLinkActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }

        /**
         * The helper returns the same instance it was given, and that value is not used here.
         */
        @Override
        public void inject(AppLinkActivity activity) {
            injectAppLinkActivity(activity);
        }
    }

    private static final class AboutActivitySubcomponentImpl implements ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent {

        private final AboutActivitySubcomponentImpl aboutActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        AboutActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                AboutActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(AboutActivity activity) {
            injectAboutActivity(activity);
        }

        /**
         * The about screen receives the diagnostics service and preferences in addition to the
         * base-class injector.
         */
        private AboutActivity injectAboutActivity(AboutActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            AboutActivity_MembersInjector.injectDiagnosticService(instance, appComponentImpl.diagnosticService());
            AboutActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }
    }

    private static final class TerminalTokenActivitySubcomponentImpl implements ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent {

        private final TerminalTokenActivitySubcomponentImpl terminalTokenActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        TerminalTokenActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                TerminalTokenActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(TerminalTokenActivity activity) {
            injectTerminalTokenActivity(activity);
        }

        private TerminalTokenActivity injectTerminalTokenActivity(
                TerminalTokenActivity instance) {

            // Only the base-class injector is set. This activity receives no other members from
            // this class, so any dependency it declares must also be added here.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private static final class UserAndTaskMapActivitySubcomponentImpl implements ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent {

        private final UserAndTaskMapActivitySubcomponentImpl userAndTaskMapActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        UserAndTaskMapActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                UserAndTaskMapActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(UserAndTaskMapActivity activity) {
            injectUserAndTaskMapActivity(activity);
        }

        /**
         * The map activity receives the largest set of members after the recording action
         * activity. Task service, location listener, preferences and view model factory come
         * through providers, while the DAOs and permission service come from app component
         * methods.
         */
        private UserAndTaskMapActivity injectUserAndTaskMapActivity(UserAndTaskMapActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            UserAndTaskMapActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            UserAndTaskMapActivity_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
            UserAndTaskMapActivity_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
            UserAndTaskMapActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            // Unlike every other member set in this class, SharingService does not come from the
            // app component. sharingService() below builds a fresh one on each injection, so every
            // map activity instance gets its own SharingService.
            UserAndTaskMapActivity_MembersInjector.injectSharingService(instance, sharingService());
            return instance;
        }

        /**
         * Returns a new SharingService on every call, built with the preferences object the app
         * component's provider returns at that moment. Nothing caches the result, so two calls
         * give two separate instances.
         */
        SharingService sharingService() {
            return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
        }
    }

    private static final class PermissionOnboardingActivitySubcomponentImpl implements ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent {

        private final PermissionOnboardingActivitySubcomponentImpl permissionOnboardingActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PermissionOnboardingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PermissionOnboardingActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PermissionOnboardingActivity activity) {
            injectPermissionOnboardingActivity(activity);
        }

        private PermissionOnboardingActivity injectPermissionOnboardingActivity(
                PermissionOnboardingActivity instance) {

            // The location listener is taken from the app component's provider. This is the same
            // source the map and preferences activities use, so all three get whatever instance
            // that provider hands out.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            PermissionOnboardingActivity_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
            PermissionOnboardingActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            PermissionOnboardingActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class PermissionRationaleActivitySubcomponentImpl implements ActivityBuilder_BindPermissionRationaleActivity.PermissionRationaleActivitySubcomponent {

        private final PermissionRationaleActivitySubcomponentImpl permissionRationaleActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PermissionRationaleActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PermissionRationaleActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PermissionRationaleActivity activity) {
            injectPermissionRationaleActivity(activity);
        }

        private PermissionRationaleActivity injectPermissionRationaleActivity(
                PermissionRationaleActivity instance) {

            // As with the terminal token activity, only the base-class injector is set. Anything
            // else the activity needs has to be obtained elsewhere or added here.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private static final class PreferencesActivitySubcomponentImpl implements ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent {

        private final PreferencesActivitySubcomponentImpl preferencesActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PreferencesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PreferencesActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PreferencesActivity activity) {
            injectPreferencesActivity(activity);
        }

        /**
         * Preferences are set before the notification, message and location-based reminder
         * services. All of them are plain field assignments, so their order only matters if the
         * setters themselves depend on each other.
         */
        private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            PreferencesActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            PreferencesActivity_MembersInjector.injectNotificationController(instance, appComponentImpl.notificationController());
            PreferencesActivity_MembersInjector.injectTimrMessageService(instance, appComponentImpl.timrMessageService());
            PreferencesActivity_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
            PreferencesActivity_MembersInjector.injectLocationBasedReminderService(instance, appComponentImpl.locationBasedReminderService());
            PreferencesActivity_MembersInjector.injectTaskService(instance, (TaskService) appComponentImpl.taskServiceProvider.get());
            PreferencesActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            PreferencesActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class SetupWizardActivitySubcomponentImpl implements ActivityBuilder_BindSetupWizardActivity.SetupWizardActivitySubcomponent {

        private final SetupWizardActivitySubcomponentImpl setupWizardActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        SetupWizardActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                SetupWizardActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(SetupWizardActivity activity) {
            injectSetupWizardActivity(activity);
        }

        private SetupWizardActivity injectSetupWizardActivity(SetupWizardActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The setup wizard receives only the view model factory besides the base-class
            // injector. It comes from the same provider the presence board, group selection and
            // map activities use.
            SetupWizardActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class PresenceBoardFilterActivitySubcomponentImpl implements ActivityBuilder_BindPresenceBoardFilterActivity.PresenceBoardFilterActivitySubcomponent {

        private final PresenceBoardFilterActivitySubcomponentImpl presenceBoardFilterActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PresenceBoardFilterActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PresenceBoardFilterActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PresenceBoardFilterActivity activity) {
            injectPresenceBoardFilterActivity(activity);
        }

        private PresenceBoardFilterActivity injectPresenceBoardFilterActivity(
                PresenceBoardFilterActivity instance) {

            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The filter screen gets the view model factory, preferences and analytics service.
            // Each is read from the app component when inject runs.
            PresenceBoardFilterActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            PresenceBoardFilterActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            PresenceBoardFilterActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class PayrollPreviewActivitySubcomponentImpl implements ActivityBuilder_BindPayrollPreviewActivity.PayrollPreviewActivitySubcomponent {

        private final PayrollPreviewActivitySubcomponentImpl payrollPreviewActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PayrollPreviewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PayrollPreviewActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PayrollPreviewActivity activity) {
            injectPayrollPreviewActivity(activity);
        }

        private PayrollPreviewActivity injectPayrollPreviewActivity(
                PayrollPreviewActivity instance) {

            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The payroll preview receives only the analytics service beyond the base-class
            // injector.
            PayrollPreviewActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class GroupSelectionActivitySubcomponentImpl implements ActivityBuilder_BindGroupSelectionActivity.GroupSelectionActivitySubcomponent {

        private final GroupSelectionActivitySubcomponentImpl groupSelectionActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        GroupSelectionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                GroupSelectionActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(GroupSelectionActivity activity) {
            injectGroupSelectionActivity(activity);
        }

        private GroupSelectionActivity injectGroupSelectionActivity(GroupSelectionActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Group selection receives only the view model factory beyond the base-class injector.
            GroupSelectionActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Fills a LoginActivity's view-model factory, changelog builder and preferences.
     */
    private static final class LoginActivitySubcomponentImpl implements ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent {
        private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl, LoginActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Only members that LoginActivity_MembersInjector exposes are set. The changelog builder
         * is requested fresh from the app component on each injection.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Cast to the androidx interface only. Any ViewModelProvider.Factory from the shared
            // provider satisfies this activity.
            LoginActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            LoginActivity_MembersInjector.injectChangelogBuilder(instance, appComponentImpl.changelogBuilder());
            LoginActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }
    }

    private static final class WelcomeActivitySubcomponentImpl implements ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent {
        private final WelcomeActivitySubcomponentImpl welcomeActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(WelcomeActivity activity) {
            injectWelcomeActivity(activity);
        }

        WelcomeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, WelcomeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * WelcomeActivity receives only the common DaggerAppCompatActivity_MembersInjector.injectAndroidInjector step and has no members of its own.
         */
        private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private static final class ScannerActivitySubcomponentImpl implements ActivityBuilder_BindScannerActivity.ScannerActivitySubcomponent {
        private final ScannerActivitySubcomponentImpl scannerActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(ScannerActivity activity) {
            injectScannerActivity(activity);
        }

        ScannerActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ScannerActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * ScannerActivity receives only the common step. Adding a member to it means adding a call
         * here after that step.
         */
        private ScannerActivity injectScannerActivity(ScannerActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private static final class VenuesListActivitySubcomponentImpl implements ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent {
        private final VenuesListActivitySubcomponentImpl venuesListActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(VenuesListActivity activity) {
            injectVenuesListActivity(activity);
        }

        VenuesListActivitySubcomponentImpl(AppComponentImpl appComponentImpl, VenuesListActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the view-model factory and the analytics service, in that order, after the common
         * step.
         */
        private VenuesListActivity injectVenuesListActivity(VenuesListActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Same concrete ViewModelFactory cast as TaskDetailActivity. The same
            // ClassCastException risk applies if the provider's type changes.
            VenuesListActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            VenuesListActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class VenueDetailActivitySubcomponentImpl implements ActivityBuilder_BindVenueDetailActivity.VenueDetailActivitySubcomponent {
        private final VenueDetailActivitySubcomponentImpl venueDetailActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(VenueDetailActivity activity) {
            injectVenueDetailActivity(activity);
        }

        VenueDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl, VenueDetailActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * VenueDetailActivity needs only the view-model factory beyond the common step.
         */
        private VenueDetailActivity injectVenueDetailActivity(VenueDetailActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            VenueDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class TaskSelectionSettingsActivitySubcomponentImpl implements ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent {
        private final TaskSelectionSettingsActivitySubcomponentImpl taskSelectionSettingsActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(TaskSelectionSettingsActivity activity) {
            injectTaskSelectionSettingsActivity(activity);
        }

        TaskSelectionSettingsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                TaskSelectionSettingsActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets only preferences. This activity takes no view-model factory.
         */
        private TaskSelectionSettingsActivity injectTaskSelectionSettingsActivity(
                TaskSelectionSettingsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Preferences come from the shared provider, the same source every other activity here
            // uses.
            TaskSelectionSettingsActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }
    }

    private static final class EditDriveLogActivitySubcomponentImpl implements ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent {
        private final EditDriveLogActivitySubcomponentImpl editDriveLogActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(EditDriveLogActivity activity) {
            injectEditDriveLogActivity(activity);
        }

        EditDriveLogActivitySubcomponentImpl(AppComponentImpl appComponentImpl, EditDriveLogActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets five members. Each member's value comes from the app component; none is created by
         * this subcomponent.
         */
        private EditDriveLogActivity injectEditDriveLogActivity(EditDriveLogActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Requires the concrete ViewModelFactory type, like the other editing screens.
            EditDriveLogActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            EditDriveLogActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            EditDriveLogActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            EditDriveLogActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            EditDriveLogActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }
    }

    private static final class EditProjectTimeActivitySubcomponentImpl implements ActivityBuilder_BindEditProjectTimeActivity.EditProjectTimeActivitySubcomponent {
        private final EditProjectTimeActivitySubcomponentImpl editProjectTimeActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(EditProjectTimeActivity activity) {
            injectEditProjectTimeActivity(activity);
        }

        EditProjectTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, EditProjectTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Same member set as the drive-log editor, but analytics is injected before preferences.
         * Each call only assigns a field, so the order has no effect between them.
         */
        private EditProjectTimeActivity injectEditProjectTimeActivity(EditProjectTimeActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            EditProjectTimeActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            EditProjectTimeActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            EditProjectTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            EditProjectTimeActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            EditProjectTimeActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }
    }

    private static final class EditWorkingTimeActivitySubcomponentImpl implements ActivityBuilder_BindEditWorkingTimeActivity.EditWorkingTimeActivitySubcomponent {
        private final EditWorkingTimeActivitySubcomponentImpl editWorkingTimeActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(EditWorkingTimeActivity activity) {
            injectEditWorkingTimeActivity(activity);
        }

        EditWorkingTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, EditWorkingTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Unlike the other two editors, this one takes no Preferences.
         */
        private EditWorkingTimeActivity injectEditWorkingTimeActivity(EditWorkingTimeActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            EditWorkingTimeActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            EditWorkingTimeActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            EditWorkingTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            EditWorkingTimeActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }
    }

    private static final class ConnectActivitySubcomponentImpl implements ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent {
        private final ConnectActivitySubcomponentImpl connectActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(ConnectActivity activity) {
            injectConnectActivity(activity);
        }

        ConnectActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ConnectActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets analytics and preferences only; no view-model factory is injected.
         */
        private ConnectActivity injectConnectActivity(ConnectActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            ConnectActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            ConnectActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }
    }

    private static final class SignupActivitySubcomponentImpl implements ActivityBuilder_BindSignupActivity.SignupActivitySubcomponent {
        private final SignupActivitySubcomponentImpl signupActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(SignupActivity activity) {
            injectSignupActivity(activity);
        }

        SignupActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SignupActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the single view-model factory member through injectViewModeFactory, which takes the
         * androidx interface type.
         */
        private SignupActivity injectSignupActivity(SignupActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The cast is to ViewModelProvider.Factory, so the shared provider's object only has
            // to implement that interface for this line.
            SignupActivity_MembersInjector.injectViewModeFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class SplashScreenActivitySubcomponentImpl implements ActivityBuilder_BindSplashScreenActivity.SplashScreenActivitySubcomponent {
        private final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(SplashScreenActivity activity) {
            injectSplashScreenActivity(activity);
        }

        SplashScreenActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashScreenActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Besides analytics and preferences, this is one of the two activities that also receive a
         * DAO.
         */
        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            SplashScreenActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            SplashScreenActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            // The task DAO is requested from the app component on each injection. Whether it is
            // the same object every time depends on that method, not on this subcomponent.
            SplashScreenActivity_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
            return instance;
        }
    }

    private static final class ValidationInfoActivitySubcomponentImpl implements ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent {
        private final ValidationInfoActivitySubcomponentImpl validationInfoActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(ValidationInfoActivity activity) {
            injectValidationInfoActivity(activity);
        }

        ValidationInfoActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ValidationInfoActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * ValidationInfoActivity receives only the common DaggerAppCompatActivity_MembersInjector.injectAndroidInjector step.
         */
        private ValidationInfoActivity injectValidationInfoActivity(ValidationInfoActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private static final class WorkingTimeValidationsActivitySubcomponentImpl implements ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent {
        private final WorkingTimeValidationsActivitySubcomponentImpl workingTimeValidationsActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(WorkingTimeValidationsActivity activity) {
            injectWorkingTimeValidationsActivity(activity);
        }

        WorkingTimeValidationsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                WorkingTimeValidationsActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the view-model factory, analytics and the permission service after the common step.
         */
        private WorkingTimeValidationsActivity injectWorkingTimeValidationsActivity(
                WorkingTimeValidationsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Cast to the androidx interface, so a concrete ViewModelFactory is not required here.
            WorkingTimeValidationsActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            WorkingTimeValidationsActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            WorkingTimeValidationsActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }
    }

    private static final class TimeAccountDetailActivitySubcomponentImpl implements ActivityBuilder_BindTimeAccountDetailActivity.TimeAccountDetailActivitySubcomponent {
        private final TimeAccountDetailActivitySubcomponentImpl timeAccountDetailActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        public void inject(TimeAccountDetailActivity activity) {
            injectTimeAccountDetailActivity(activity);
        }

        TimeAccountDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl, TimeAccountDetailActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * TimeAccountDetailActivity needs only the view-model factory beyond the common step.
         */
        private TimeAccountDetailActivity injectTimeAccountDetailActivity(TimeAccountDetailActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Cast to ViewModelProvider.Factory. This is the weakest type requirement placed on
            // the shared provider in this file.
            TimeAccountDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

  /**
   * Subcomponent for TimeAccountsOverviewActivity. Every dependency it injects is resolved from
   * the shared AppComponentImpl passed to the constructor.
   */
  private static final class TimeAccountsOverviewActivitySubcomponentImpl implements ActivityBuilder_BindTimeAccountsOverviewActivity.TimeAccountsOverviewActivitySubcomponent {
    private final TimeAccountsOverviewActivitySubcomponentImpl timeAccountsOverviewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The activity argument is accepted but never stored. The subcomponent keeps only the parent
     * component, so it holds no reference to the activity after construction.
     */
    TimeAccountsOverviewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        TimeAccountsOverviewActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(TimeAccountsOverviewActivity activity) {
      injectTimeAccountsOverviewActivity(activity);
    }

    /**
     * Sets all injectable members on the given activity and returns that same instance. inject
     * discards the returned value.
     */
    private TimeAccountsOverviewActivity injectTimeAccountsOverviewActivity(
        TimeAccountsOverviewActivity instance) {
      // Every injection method in this class makes this call first, passing the dispatching
      // injector from AppComponentImpl, before any activity-specific member is set.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // (ViewModelProvider.Factory) viewModelFactoryProvider.get() is called once per injection. Whether repeated injections
      // receive the same factory depends on how that provider is scoped.
      TimeAccountsOverviewActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      TimeAccountsOverviewActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      return instance;
    }
  }

  /**
   * Subcomponent for RecentNotesActivity. It injects the project time and analytics services but
   * no view model factory.
   */
  private static final class RecentNotesActivitySubcomponentImpl implements ActivityBuilder_BindRecentNotesActivity.RecentNotesActivitySubcomponent {
    private final RecentNotesActivitySubcomponentImpl recentNotesActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    RecentNotesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        RecentNotesActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(RecentNotesActivity activity) {
      injectRecentNotesActivity(activity);
    }

    /**
     * Project time and analytics services are taken through AppComponentImpl accessor methods, not
     * through provider fields.
     */
    private RecentNotesActivity injectRecentNotesActivity(RecentNotesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      RecentNotesActivity_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
      RecentNotesActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  /**
   * Subcomponent for WorkingTimeDateSpanEditActivity. Apart from the common dispatching call, the
   * only member it injects is the view model factory.
   */
  private static final class WorkingTimeDateSpanEditActivitySubcomponentImpl implements ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent {
    private final WorkingTimeDateSpanEditActivitySubcomponentImpl workingTimeDateSpanEditActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WorkingTimeDateSpanEditActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeDateSpanEditActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WorkingTimeDateSpanEditActivity activity) {
      injectWorkingTimeDateSpanEditActivity(activity);
    }

    private WorkingTimeDateSpanEditActivity injectWorkingTimeDateSpanEditActivity(
        WorkingTimeDateSpanEditActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeDateSpanEditActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for WorkingTimeDateSpanDetailActivity. It injects only the view model factory
   * beyond the common dispatching call.
   */
  private static final class WorkingTimeDateSpanDetailActivitySubcomponentImpl implements ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent {
    private final WorkingTimeDateSpanDetailActivitySubcomponentImpl workingTimeDateSpanDetailActivitySubcomponentImpl =
        this;

    private final AppComponentImpl appComponentImpl;

    WorkingTimeDateSpanDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeDateSpanDetailActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WorkingTimeDateSpanDetailActivity activity) {
      injectWorkingTimeDateSpanDetailActivity(activity);
    }

    private WorkingTimeDateSpanDetailActivity injectWorkingTimeDateSpanDetailActivity(
        WorkingTimeDateSpanDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeDateSpanDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for WorkingTimeRequestEditActivity. It implements the subcomponent interface
   * declared in ActivityBuilder_BindRecordingEditActivity, whose name differs from the activity it
   * binds.
   */
  private static final class WorkingTimeRequestEditActivitySubcomponentImpl implements ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent {
    private final WorkingTimeRequestEditActivitySubcomponentImpl workingTimeRequestEditActivitySubcomponentImpl =
        this;

    private final AppComponentImpl appComponentImpl;

    WorkingTimeRequestEditActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeRequestEditActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WorkingTimeRequestEditActivity activity) {
      injectWorkingTimeRequestEditActivity(activity);
    }

    private WorkingTimeRequestEditActivity injectWorkingTimeRequestEditActivity(
        WorkingTimeRequestEditActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeRequestEditActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for WorkingTimeRequestDetailActivity. It implements the subcomponent interface
   * declared in ActivityBuilder_BindRecordingDetailActivity.
   */
  private static final class WorkingTimeRequestDetailActivitySubcomponentImpl implements ActivityBuilder_BindRecordingDetailActivity.WorkingTimeRequestDetailActivitySubcomponent {
    private final WorkingTimeRequestDetailActivitySubcomponentImpl workingTimeRequestDetailActivitySubcomponentImpl =
        this;

    private final AppComponentImpl appComponentImpl;

    WorkingTimeRequestDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkingTimeRequestDetailActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WorkingTimeRequestDetailActivity activity) {
      injectWorkingTimeRequestDetailActivity(activity);
    }

    private WorkingTimeRequestDetailActivity injectWorkingTimeRequestDetailActivity(
        WorkingTimeRequestDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeRequestDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for AppUpgradeActivity. It injects the database helper, sync service and
   * preferences.
   */
  private static final class AppUpgradeActivitySubcomponentImpl implements ActivityBuilder_BindAppUpgradeActivity.AppUpgradeActivitySubcomponent {
    private final AppUpgradeActivitySubcomponentImpl appUpgradeActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    AppUpgradeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        AppUpgradeActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(AppUpgradeActivity activity) {
      injectAppUpgradeActivity(activity);
    }

    /**
     * The database helper and preferences come from provider fields, while the sync service comes
     * from an accessor method on AppComponentImpl.
     */
    private AppUpgradeActivity injectAppUpgradeActivity(AppUpgradeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      AppUpgradeActivity_MembersInjector.injectDatabaseHelper(instance, (DatabaseHelper) appComponentImpl.databaseHelperProvider.get());
      AppUpgradeActivity_MembersInjector.injectSyncService(instance, appComponentImpl.syncService());
      AppUpgradeActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for StaticReportActivity. It is the only subcomponent here that builds objects of
   * its own, a ChartHelper and a RecordAdapter, rather than only passing through parent bindings.
   */
  private static final class StaticReportActivitySubcomponentImpl implements ActivityBuilder_BindStaticReportActivity.StaticReportActivitySubcomponent {
    private final StaticReportActivitySubcomponentImpl staticReportActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    StaticReportActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        StaticReportActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(StaticReportActivity activity) {
      injectStaticReportActivity(activity);
    }

    /**
     * Sets the view model factory and the record adapter on the activity, after the common
     * dispatching-injector call. Returns the same instance it was given.
     */
    private StaticReportActivity injectStaticReportActivity(StaticReportActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      StaticReportActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      // The adapter is built by this subcomponent rather than taken from AppComponentImpl. Each
      // injection hands the activity a newly constructed adapter.
      StaticReportActivity_MembersInjector.injectRecordedEntriesAdapter(instance, recordAdapter());
      return instance;
    }

    /**
     * Builds a new ChartHelper on every call. It uses the context that AppComponentImpl supplies,
     * not the activity being injected, so the helper holds no reference to a StaticReportActivity.
     */
    ChartHelper chartHelper() {
      return new ChartHelper(appComponentImpl.context());
    }

    /**
     * Returns a fresh RecordAdapter, with its own ChartHelper, on every call. Two
     * StaticReportActivity instances therefore never share an adapter. The color helper and
     * permission service come from AppComponentImpl.
     */
    RecordAdapter recordAdapter() {
      return new RecordAdapter(appComponentImpl.colorHelper(), chartHelper(), appComponentImpl.permissionService());
    }
  }

  /**
   * Subcomponent for MultiSelectionActivity. It injects only the view model factory beyond the
   * common dispatching call.
   */
  private static final class MultiSelectionActivitySubcomponentImpl implements ActivityBuilder_BindMultiSelectionActivity.MultiSelectionActivitySubcomponent {
    private final MultiSelectionActivitySubcomponentImpl multiSelectionActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    MultiSelectionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MultiSelectionActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(MultiSelectionActivity activity) {
      injectMultiSelectionActivity(activity);
    }

    private MultiSelectionActivity injectMultiSelectionActivity(MultiSelectionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MultiSelectionActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ReportFilterActivity. Its interface is declared in
   * ActivityBuilder_BindFilterActivity.
   */
  private static final class ReportFilterActivitySubcomponentImpl implements ActivityBuilder_BindFilterActivity.ReportFilterActivitySubcomponent {
    private final ReportFilterActivitySubcomponentImpl reportFilterActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ReportFilterActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ReportFilterActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ReportFilterActivity activity) {
      injectReportFilterActivity(activity);
    }

    /**
     * Injects the view model factory, user service, preferences and analytics service, each
     * resolved from AppComponentImpl at the time of the call.
     */
    private ReportFilterActivity injectReportFilterActivity(ReportFilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ReportFilterActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      ReportFilterActivity_MembersInjector.injectUserService(instance, appComponentImpl.userService());
      ReportFilterActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      ReportFilterActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  /**
   * Subcomponent for InfoScreenActivity. It injects only the view model factory beyond the common
   * dispatching call.
   */
  private static final class InfoScreenActivitySubcomponentImpl implements ActivityBuilder_BindInfoScreenActivity.InfoScreenActivitySubcomponent {
    private final InfoScreenActivitySubcomponentImpl infoScreenActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    InfoScreenActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        InfoScreenActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(InfoScreenActivity activity) {
      injectInfoScreenActivity(activity);
    }

    private InfoScreenActivity injectInfoScreenActivity(InfoScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      InfoScreenActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for AccountVerificationActivity. It is the only one here that receives a
   * changelog builder.
   */
  private static final class AccountVerificationActivitySubcomponentImpl implements ActivityBuilder_BindAccountVerificationActivity.AccountVerificationActivitySubcomponent {
    private final AccountVerificationActivitySubcomponentImpl accountVerificationActivitySubcomponentImpl =
        this;

    private final AppComponentImpl appComponentImpl;

    AccountVerificationActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        AccountVerificationActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(AccountVerificationActivity activity) {
      injectAccountVerificationActivity(activity);
    }

    /**
     * The analytics service and preferences are set before the view model factory. Each member is
     * set by a separate injector call, so every value is resolved independently.
     */
    private AccountVerificationActivity injectAccountVerificationActivity(
        AccountVerificationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      AccountVerificationActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      AccountVerificationActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      AccountVerificationActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      AccountVerificationActivity_MembersInjector.injectChangelogBuilder(instance, appComponentImpl.changelogBuilder());
      return instance;
    }
  }

  /**
   * Subcomponent for RecordingAddActivity. It shares the local broadcast manager binding with
   * TimeAccountsOverviewActivity.
   */
  private static final class RecordingAddActivitySubcomponentImpl implements ActivityBuilder_BindRecordingAddActivity.RecordingAddActivitySubcomponent {
    private final RecordingAddActivitySubcomponentImpl recordingAddActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    RecordingAddActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        RecordingAddActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(RecordingAddActivity activity) {
      injectRecordingAddActivity(activity);
    }

    /**
     * Injects the view model factory, local broadcast manager, analytics service and preferences,
     * each obtained from AppComponentImpl on every call.
     */
    private RecordingAddActivity injectRecordingAddActivity(RecordingAddActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      RecordingAddActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      RecordingAddActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      RecordingAddActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      RecordingAddActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for DriveLogReportDetailActivity. Its mappers are fetched through MappingModule
   * factories instead of AppComponentImpl accessors.
   */
  private static final class DriveLogReportDetailActivitySubcomponentImpl implements ActivityBuilder_BindDriveLogReportDetailActivity.DriveLogReportDetailActivitySubcomponent {
    private final DriveLogReportDetailActivitySubcomponentImpl driveLogReportDetailActivitySubcomponentImpl =
        this;

    private final AppComponentImpl appComponentImpl;

    DriveLogReportDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        DriveLogReportDetailActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(DriveLogReportDetailActivity activity) {
      injectDriveLogReportDetailActivity(activity);
    }

    /**
     * Injects the color helper, view model factory and both mappers. Only the mappers are resolved
     * through module factory calls here; the others come straight from AppComponentImpl.
     */
    private DriveLogReportDetailActivity injectDriveLogReportDetailActivity(
        DriveLogReportDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      DriveLogReportDetailActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      DriveLogReportDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
      // The car mapper comes from MappingModule_ProvideCarMapperFactory, using the mapping module
      // held by AppComponentImpl. This runs on every injection; whether each call yields a new
      // mapper is decided by that module.
      DriveLogReportDetailActivity_MembersInjector.injectCarMapper(instance, MappingModule_ProvideCarMapperFactory.provideCarMapper(AppComponentImpl.getMappingModule(appComponentImpl)));
      // Goes through the same mapping module instance as the car mapper above.
      DriveLogReportDetailActivity_MembersInjector.injectDriveLogCategoryMapper(instance, MappingModule_ProvideDriveLogCategoryMapperFactory.provideDriveLogCategoryMapper(AppComponentImpl.getMappingModule(appComponentImpl)));
      return instance;
    }
  }

  /**
   * Subcomponent for ProjectTimeReportDetailActivity. Like the others, it keeps only the parent
   * component from its constructor arguments.
   *
   * Injects ProjectTimeReportDetailActivity. Unlike the working-time report activity, it also
   * receives a colour helper and a task mapper.
   */
  private static final class ProjectTimeReportDetailActivitySubcomponentImpl implements ActivityBuilder_BindProjectTimeReportDetailActivity.ProjectTimeReportDetailActivitySubcomponent {
    private final ProjectTimeReportDetailActivitySubcomponentImpl projectTimeReportDetailActivitySubcomponentImpl =
        this;

    private final AppComponentImpl appComponentImpl;

    ProjectTimeReportDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ProjectTimeReportDetailActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ProjectTimeReportDetailActivity activity) {
      injectProjectTimeReportDetailActivity(activity);
    }

        private ProjectTimeReportDetailActivity injectProjectTimeReportDetailActivity(
                ProjectTimeReportDetailActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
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
            implements ActivityBuilder_BindWorkingTimeReportDetailActivity.WorkingTimeReportDetailActivitySubcomponent {
        private final WorkingTimeReportDetailActivitySubcomponentImpl workingTimeReportDetailActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        WorkingTimeReportDetailActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                WorkingTimeReportDetailActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(WorkingTimeReportDetailActivity activity) {
            injectWorkingTimeReportDetailActivity(activity);
        }

        /**
         * Sets only the view model factory and the analytics service after DaggerAppCompatActivity_MembersInjector.injectAndroidInjector. The
         * working-time report does not receive the colour helper or task mapper that the
         * project-time report gets.
         */
        private WorkingTimeReportDetailActivity injectWorkingTimeReportDetailActivity(
                WorkingTimeReportDetailActivity instance){
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            WorkingTimeReportDetailActivity_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            WorkingTimeReportDetailActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl
                    .analyticsService());
            return instance;
        }
    }

    private static final class HomeActivitySubcomponentImpl
            implements ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent {
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Only the app component is kept. Every dependency below is looked up through it when
         * inject runs.
         */
        HomeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, HomeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(HomeActivity activity) {
            injectHomeActivity(activity);
        }

        private HomeActivity injectHomeActivity(HomeActivity instance) {
            // In every inject method here, DaggerAppCompatActivity_MembersInjector.injectAndroidInjector is called first, with the dispatching
            // injector. Only after that are the activity-specific members set. New members go
            // after this call to keep that order.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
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
            implements ActivityBuilder_BindTaskSelectionActivity.TaskSelectionActivitySubcomponent {
        private final TaskSelectionActivitySubcomponentImpl taskSelectionActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        TaskSelectionActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                TaskSelectionActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(TaskSelectionActivity activity) {
            injectTaskSelectionActivity(activity);
        }

        /**
         * The view model factory is the only member set here after DaggerAppCompatActivity_MembersInjector.injectAndroidInjector.
         */
        private TaskSelectionActivity injectTaskSelectionActivity(TaskSelectionActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            TaskSelectionActivity_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class SyncStatusActivitySubcomponentImpl
            implements ActivityBuilder_BindSyncStatusActivity.SyncStatusActivitySubcomponent {
        private final SyncStatusActivitySubcomponentImpl syncStatusActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        SyncStatusActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                SyncStatusActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(SyncStatusActivity activity) {
            injectSyncStatusActivity(activity);
        }

        private SyncStatusActivity injectSyncStatusActivity(SyncStatusActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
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
            implements ActivityBuilder_BindAddWidgetActivity.AddWidgetActivitySubcomponent {
        private final AddWidgetActivitySubcomponentImpl addWidgetActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        AddWidgetActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                AddWidgetActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(AddWidgetActivity activity) {
            injectAddWidgetActivity(activity);
        }

        /**
         * Every member here comes directly from appComponentImpl. This subcomponent builds no
         * objects of its own.
         */
        private AddWidgetActivity injectAddWidgetActivity(AddWidgetActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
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
            implements ActivityBuilder_BindLoggedInAsActivity.LoggedInAsActivitySubcomponent {
        private final LoggedInAsActivitySubcomponentImpl loggedInAsActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        LoggedInAsActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                LoggedInAsActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(LoggedInAsActivity activity) {
            injectLoggedInAsActivity(activity);
        }

        private LoggedInAsActivity injectLoggedInAsActivity(LoggedInAsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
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
            implements ActivityBuilder_BindWorkingTimeTypeSelectionActivity.WorkingTimeTypeSelectionActivitySubcomponent {
        private final WorkingTimeTypeSelectionActivitySubcomponentImpl workingTimeTypeSelectionActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        WorkingTimeTypeSelectionActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                WorkingTimeTypeSelectionActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        public void inject(WorkingTimeTypeSelectionActivity activity) {
            injectWorkingTimeTypeSelectionActivity(activity);
        }

        /**
         * Only the colour helper is set after DaggerAppCompatActivity_MembersInjector.injectAndroidInjector. No view model factory is injected into
         * this activity.
         */
        private WorkingTimeTypeSelectionActivity injectWorkingTimeTypeSelectionActivity(
                WorkingTimeTypeSelectionActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
                    .dispatchingAndroidInjectorOfObject());
            WorkingTimeTypeSelectionActivity_MembersInjector.injectColorHelper(instance,
                    appComponentImpl.colorHelper());
            return instance;
        }
    }

    private static final class WorkingAndProjectTimeActivitySubcomponentImpl
            implements ActivityBuilder_BindWorkingAndProjectTimeActivity.WorkingAndProjectTimeActivitySubcomponent {
        private final WorkingAndProjectTimeActivitySubcomponentImpl workingAndProjectTimeActivitySubcomponentImpl =
                this;

        private final AppComponentImpl appComponentImpl;

        WorkingAndProjectTimeActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl,
                WorkingAndProjectTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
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
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl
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

        WorkingTimeService workingTimeService() {
            WorkingTimeService service;
            // The fifteen arguments are positional and must follow WorkingTimeService's
            // constructor parameter order exactly. Several are DAOs, so a reordering that still
            // type-checks would wire the wrong store into a slot.
            service = new WorkingTimeService(databaseManager(), appComponentImpl.workingTimeDao(), appComponentImpl.projectTimeDao(), appComponentImpl.driveLogDao(), appComponentImpl.projectTimeReducedEntryDao(), appComponentImpl.workingTimeReducedEntryDao(), appComponentImpl.carDao(), lastUsedInfoService(), appComponentImpl.analyticsService(), appComponentImpl.workingTimeTypeDao(), timrMessageService(), (Preferences) appComponentImpl.preferencesProvider.get(), appComponentImpl.locationBasedReminderService(), appComponentImpl.permissionService(), appComponentImpl.workingTimeActionLocationDao());
            return service;
        }
    }

    /**
     * Injects one DriveLogActivity. The activity passed to the constructor is not stored, so the
     * subcomponent keeps no per-activity state beyond the app component reference.
     */
    private static final class DriveLogActivitySubcomponentImpl implements ActivityBuilder_BindDriveLogActivity.DriveLogActivitySubcomponent {
        private final DriveLogActivitySubcomponentImpl driveLogActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Fields are written into the given instance in place. The helper's return value is not
         * used here.
         */
        public void inject(DriveLogActivity driveLogActivity) {
            injectDriveLogActivity(driveLogActivity);
        }

        DriveLogActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                                         DriveLogActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Each call builds a new DriveLogService chain. Injecting the same activity twice replaces
         * its fields with fresh instances rather than reusing the first ones.
         */
        private DriveLogActivity injectDriveLogActivity(DriveLogActivity instance) {
            // hands the app-wide dispatching injector to the activity's base class
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            DriveLogActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // driveLogService() also creates a new DatabaseManager and LastUsedInfoService
            // underneath, so no two injected activities share them through this path.
            DriveLogActivity_MembersInjector.injectDriveLogService(instance, driveLogService());
            // Read from the provider at injection time. The activity gets whatever instance the
            // provider yields at that moment.
            DriveLogActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

        /**
         * A new DatabaseManager on every call, not cached in this subcomponent. The fourteen
         * arguments are positional and follow the constructor's order, and several are custom
         * field definition DAOs that sit next to each other.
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
                    appComponentImpl.projectTimeDao()
            );
        }

        /**
         * A new DriveLogService per call, with its own DatabaseManager and LastUsedInfoService.
         * Unlike ProjectTimeService it takes driveLogCategoryDao and no location based reminder
         * service.
         */
        DriveLogService driveLogService() {
            return new DriveLogService(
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
                    appComponentImpl.driveLogCategoryDao(),
                    appComponentImpl.permissionService()
            );
        }

        /**
         * Each call wraps the app component's lastUsedInfoDao in a new LastUsedInfoService, so
         * callers in this subcomponent never receive the same instance twice.
         */
        LastUsedInfoService lastUsedInfoService() {
            return new LastUsedInfoService(appComponentImpl.lastUsedInfoDao());
        }
    }

    /**
     * Injects one ProjectTimeActivity. It has the same shape as the drive log subcomponent, with
     * ProjectTimeService in place of DriveLogService. The activity argument is not kept.
     */
    private static final class ProjectTimeActivitySubcomponentImpl implements ActivityBuilder_BindProjectTimeActivity.ProjectTimeActivitySubcomponent {
        private final ProjectTimeActivitySubcomponentImpl projectTimeActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        public void inject(ProjectTimeActivity projectTimeActivity) {
            injectProjectTimeActivity(projectTimeActivity);
        }

        ProjectTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                                            ProjectTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        private ProjectTimeActivity injectProjectTimeActivity(ProjectTimeActivity instance) {
            // hands the app-wide dispatching injector to the activity's base class
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            ProjectTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // projectTimeService() creates a fresh DatabaseManager and LastUsedInfoService for
            // this activity alone.
            ProjectTimeActivity_MembersInjector.injectProjectTimeService(instance, projectTimeService());
            ProjectTimeActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

        /**
         * This builds the same DatabaseManager argument list as the other activity subcomponents.
         * A change to the DatabaseManager constructor has to be repeated in each copy.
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
                    appComponentImpl.projectTimeDao()
            );
        }

        LastUsedInfoService lastUsedInfoService() {
            return new LastUsedInfoService(appComponentImpl.lastUsedInfoDao());
        }

        /**
         * A new ProjectTimeService per call. It takes locationBasedReminderService and
         * permissionService from the app component, and its helpers are created fresh here.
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
                    appComponentImpl.permissionService()
            );
        }
    }

    /**
     * Injects one WorkingTimeActivity. Its service also needs a TimrMessageService, so this
     * subcomponent builds one in addition to the helpers the other activity subcomponents build.
     * The activity argument is not kept.
     */
    private static final class WorkingTimeActivitySubcomponentImpl implements ActivityBuilder_BindWorkingTimeActivity.WorkingTimeActivitySubcomponent {
        private final WorkingTimeActivitySubcomponentImpl workingTimeActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        public void inject(WorkingTimeActivity workingTimeActivity) {
            injectWorkingTimeActivity(workingTimeActivity);
        }

        WorkingTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                                            WorkingTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        private WorkingTimeActivity injectWorkingTimeActivity(WorkingTimeActivity instance) {
            // hands the app-wide dispatching injector to the activity's base class
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            WorkingTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // workingTimeService() creates three fresh helpers in one go: a DatabaseManager, a
            // LastUsedInfoService and a TimrMessageService.
            WorkingTimeActivity_MembersInjector.injectWorkingTimeService(instance, workingTimeService());
            WorkingTimeActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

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
                    appComponentImpl.projectTimeDao()
            );
        }

        LastUsedInfoService lastUsedInfoService() {
            return new LastUsedInfoService(appComponentImpl.lastUsedInfoDao());
        }

        /**
         * A new TimrMessageService per call, so each WorkingTimeService gets its own. Its eight
         * arguments are positional and follow the constructor's order.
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
                    appComponentImpl.workingTimeReducedEntryDao()
            );
        }

        /**
         * Only DatabaseManager, LastUsedInfoService and TimrMessageService are built locally.
         * Every other argument comes from the app component, and the order must match the
         * constructor's parameters.
         */
        WorkingTimeService workingTimeService() {
            WorkingTimeService service;
            service = new WorkingTimeService(databaseManager(), appComponentImpl.workingTimeDao(), appComponentImpl.projectTimeDao(), appComponentImpl.driveLogDao(), appComponentImpl.projectTimeReducedEntryDao(), appComponentImpl.workingTimeReducedEntryDao(), appComponentImpl.carDao(), lastUsedInfoService(), appComponentImpl.analyticsService(), appComponentImpl.workingTimeTypeDao(), timrMessageService(), (Preferences) appComponentImpl.preferencesProvider.get(), appComponentImpl.locationBasedReminderService(), appComponentImpl.permissionService(), appComponentImpl.workingTimeActionLocationDao());
            return service;
        }
    }

    /**
     * Creates one subcomponent per RecordingsActionWidgetReceiver instance. The factory itself
     * holds only the app component, so the same factory can serve every receiver.
     */
    private static final class RecordingsActionWidgetReceiverSubcomponentFactory implements WidgetBuilder_BindWidgetActionReceiver.RecordingsActionWidgetReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        /**
         * Private, yet still callable from the enclosing component because the class is nested
         * inside it.
         */
        private RecordingsActionWidgetReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public WidgetBuilder_BindWidgetActionReceiver.RecordingsActionWidgetReceiverSubcomponent create(RecordingsActionWidgetReceiver receiver) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException on null. A missing
            // receiver therefore fails here, at creation, rather than later inside the
            // subcomponent.
            Preconditions.checkNotNull(receiver);
            return new RecordingsActionWidgetReceiverSubcomponentImpl(appComponentImpl, receiver);
        }
    }

    /**
     * Same pattern as the widget action factory: a null check, then a new subcomponent bound to
     * this receiver.
     */
    private static final class RecordingsInfoWidgetReceiverSubcomponentFactory implements WidgetBuilder_BindRecordingsInfoWidgetReceiver.RecordingsInfoWidgetReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecordingsInfoWidgetReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public WidgetBuilder_BindRecordingsInfoWidgetReceiver.RecordingsInfoWidgetReceiverSubcomponent create(RecordingsInfoWidgetReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new RecordingsInfoWidgetReceiverSubcomponentImpl(appComponentImpl, receiver);
        }
    }

    /**
     * Each create call yields a separate subcomponent for the given FcmListenerService. A null
     * service is rejected before construction.
     */
    private static final class FcmListenerServiceSubcomponentFactory implements ServiceBuilder_BindFcmListenerService.FcmListenerServiceSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private FcmListenerServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindFcmListenerService.FcmListenerServiceSubcomponent create(FcmListenerService service) {
            Preconditions.checkNotNull(service);
            return new FcmListenerServiceSubcomponentImpl(appComponentImpl, service);
        }
    }

    private static final class NetworkChangedCallbackSubcomponentFactory implements ServiceBuilder_BindNetworkChangedCallback.NetworkChangedCallbackSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private NetworkChangedCallbackSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindNetworkChangedCallback.NetworkChangedCallbackSubcomponent create(NetworkChangedCallback callback) {
            Preconditions.checkNotNull(callback);
            return new NetworkChangedCallbackSubcomponentImpl(appComponentImpl, callback);
        }
    }

    /**
     * The worker is checked for null before its subcomponent is built. A separate subcomponent is
     * made for every worker instance passed in.
     */
    private static final class SyncWorkerSubcomponentFactory implements ServiceBuilder_BindSyncWorker.SyncWorkerSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SyncWorkerSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindSyncWorker.SyncWorkerSubcomponent create(SyncWorker worker) {
            Preconditions.checkNotNull(worker);
            return new SyncWorkerSubcomponentImpl(appComponentImpl, worker);
        }
    }

    private static final class RegisterDeviceForPushIntentServiceSubcomponentFactory implements ServiceBuilder_BindRegisterDeviceForPushIntentService.RegisterDeviceForPushIntentServiceSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RegisterDeviceForPushIntentServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindRegisterDeviceForPushIntentService.RegisterDeviceForPushIntentServiceSubcomponent create(RegisterDeviceForPushIntentService service) {
            Preconditions.checkNotNull(service);
            return new RegisterDeviceForPushIntentServiceSubcomponentImpl(appComponentImpl, service);
        }
    }

    /**
     * Each alarm receiver instance gets its own subcomponent. All of them share the single app
     * component passed in here.
     */
    private static final class NewlyAssignedTaskAlarmReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindNewTaskAlarmReceiver.NewlyAssignedTaskAlarmReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private NewlyAssignedTaskAlarmReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindNewTaskAlarmReceiver.NewlyAssignedTaskAlarmReceiverSubcomponent create(NewlyAssignedTaskAlarmReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new NewlyAssignedTaskAlarmReceiverSubcomponentImpl(appComponentImpl, receiver);
        }
    }

    private static final class RecordChangedReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindRecordChangedReceiver.RecordChangedReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecordChangedReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindRecordChangedReceiver.RecordChangedReceiverSubcomponent create(RecordChangedReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new RecordChangedReceiverSubcomponentImpl(appComponentImpl, receiver);
        }
    }

    private static final class LocationBasedGeofenceBroadcastReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver.LocationBasedGeofenceBroadcastReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private LocationBasedGeofenceBroadcastReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver.LocationBasedGeofenceBroadcastReceiverSubcomponent create(LocationBasedGeofenceBroadcastReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new LocationBasedGeofenceBroadcastReceiverSubcomponentImpl(appComponentImpl, receiver);
        }
    }

    private static final class BootCompletedReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindBootCompletedReceiver.BootCompletedReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private BootCompletedReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindBootCompletedReceiver.BootCompletedReceiverSubcomponent create(BootCompletedReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new BootCompletedReceiverSubcomponentImpl(appComponentImpl, receiver);
        }
    }

    private static final class TimrMessageAlarmReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver.TimrMessageAlarmReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TimrMessageAlarmReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver.TimrMessageAlarmReceiverSubcomponent create(TimrMessageAlarmReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new TimrMessageAlarmReceiverSubcomponentImpl(appComponentImpl, receiver);
        }
    }

    /**
     * Fragment factories follow the same rule as the receiver and service factories: null input
     * throws at create, and every call returns a new subcomponent.
     */
    private static final class CombinedNoProjectTimeRunningErrorFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment.CombinedNoProjectTimeRunningErrorFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private CombinedNoProjectTimeRunningErrorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment.CombinedNoProjectTimeRunningErrorFragmentSubcomponent create(CombinedNoProjectTimeRunningErrorFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    private static final class CombinedNoWorkingTimeRunningErrorFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment.CombinedNoWorkingTimeRunningErrorFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

    private CombinedNoWorkingTimeRunningErrorFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment.CombinedNoWorkingTimeRunningErrorFragmentSubcomponent create(
        CombinedNoWorkingTimeRunningErrorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl(appComponentImpl, instance);
    }
    }

  private static final class CombinedDriveLogFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedDriveLogFragment.CombinedDriveLogFragmentSubcomponent.Factory {
    /**
     * The constructor does not null-check this field, unlike the fragment passed to create. It is
     * non-null only if the enclosing class supplies a non-null component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * A private constructor means only the enclosing class can create this factory, so every
     * factory of this kind is tied to the component that made it.
     */
    private CombinedDriveLogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedDriveLogFragment.CombinedDriveLogFragmentSubcomponent create(
        CombinedDriveLogFragment instance) {
      // Rejects a null fragment with a NullPointerException before anything is built, so a
      // subcomponent is never constructed around a null instance.
      Preconditions.checkNotNull(instance);
      // Returns a new subcomponent on every call with no caching. Two calls for the same fragment
      // give two separate subcomponents, and each shares the one app component as its parent.
      return new CombinedDriveLogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Follows the same rules as the drive log factory: the fragment must be non-null, and each call
   * returns a fresh subcomponent.
   */
  private static final class CombinedRecordingFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedRecordingFragment.CombinedRecordingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRecordingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRecordingFragment.CombinedRecordingFragmentSubcomponent create(
        CombinedRecordingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedRecordingFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedStatusFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedStatusFragment.CombinedStatusFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedStatusFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedStatusFragment.CombinedStatusFragmentSubcomponent create(
        CombinedStatusFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedStatusFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedStartFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedStartFragment.CombinedStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedStartFragment.CombinedStartFragmentSubcomponent create(
        CombinedStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedRunningFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedRunningFragment.CombinedRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRunningFragment.CombinedRunningFragmentSubcomponent create(
        CombinedRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Bottom sheets go through the same factory shape as fragments. The argument type is the only
   * thing that differs.
   */
  private static final class CombinedRecordingSwitchBottomSheetSubcomponentFactory implements FragmentBuilder_BindCombinedRecordingSwitchBottomSheet.CombinedRecordingSwitchBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRecordingSwitchBottomSheetSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRecordingSwitchBottomSheet.CombinedRecordingSwitchBottomSheetSubcomponent create(
        CombinedRecordingSwitchBottomSheet instance) {
      // A null sheet fails here, before the subcomponent constructor runs.
      Preconditions.checkNotNull(instance);
      return new CombinedRecordingSwitchBottomSheetSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedRecordingStopBottomSheetSubcomponentFactory implements FragmentBuilder_BindCombinedRecordingStopBottomSheet.CombinedRecordingStopBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRecordingStopBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRecordingStopBottomSheet.CombinedRecordingStopBottomSheetSubcomponent create(
        CombinedRecordingStopBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedRecordingStopBottomSheetSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The timeline factories below each have their own subcomponent type. A change to one timeline's
   * bindings does not reach the others through these factories.
   */
  private static final class DriveLogTimelineFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogTimelineFragment.DriveLogTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogTimelineFragment.DriveLogTimelineFragmentSubcomponent create(
        DriveLogTimelineFragment instance) {
      // Checked before construction, so a null timeline fragment never reaches the subcomponent.
      Preconditions.checkNotNull(instance);
      return new DriveLogTimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeTimelineFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeTimelineFragment.ProjectTimeTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeTimelineFragment.ProjectTimeTimelineFragmentSubcomponent create(
        ProjectTimeTimelineFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeTimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeTimelineFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeTimelineFragment.WorkingTimeTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeTimelineFragment.WorkingTimeTimelineFragmentSubcomponent create(
        WorkingTimeTimelineFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeTimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The interface is named for a dashboard timeline binding, but it takes a plain
   * TimelineFragment. Search for it by the interface name, not by the fragment name.
   */
  private static final class TimelineFragmentSubcomponentFactory implements FragmentBuilder_BindDashboardTimeLineFragment.TimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardTimeLineFragment.TimelineFragmentSubcomponent create(
        TimelineFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Group selection and group search have separate factories, so each fragment type gets its own
   * subcomponent even when both are shown together.
   */
  private static final class GroupSelectionFragmentSubcomponentFactory implements FragmentBuilder_BindGroupSelectionFragment.GroupSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GroupSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindGroupSelectionFragment.GroupSelectionFragmentSubcomponent create(
        GroupSelectionFragment instance) {
      // A null fragment stops the call here, and no subcomponent is returned.
      Preconditions.checkNotNull(instance);
      return new GroupSelectionFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class GroupSearchFragmentSubcomponentFactory implements FragmentBuilder_BindGroupSearchFragment.GroupSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GroupSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindGroupSearchFragment.GroupSearchFragmentSubcomponent create(
        GroupSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GroupSearchFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The factory type is fixed to this one bottom sheet class. Passing any other fragment type does
   * not compile against this create method.
   */
  private static final class DashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactory implements FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment.DashboardTimesheetPreviewBottomSheetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment.DashboardTimesheetPreviewBottomSheetFragmentSubcomponent create(
        DashboardTimesheetPreviewBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DashboardTimesheetPreviewBottomSheetFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The validation sheet is handled exactly like the other sheets: a non-null instance is
   * required, and a new subcomponent is made per call.
   */
  private static final class ShowValidationBottomSheetFragmentSubcomponentFactory implements FragmentBuilder_BindShowValidationBottomSheetFragment.ShowValidationBottomSheetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ShowValidationBottomSheetFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindShowValidationBottomSheetFragment.ShowValidationBottomSheetFragmentSubcomponent create(
        ShowValidationBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ShowValidationBottomSheetFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This is the first of the setup wizard factories. Each wizard step type has its own factory and
   * subcomponent type, so adding a step requires a matching factory here.
   */
  private static final class WizardTaskFragmentSubcomponentFactory implements FragmentBuilder_BindWizardTaskFragment.WizardTaskFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardTaskFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardTaskFragment.WizardTaskFragmentSubcomponent create(
        WizardTaskFragment instance) {
      // The same non-null rule applies to every wizard step.
      Preconditions.checkNotNull(instance);
      return new WizardTaskFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The detail and list requirement steps are separate types, each with its own factory. One does
   * not stand in for the other.
   */
  private static final class WizardRequirementDetailFragmentSubcomponentFactory implements FragmentBuilder_BindWizardRequirementDetailFragment.WizardRequirementDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardRequirementDetailFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardRequirementDetailFragment.WizardRequirementDetailFragmentSubcomponent create(
        WizardRequirementDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardRequirementDetailFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardRequirementFragmentSubcomponentFactory implements FragmentBuilder_BindWizardRequirementFragment.WizardRequirementFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardRequirementFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardRequirementFragment.WizardRequirementFragmentSubcomponent create(
        WizardRequirementFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardRequirementFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The shared app component is passed unchanged into the subcomponent and is never replaced after
   * construction, because the field is final.
   */
  private static final class WizardCarFragmentSubcomponentFactory implements FragmentBuilder_BindWizardCarFragment.WizardCarFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardCarFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardCarFragment.WizardCarFragmentSubcomponent create(
        WizardCarFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardCarFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardGeneralSettingsFragmentSubcomponentFactory implements FragmentBuilder_BindWizardGeneralSettingsFragment.WizardGeneralSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardGeneralSettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardGeneralSettingsFragment.WizardGeneralSettingsFragmentSubcomponent create(
        WizardGeneralSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardGeneralSettingsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardClientSegmentationFragmentSubcomponentFactory implements FragmentBuilder_BindWizardClientSegmentationFragment.WizardClientSegmentationFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardClientSegmentationFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardClientSegmentationFragment.WizardClientSegmentationFragmentSubcomponent create(
        WizardClientSegmentationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardClientSegmentationFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardPunchClockFragmentSubcomponentFactory implements FragmentBuilder_BindWizardPunchClockFragment.WizardPunchClockFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardPunchClockFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardPunchClockFragment.WizardPunchClockFragmentSubcomponent create(
        WizardPunchClockFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardPunchClockFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The start step is built through the same path as the other wizard steps. No wizard factory
   * does more than the null check and construction.
   */
  private static final class WizardStartFragmentSubcomponentFactory implements FragmentBuilder_BindWizardStartFragment.WizardStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardStartFragment.WizardStartFragmentSubcomponent create(
        WizardStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DashboardNowActiveFragmentSubcomponentFactory implements FragmentBuilder_BindDashboardNowActiveFragment.DashboardNowActiveFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardNowActiveFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardNowActiveFragment.DashboardNowActiveFragmentSubcomponent create(
        DashboardNowActiveFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DashboardNowActiveFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Every complete factory here has the same shape. A final AppComponentImpl is set once in a
   * private constructor, and create() pairs that component with the fragment it is given. Keep new
   * factories in this shape so they all behave the same way.
   */
  private static final class ConnectAuthProvidersFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectAuthProvidersFragment.ConnectAuthProvidersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    /**
     * The constructor is private, so only code inside DaggerAppComponent can build this factory.
     * The class is static, so it keeps no hidden reference to an outer instance. The component has
     * to be passed in explicitly, and because the field is final a factory can never switch to
     * another component.
     */
    private ConnectAuthProvidersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectAuthProvidersFragment.ConnectAuthProvidersFragmentSubcomponent create(
        ConnectAuthProvidersFragment instance) {
      // Preconditions.checkNotNull runs before the subcomponent is constructed. If it throws, create() leaves nothing
      // partly built. Keep this call first when editing any create() below.
      Preconditions.checkNotNull(instance);
      // Each call builds a new subcomponent object, even for a fragment that has been passed in
      // before. All subcomponents from one factory share this single AppComponentImpl reference.
      return new ConnectAuthProvidersFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * TaskSearchFragment and TaskSelectionFragment are separate types with separate factories. A
   * subcomponent made for one is never handed to the other.
   */
  private static final class TaskSearchFragmentSubcomponentFactory implements
      FragmentBuilder_BindTaskSearchFragment.TaskSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindTaskSearchFragment.TaskSearchFragmentSubcomponent create(
        TaskSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TaskSearchFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class TaskSelectionFragmentSubcomponentFactory implements
      FragmentBuilder_BindTaskSelectionFragment.TaskSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindTaskSelectionFragment.TaskSelectionFragmentSubcomponent create(
        TaskSelectionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TaskSelectionFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * FavoriteTasksFragment lives in taskselection.favorite, and LocationBasedTasksFragment (below)
   * lives in taskselection.location. Each needs its own factory even though both are
   * task-selection screens.
   */
  private static final class FavoriteTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindFavoriteTasksFragment.FavoriteTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FavoriteTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindFavoriteTasksFragment.FavoriteTasksFragmentSubcomponent create(
        FavoriteTasksFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FavoriteTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * ProductTourFragment and SignupAndConnectFragment come from the ui.welcome package. The
   * similarly named WelcomeFragment further down comes from ui.signup instead.
   */
  private static final class ProductTourFragmentSubcomponentFactory implements
      FragmentBuilder_BindProductTourFragment.ProductTourFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProductTourFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProductTourFragment.ProductTourFragmentSubcomponent create(
        ProductTourFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProductTourFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SignupAndConnectFragmentSubcomponentFactory implements
      FragmentBuilder_BindSignupAndConnectFragment.SignupAndConnectFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SignupAndConnectFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindSignupAndConnectFragment.SignupAndConnectFragmentSubcomponent create(
        SignupAndConnectFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SignupAndConnectFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The connect flow has five fragments: auth providers, QR code, start, enterprise and
   * credential. Each has a separate factory, so adding a connect screen means adding one more
   * factory of this shape.
   */
  private static final class ConnectQRCodeFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectQRCodeFragment.ConnectQRCodeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectQRCodeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectQRCodeFragment.ConnectQRCodeFragmentSubcomponent create(
        ConnectQRCodeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ConnectQRCodeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ConnectStartFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectStartFragment.ConnectStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectStartFragment.ConnectStartFragmentSubcomponent create(
        ConnectStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ConnectStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class LocationBasedTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindLocationBasedTasksFragment.LocationBasedTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LocationBasedTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindLocationBasedTasksFragment.LocationBasedTasksFragmentSubcomponent create(
        LocationBasedTasksFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LocationBasedTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ConnectEnterpriseFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectEnterpriseFragment.ConnectEnterpriseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectEnterpriseFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectEnterpriseFragment.ConnectEnterpriseFragmentSubcomponent create(
        ConnectEnterpriseFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ConnectEnterpriseFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PresenceBoardFragmentSubcomponentFactory implements
      FragmentBuilder_BindPresenceBoardFragment.PresenceBoardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PresenceBoardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindPresenceBoardFragment.PresenceBoardFragmentSubcomponent create(
        PresenceBoardFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PresenceBoardFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * ReportFragment (reporting.list) and ReportsFragment (reporting) differ only by one letter.
   * Check which of the two you mean before changing either factory.
   */
  private static final class ReportFragmentSubcomponentFactory implements
      FragmentBuilder_BindReportFragment.ReportFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ReportFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindReportFragment.ReportFragmentSubcomponent create(
        ReportFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This is the plural ReportsFragment from the reporting package. Its subcomponent type is
   * distinct from the one built by ReportFragmentSubcomponentFactory above.
   */
  private static final class ReportsFragmentSubcomponentFactory implements
      FragmentBuilder_BindReportsFragment.ReportsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ReportsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindReportsFragment.ReportsFragmentSubcomponent create(
        ReportsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * WizardFinishFragment comes from setupwizard, while FinishFragment below comes from signup.
   * They are unrelated types with separate subcomponents.
   */
  private static final class WizardFinishFragmentSubcomponentFactory implements
      FragmentBuilder_BindWizardFinishFragment.WizardFinishFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardFinishFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardFinishFragment.WizardFinishFragmentSubcomponent create(
        WizardFinishFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardFinishFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ConnectCredentialFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectCredentialFragment.ConnectCredentialFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectCredentialFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectCredentialFragment.ConnectCredentialFragmentSubcomponent create(
        ConnectCredentialFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ConnectCredentialFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This FinishFragment is the one from com.fenverex.timr.ui.signup. A finish screen in another
   * package needs its own factory and cannot reuse this one.
   */
  private static final class FinishFragmentSubcomponentFactory implements
      FragmentBuilder_BindFinishFragment.FinishFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FinishFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindFinishFragment.FinishFragmentSubcomponent create(
        FinishFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FinishFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class IdentifierFragmentSubcomponentFactory implements
      FragmentBuilder_BindIdentifierFragment.IdentifierFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private IdentifierFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindIdentifierFragment.IdentifierFragmentSubcomponent create(
        IdentifierFragment instance) {
      Preconditions.checkNotNull(instance);
      return new IdentifierFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class EmailPasswordFragmentSubcomponentFactory implements
      FragmentBuilder_BindEmailPasswordFragment.EmailPasswordFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private EmailPasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindEmailPasswordFragment.EmailPasswordFragmentSubcomponent create(
        EmailPasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EmailPasswordFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This WelcomeFragment is imported from ui.signup, not from ui.welcome. The ui.welcome fragments
   * are handled by the ProductTour and SignupAndConnect factories.
   */
  private static final class WelcomeFragmentSubcomponentFactory implements
      FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WelcomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent create(
        WelcomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WelcomeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * MoreFragment is imported from ui.status, not from the recording.status package that holds
   * StatusFragment.
   */
  private static final class MoreFragmentSubcomponentFactory implements
      FragmentBuilder_BindMoreFragment.MoreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MoreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindMoreFragment.MoreFragmentSubcomponent create(MoreFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MoreFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AllTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindAllTasksFragment.AllTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AllTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindAllTasksFragment.AllTasksFragmentSubcomponent create(
        AllTasksFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AllTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AddTaskFragmentSubcomponentFactory implements
      FragmentBuilder_BindAddTaskFragment.AddTaskFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddTaskFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindAddTaskFragment.AddTaskFragmentSubcomponent create(
        AddTaskFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AddTaskFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * There are four dashboard fragments, each with its own factory: now-active, project time,
   * working time and the dashboard itself. A subcomponent built for one dashboard type cannot be
   * passed where another is expected.
   */
  private static final class DashboardProjectTimeFragmentSubcomponentFactory implements
      FragmentBuilder_BindDashboardProjectTimeFragment.DashboardProjectTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardProjectTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardProjectTimeFragment.DashboardProjectTimeFragmentSubcomponent create(
        DashboardProjectTimeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DashboardProjectTimeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DashboardWorkingTimeFragmentSubcomponentFactory implements
      FragmentBuilder_BindDashboardWorkingTimeFragment.DashboardWorkingTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardWorkingTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardWorkingTimeFragment.DashboardWorkingTimeFragmentSubcomponent create(
        DashboardWorkingTimeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DashboardWorkingTimeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * DashboardFragment gets a subcomponent separate from its project-time and working-time
   * siblings. Bindings that should be per-screen stay apart, while the AppComponentImpl behind
   * them is shared.
   */
  private static final class DashboardFragmentSubcomponentFactory implements
      FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent create(
        DashboardFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DashboardFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * StatusFragment is imported from ui.recording.status. It is a different type from MoreFragment,
   * even though that one sits in a package also named status.
   */
  private static final class StatusFragmentSubcomponentFactory implements
      FragmentBuilder_BindStatusFragment.StatusFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StatusFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Like every create() here, this accepts exactly one fragment type. Passing a subclass still
     * compiles, because the parameter type is the declared fragment class.
     */
    @Override
    public FragmentBuilder_BindStatusFragment.StatusFragmentSubcomponent create(
        StatusFragment instance) {
      // The order matters here as in every factory: Preconditions.checkNotNull first, then the constructor. Swapping
      // them would build a subcomponent before the argument has gone through Preconditions.checkNotNull.
      Preconditions.checkNotNull(instance);
      return new StatusFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This is a static nested class, so it holds no hidden reference to an enclosing instance; its
   * only state is the parent component. Callers look it up through the factory interface nested in
   * FragmentBuilder_BindScannerTasksFragment, not through this class.
   */
  private static final class ScannerTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindScannerTasksFragment.ScannerTasksFragmentSubcomponent.Factory {
    /**
     * Every subcomponent made by this factory shares this one parent, so anything the parent holds
     * once is shared across all of them. The field is final and set only in the constructor.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The constructor is private, so callers reach this factory only through its interface type.
     * The parent is stored as given and is not checked for null here.
     */
    private ScannerTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The returned subcomponent is bound to exactly the instance passed in. Injecting a different
     * fragment needs another create call.
     */
    @Override
    public FragmentBuilder_BindScannerTasksFragment.ScannerTasksFragmentSubcomponent create(ScannerTasksFragment instance) {
      // Preconditions.checkNotNull throws NullPointerException when the fragment is null. A null
      // instance therefore fails here, before any subcomponent is built, rather than later when
      // something is injected into it. Keep this check ahead of the constructor call in every
      // create method.
      Preconditions.checkNotNull(instance);
      // A new subcomponent is returned on every call and nothing is cached. Two fragments of the
      // same type, or the same fragment passed twice, each get their own subcomponent. Only what
      // the shared AppComponentImpl provides is common to them.
      return new ScannerTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Each factory that follows repeats the ScannerTasksFragment shape above; only the bound type
   * and the subcomponent class differ. Every factory interface must be paired with the Impl for
   * the same screen, or the wrong subcomponent is built for it.
   */
  private static final class RecentTasksFragmentSubcomponentFactory implements FragmentBuilder_BindRecentTasksFragment.RecentTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RecentTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindRecentTasksFragment.RecentTasksFragmentSubcomponent create(RecentTasksFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecentTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * ValidationDialogFragment comes from a different package than the other fragments but is bound
   * the same way through a FragmentBuilder_ interface. Its subcomponent follows the same per-call
   * and shared-parent rules.
   */
  private static final class ValidationDialogFragmentSubcomponentFactory implements FragmentBuilder_BindValidationDialogFragment.ValidationDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ValidationDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindValidationDialogFragment.ValidationDialogFragmentSubcomponent create(ValidationDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ValidationDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingAndProjectTimeRunningFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingAndProjectTimeRunningFragment.WorkingAndProjectTimeRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingAndProjectTimeRunningFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingAndProjectTimeRunningFragment.WorkingAndProjectTimeRunningFragmentSubcomponent create(
        WorkingAndProjectTimeRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingAndProjectTimeRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingAndProjectTimeStartFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingAndProjectTimeStartFragment.WorkingAndProjectTimeStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingAndProjectTimeStartFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingAndProjectTimeStartFragment.WorkingAndProjectTimeStartFragmentSubcomponent create(
        WorkingAndProjectTimeStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingAndProjectTimeStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DriveLogAddFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogAddFragment.DriveLogAddFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogAddFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogAddFragment.DriveLogAddFragmentSubcomponent create(DriveLogAddFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DriveLogAddFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DriveLogRunningFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogRunningFragment.DriveLogRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogRunningFragment.DriveLogRunningFragmentSubcomponent create(
        DriveLogRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DriveLogRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DriveLogStartFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogStartFragment.DriveLogStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogStartFragment.DriveLogStartFragmentSubcomponent create(
        DriveLogStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DriveLogStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeAddFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeAddFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent create(
        ProjectTimeAddFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeAddFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeRunningFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeRunningFragment.ProjectTimeRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeRunningFragment.ProjectTimeRunningFragmentSubcomponent create(
        ProjectTimeRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeStartFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeStartFragment.ProjectTimeStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeStartFragment.ProjectTimeStartFragmentSubcomponent create(
        ProjectTimeStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeAddFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeAddFragment.WorkingTimeAddFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeAddFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeAddFragment.WorkingTimeAddFragmentSubcomponent create(
        WorkingTimeAddFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeAddFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeRunningFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeRunningFragment.WorkingTimeRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeRunningFragment.WorkingTimeRunningFragmentSubcomponent create(
        WorkingTimeRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeStartFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeStartFragment.WorkingTimeStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeStartFragment.WorkingTimeStartFragmentSubcomponent create(
        WorkingTimeStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * From here on the factories bind activities through ActivityBuilder_ interfaces instead of
   * FragmentBuilder_ ones. The create rules stay the same: the instance must be non-null, a fresh
   * subcomponent is built per call, and the parent is shared.
   */
  private static final class TaskLinkActivitySubcomponentFactory implements ActivityBuilder_BindTaskLinkActivity.TaskLinkActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskLinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The subcomponent created here belongs to this one activity instance. A later instance of the
     * same activity gets its own subcomponent from a new call.
     */
    @Override
    public ActivityBuilder_BindTaskLinkActivity.TaskLinkActivitySubcomponent create(
        TaskLinkActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TaskLinkActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedSelectBreakTimeTypeActivitySubcomponentFactory implements ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity.CombinedSelectBreakTimeTypeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedSelectBreakTimeTypeActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity.CombinedSelectBreakTimeTypeActivitySubcomponent create(
        CombinedSelectBreakTimeTypeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedSelectBreakTimeTypeActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The binding interface is named BindCombinedSwitchActivity, while the bound type is
   * CombinedSelectWorkingTimeTypeAndTaskActivity. When tracing or renaming this binding, search
   * for the interface name, not the activity name. Only the create signature below ties the two
   * together, so a rename must keep the interface, this factory and the activity type in step.
   */
  private static final class CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactory implements ActivityBuilder_BindCombinedSwitchActivity.CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindCombinedSwitchActivity.CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent create(
        CombinedSelectWorkingTimeTypeAndTaskActivity instance) {
      // The null rule matches the fragment factories: a null activity throws NullPointerException
      // here, and no subcomponent is created.
      Preconditions.checkNotNull(instance);
      return new CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class NowActiveReportingActivitySubcomponentFactory implements ActivityBuilder_BindNowActiveReportingActivity.NowActiveReportingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NowActiveReportingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindNowActiveReportingActivity.NowActiveReportingActivitySubcomponent create(
        NowActiveReportingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NowActiveReportingActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SingleSelectionActivitySubcomponentFactory implements ActivityBuilder_BindSingleSelectionActivity.SingleSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SingleSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindSingleSelectionActivity.SingleSelectionActivitySubcomponent create(
        SingleSelectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SingleSelectionActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class GroupSelectionActivitySubcomponentFactory implements ActivityBuilder_BindGroupSelectionActivity.GroupSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GroupSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindGroupSelectionActivity.GroupSelectionActivitySubcomponent create(
        GroupSelectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GroupSelectionActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PayrollPreviewActivitySubcomponentFactory implements ActivityBuilder_BindPayrollPreviewActivity.PayrollPreviewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PayrollPreviewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPayrollPreviewActivity.PayrollPreviewActivitySubcomponent create(
        PayrollPreviewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PayrollPreviewActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PresenceBoardFilterActivitySubcomponentFactory implements ActivityBuilder_BindPresenceBoardFilterActivity.PresenceBoardFilterActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PresenceBoardFilterActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPresenceBoardFilterActivity.PresenceBoardFilterActivitySubcomponent create(
        PresenceBoardFilterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PresenceBoardFilterActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SetupWizardActivitySubcomponentFactory implements ActivityBuilder_BindSetupWizardActivity.SetupWizardActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SetupWizardActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindSetupWizardActivity.SetupWizardActivitySubcomponent create(
        SetupWizardActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SetupWizardActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PreferencesActivitySubcomponentFactory implements ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PreferencesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent create(
        PreferencesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PreferencesActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PermissionRationaleActivitySubcomponentFactory implements ActivityBuilder_BindPermissionRationaleActivity.PermissionRationaleActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PermissionRationaleActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPermissionRationaleActivity.PermissionRationaleActivitySubcomponent create(
        PermissionRationaleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PermissionRationaleActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

    /**
     * Holds the app-level AppComponentImpl and turns one PermissionOnboardingActivity into its own
     * subcomponent. Every factory below has this same shape and differs only in the activity and
     * subcomponent types.
     */
    private static final class PermissionOnboardingActivitySubcomponentFactory
            implements ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent.Factory {
        /**
         * Shared parent graph. Every subcomponent this factory creates is given this same
         * instance.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Private, so only code inside DaggerAppComponent can create the factory. The parent must
         * be supplied here because the field is final and has no setter.
         */
        private PermissionOnboardingActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Returns a new subcomponent on every call. Nothing is cached, so calling create twice for
         * one activity yields two separate subcomponents.
         */
        public ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent create(
                PermissionOnboardingActivity permissionOnboardingActivity) {
            // The activity goes through the null check before the subcomponent is constructed.
            // Keep the check ahead of the constructor call.
            Preconditions.checkNotNull(permissionOnboardingActivity);
            // The result is tied to both the parent graph and this particular activity instance,
            // not to the activity class.
            return new PermissionOnboardingActivitySubcomponentImpl(
                    appComponentImpl, permissionOnboardingActivity);
        }
    }

    /**
     * Same shape as the permission onboarding factory, for UserAndTaskMapActivity. Each call
     * builds a fresh UserAndTaskMapActivitySubcomponentImpl.
     */
    private static final class UserAndTaskMapActivitySubcomponentFactory
            implements ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private UserAndTaskMapActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent create(
                UserAndTaskMapActivity userAndTaskMapActivity) {
            Preconditions.checkNotNull(userAndTaskMapActivity);
            return new UserAndTaskMapActivitySubcomponentImpl(
                    appComponentImpl, userAndTaskMapActivity);
        }
    }

    /**
     * Builds the TerminalTokenActivity subcomponent from the shared parent. It follows the same
     * check-then-construct order as the other factories.
     */
    private static final class TerminalTokenActivitySubcomponentFactory
            implements ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TerminalTokenActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent create(
                TerminalTokenActivity terminalTokenActivity) {
            Preconditions.checkNotNull(terminalTokenActivity);
            return new TerminalTokenActivitySubcomponentImpl(
                    appComponentImpl, terminalTokenActivity);
        }
    }

    /**
     * Factory for the AboutActivity subcomponent. Like the others, it keeps no state besides the
     * parent graph.
     */
    private static final class AboutActivitySubcomponentFactory
            implements ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AboutActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent create(
                AboutActivity aboutActivity) {
            Preconditions.checkNotNull(aboutActivity);
            return new AboutActivitySubcomponentImpl(
                    appComponentImpl, aboutActivity);
        }
    }

    /**
     * Factory for the AppLinkActivity subcomponent. Each activity instance passed in gets its own
     * subcomponent.
     */
    private static final class AppLinkActivitySubcomponentFactory
            implements ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AppLinkActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent create(
                AppLinkActivity appLinkActivity) {
            Preconditions.checkNotNull(appLinkActivity);
            return new AppLinkActivitySubcomponentImpl(
                    appComponentImpl, appLinkActivity);
        }
    }

    /**
     * The bound interface is named for a notification action activity, but this factory accepts
     * RecordingActionActivity. Trace this binding by the activity type, not by the interface name.
     */
    private static final class RecordingActionActivitySubcomponentFactory
            implements ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecordingActionActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The parameter type must stay RecordingActionActivity, the type the bound Factory
         * declares, or this class no longer implements that interface.
         */
        public ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent create(
                RecordingActionActivity recordingActionActivity) {
            Preconditions.checkNotNull(recordingActionActivity);
            return new RecordingActionActivitySubcomponentImpl(
                    appComponentImpl, recordingActionActivity);
        }
    }

    /**
     * Builds the TaskDetailActivity subcomponent. The activity is checked before it is handed to
     * the constructor.
     */
    private static final class TaskDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TaskDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent create(
                TaskDetailActivity taskDetailActivity) {
            Preconditions.checkNotNull(taskDetailActivity);
            return new TaskDetailActivitySubcomponentImpl(
                    appComponentImpl, taskDetailActivity);
        }
    }

    /**
     * Factory for the LoginActivity subcomponent, bound to the same parent graph as every other
     * factory here.
     */
    private static final class LoginActivitySubcomponentFactory
            implements ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private LoginActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent create(
                LoginActivity loginActivity) {
            Preconditions.checkNotNull(loginActivity);
            return new LoginActivitySubcomponentImpl(
                    appComponentImpl, loginActivity);
        }
    }

    /**
     * Factory for the WelcomeActivity subcomponent. It creates a new instance per call.
     */
    private static final class WelcomeActivitySubcomponentFactory
            implements ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WelcomeActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent create(
                WelcomeActivity welcomeActivity) {
            Preconditions.checkNotNull(welcomeActivity);
            return new WelcomeActivitySubcomponentImpl(
                    appComponentImpl, welcomeActivity);
        }
    }

    /**
     * Factory for the ScannerActivity subcomponent, with the same null check and construction
     * order as the rest.
     */
    private static final class ScannerActivitySubcomponentFactory
            implements ActivityBuilder_BindScannerActivity.ScannerActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private ScannerActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindScannerActivity.ScannerActivitySubcomponent create(
                ScannerActivity scannerActivity) {
            Preconditions.checkNotNull(scannerActivity);
            return new ScannerActivitySubcomponentImpl(
                    appComponentImpl, scannerActivity);
        }
    }

    /**
     * Builds the VenuesListActivity subcomponent. It is separate from the venue detail factory
     * below, so each activity gets its own subcomponent type.
     */
    private static final class VenuesListActivitySubcomponentFactory
            implements ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private VenuesListActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent create(
                VenuesListActivity venuesListActivity) {
            Preconditions.checkNotNull(venuesListActivity);
            return new VenuesListActivitySubcomponentImpl(
                    appComponentImpl, venuesListActivity);
        }
    }

    /**
     * Builds the VenueDetailActivity subcomponent, independent of the venues list subcomponent.
     */
    private static final class VenueDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindVenueDetailActivity.VenueDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private VenueDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindVenueDetailActivity.VenueDetailActivitySubcomponent create(
                VenueDetailActivity venueDetailActivity) {
            Preconditions.checkNotNull(venueDetailActivity);
            return new VenueDetailActivitySubcomponentImpl(
                    appComponentImpl, venueDetailActivity);
        }
    }

    /**
     * Factory for the TaskSelectionSettingsActivity subcomponent. It keeps only the parent graph
     * as state.
     */
    private static final class TaskSelectionSettingsActivitySubcomponentFactory
            implements ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TaskSelectionSettingsActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent create(
                TaskSelectionSettingsActivity taskSelectionSettingsActivity) {
            Preconditions.checkNotNull(taskSelectionSettingsActivity);
            return new TaskSelectionSettingsActivitySubcomponentImpl(
                    appComponentImpl, taskSelectionSettingsActivity);
        }
    }

    /**
     * Factory for the EditDriveLogActivity subcomponent. Its shape matches the other editing
     * factories that follow.
     */
    private static final class EditDriveLogActivitySubcomponentFactory
            implements ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EditDriveLogActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent create(
                EditDriveLogActivity editDriveLogActivity) {
            Preconditions.checkNotNull(editDriveLogActivity);
            return new EditDriveLogActivitySubcomponentImpl(
                    appComponentImpl, editDriveLogActivity);
        }
    }

    /**
     * Factory for the EditProjectTimeActivity subcomponent, one new instance per create call.
     */
    private static final class EditProjectTimeActivitySubcomponentFactory
            implements ActivityBuilder_BindEditProjectTimeActivity.EditProjectTimeActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EditProjectTimeActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindEditProjectTimeActivity.EditProjectTimeActivitySubcomponent create(
                EditProjectTimeActivity editProjectTimeActivity) {
            Preconditions.checkNotNull(editProjectTimeActivity);
            return new EditProjectTimeActivitySubcomponentImpl(
                    appComponentImpl, editProjectTimeActivity);
        }
    }

    /**
     * Factory for the EditWorkingTimeActivity subcomponent. It is unrelated to the date span and
     * request edit factories further down.
     */
    private static final class EditWorkingTimeActivitySubcomponentFactory
            implements ActivityBuilder_BindEditWorkingTimeActivity.EditWorkingTimeActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EditWorkingTimeActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindEditWorkingTimeActivity.EditWorkingTimeActivitySubcomponent create(
                EditWorkingTimeActivity editWorkingTimeActivity) {
            Preconditions.checkNotNull(editWorkingTimeActivity);
            return new EditWorkingTimeActivitySubcomponentImpl(
                    appComponentImpl, editWorkingTimeActivity);
        }
    }

    /**
     * Factory for the ConnectActivity subcomponent, sharing the parent graph with the login
     * factory.
     */
    private static final class ConnectActivitySubcomponentFactory
            implements ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private ConnectActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent create(
                ConnectActivity connectActivity) {
            Preconditions.checkNotNull(connectActivity);
            return new ConnectActivitySubcomponentImpl(
                    appComponentImpl, connectActivity);
        }
    }

    /**
     * Factory for the SignupActivity subcomponent. It checks the activity before constructing.
     */
    private static final class SignupActivitySubcomponentFactory
            implements ActivityBuilder_BindSignupActivity.SignupActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SignupActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindSignupActivity.SignupActivitySubcomponent create(
                SignupActivity signupActivity) {
            Preconditions.checkNotNull(signupActivity);
            return new SignupActivitySubcomponentImpl(
                    appComponentImpl, signupActivity);
        }
    }

    /**
     * Factory for the SplashScreenActivity subcomponent, built from the same parent as all the
     * others.
     */
    private static final class SplashScreenActivitySubcomponentFactory
            implements ActivityBuilder_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SplashScreenActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindSplashScreenActivity.SplashScreenActivitySubcomponent create(
                SplashScreenActivity splashScreenActivity) {
            Preconditions.checkNotNull(splashScreenActivity);
            return new SplashScreenActivitySubcomponentImpl(
                    appComponentImpl, splashScreenActivity);
        }
    }

    /**
     * Factory for the ValidationInfoActivity subcomponent.
     */
    private static final class ValidationInfoActivitySubcomponentFactory
            implements ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private ValidationInfoActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent create(
                ValidationInfoActivity validationInfoActivity) {
            Preconditions.checkNotNull(validationInfoActivity);
            return new ValidationInfoActivitySubcomponentImpl(
                    appComponentImpl, validationInfoActivity);
        }
    }

    /**
     * Factory for the WorkingTimeValidationsActivity subcomponent. It is separate from
     * ValidationInfoActivity despite the similar name.
     */
    private static final class WorkingTimeValidationsActivitySubcomponentFactory
            implements ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeValidationsActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent create(
                WorkingTimeValidationsActivity workingTimeValidationsActivity) {
            Preconditions.checkNotNull(workingTimeValidationsActivity);
            return new WorkingTimeValidationsActivitySubcomponentImpl(
                    appComponentImpl, workingTimeValidationsActivity);
        }
    }

    /**
     * Factory for the TimeAccountDetailActivity subcomponent. The overview activity has its own
     * factory below.
     */
    private static final class TimeAccountDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindTimeAccountDetailActivity.TimeAccountDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TimeAccountDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTimeAccountDetailActivity.TimeAccountDetailActivitySubcomponent create(
                TimeAccountDetailActivity timeAccountDetailActivity) {
            Preconditions.checkNotNull(timeAccountDetailActivity);
            return new TimeAccountDetailActivitySubcomponentImpl(
                    appComponentImpl, timeAccountDetailActivity);
        }
    }

    /**
     * Factory for the TimeAccountsOverviewActivity subcomponent, independent of the detail factory
     * above.
     */
    private static final class TimeAccountsOverviewActivitySubcomponentFactory
            implements ActivityBuilder_BindTimeAccountsOverviewActivity.TimeAccountsOverviewActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TimeAccountsOverviewActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTimeAccountsOverviewActivity.TimeAccountsOverviewActivitySubcomponent create(
                TimeAccountsOverviewActivity timeAccountsOverviewActivity) {
            Preconditions.checkNotNull(timeAccountsOverviewActivity);
            return new TimeAccountsOverviewActivitySubcomponentImpl(
                    appComponentImpl, timeAccountsOverviewActivity);
        }
    }

    /**
     * Factory for the RecentNotesActivity subcomponent. It creates a new instance per call.
     */
    private static final class RecentNotesActivitySubcomponentFactory
            implements ActivityBuilder_BindRecentNotesActivity.RecentNotesActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecentNotesActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindRecentNotesActivity.RecentNotesActivitySubcomponent create(
                RecentNotesActivity recentNotesActivity) {
            Preconditions.checkNotNull(recentNotesActivity);
            return new RecentNotesActivitySubcomponentImpl(
                    appComponentImpl, recentNotesActivity);
        }
    }

    /**
     * Factory for the WorkingTimeDateSpanEditActivity subcomponent. The detail activity for date
     * spans has its own factory.
     */
    private static final class WorkingTimeDateSpanEditActivitySubcomponentFactory
            implements ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeDateSpanEditActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent create(
                WorkingTimeDateSpanEditActivity workingTimeDateSpanEditActivity) {
            Preconditions.checkNotNull(workingTimeDateSpanEditActivity);
            return new WorkingTimeDateSpanEditActivitySubcomponentImpl(
                    appComponentImpl, workingTimeDateSpanEditActivity);
        }
    }

    /**
     * Factory for the WorkingTimeDateSpanDetailActivity subcomponent, separate from the date span
     * edit factory.
     */
    private static final class WorkingTimeDateSpanDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeDateSpanDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent create(
                WorkingTimeDateSpanDetailActivity workingTimeDateSpanDetailActivity) {
            Preconditions.checkNotNull(workingTimeDateSpanDetailActivity);
            return new WorkingTimeDateSpanDetailActivitySubcomponentImpl(
                    appComponentImpl, workingTimeDateSpanDetailActivity);
        }
    }

    /**
     * The interface is ActivityBuilder_BindRecordingEditActivity while the activity is
     * WorkingTimeRequestEditActivity. Renaming either side means changing this implements clause
     * and the create signature together.
     */
    private static final class WorkingTimeRequestEditActivitySubcomponentFactory
            implements ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeRequestEditActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The return type and parameter both come from the RecordingEdit binding, even though the
         * subcomponent built is the WorkingTimeRequestEdit one.
         */
        public ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent create(
                WorkingTimeRequestEditActivity workingTimeRequestEditActivity) {
            Preconditions.checkNotNull(workingTimeRequestEditActivity);
            return new WorkingTimeRequestEditActivitySubcomponentImpl(
                    appComponentImpl, workingTimeRequestEditActivity);
        }
    }

  // Factories that create the activity subcomponents.

  private static final class WorkingTimeRequestDetailActivitySubcomponentFactory implements ActivityBuilder_BindRecordingDetailActivity.WorkingTimeRequestDetailActivitySubcomponent.Factory {
    /**
     * This is final and set once, so every subcomponent this factory creates gets the same parent.
     * Any state held in AppComponentImpl is therefore shared by all of them.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Because the constructor is private, only this class and its nested classes can build the
     * factory. Only the activity is null-checked, in create; the parent passed in here is not.
     */
    private WorkingTimeRequestDetailActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindRecordingDetailActivity.WorkingTimeRequestDetailActivitySubcomponent create(
        WorkingTimeRequestDetailActivity activity) {
      // This throws NullPointerException for a null activity, so the error appears at creation
      // time rather than later inside the subcomponent. The return value is ignored because the
      // check is the only effect.
      Preconditions.checkNotNull(activity);
      // Each call builds a new instance and nothing is cached. Two calls with the same activity
      // give two separate subcomponents, so a caller that needs a single one must keep it.
      return new WorkingTimeRequestDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * The factories are static nested classes, so none of them holds a hidden outer reference. The
   * appComponentImpl field is their only link to the parent.
   */
  private static final class AppUpgradeActivitySubcomponentFactory implements ActivityBuilder_BindAppUpgradeActivity.AppUpgradeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AppUpgradeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindAppUpgradeActivity.AppUpgradeActivitySubcomponent create(
        AppUpgradeActivity activity) {
      // The null check comes before construction, so the subcomponent constructor never sees a
      // null activity.
      Preconditions.checkNotNull(activity);
      return new AppUpgradeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape as the factory above. Only the activity type and the subcomponent
   * interface differ.
   */
  private static final class StaticReportActivitySubcomponentFactory implements ActivityBuilder_BindStaticReportActivity.StaticReportActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StaticReportActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindStaticReportActivity.StaticReportActivitySubcomponent create(
        StaticReportActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StaticReportActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class MultiSelectionActivitySubcomponentFactory implements ActivityBuilder_BindMultiSelectionActivity.MultiSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MultiSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindMultiSelectionActivity.MultiSelectionActivitySubcomponent create(
        MultiSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MultiSelectionActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * The interface is named after BindFilterActivity, not ReportFilterActivity. Search by that name
   * when looking for its binding.
   */
  private static final class ReportFilterActivitySubcomponentFactory implements ActivityBuilder_BindFilterActivity.ReportFilterActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ReportFilterActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindFilterActivity.ReportFilterActivitySubcomponent create(
        ReportFilterActivity activity) {
      // A null ReportFilterActivity stops here with NullPointerException, so no subcomponent is
      // built.
      Preconditions.checkNotNull(activity);
      return new ReportFilterActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class InfoScreenActivitySubcomponentFactory implements ActivityBuilder_BindInfoScreenActivity.InfoScreenActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InfoScreenActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindInfoScreenActivity.InfoScreenActivitySubcomponent create(
        InfoScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new InfoScreenActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class AccountVerificationActivitySubcomponentFactory implements ActivityBuilder_BindAccountVerificationActivity.AccountVerificationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AccountVerificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindAccountVerificationActivity.AccountVerificationActivitySubcomponent create(
        AccountVerificationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AccountVerificationActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class RecordingAddActivitySubcomponentFactory implements ActivityBuilder_BindRecordingAddActivity.RecordingAddActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RecordingAddActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindRecordingAddActivity.RecordingAddActivitySubcomponent create(
        RecordingAddActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RecordingAddActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The parent is shared, and each create call returns a new subcomponent
   * for the given DriveLogReportDetailActivity.
   */
  private static final class DriveLogReportDetailActivitySubcomponentFactory implements ActivityBuilder_BindDriveLogReportDetailActivity.DriveLogReportDetailActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogReportDetailActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindDriveLogReportDetailActivity.DriveLogReportDetailActivitySubcomponent create(
        DriveLogReportDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DriveLogReportDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class ProjectTimeReportDetailActivitySubcomponentFactory implements ActivityBuilder_BindProjectTimeReportDetailActivity.ProjectTimeReportDetailActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeReportDetailActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindProjectTimeReportDetailActivity.ProjectTimeReportDetailActivitySubcomponent create(
        ProjectTimeReportDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProjectTimeReportDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class WorkingTimeReportDetailActivitySubcomponentFactory implements ActivityBuilder_BindWorkingTimeReportDetailActivity.WorkingTimeReportDetailActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeReportDetailActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingTimeReportDetailActivity.WorkingTimeReportDetailActivitySubcomponent create(
        WorkingTimeReportDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkingTimeReportDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape as the others. Only its create signature fits on one line.
   */
  private static final class HomeActivitySubcomponentFactory implements ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HomeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent create(HomeActivity activity) {
      // A null HomeActivity throws here, before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      // A new subcomponent is made per call, so a HomeActivity passed twice gets two instances.
      return new HomeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class TaskSelectionActivitySubcomponentFactory implements ActivityBuilder_BindTaskSelectionActivity.TaskSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindTaskSelectionActivity.TaskSelectionActivitySubcomponent create(
        TaskSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TaskSelectionActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The sync status subcomponent also receives the shared parent instead
   * of a copy of its own.
   */
  private static final class SyncStatusActivitySubcomponentFactory implements ActivityBuilder_BindSyncStatusActivity.SyncStatusActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SyncStatusActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindSyncStatusActivity.SyncStatusActivitySubcomponent create(
        SyncStatusActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SyncStatusActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class AddWidgetActivitySubcomponentFactory implements ActivityBuilder_BindAddWidgetActivity.AddWidgetActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddWidgetActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindAddWidgetActivity.AddWidgetActivitySubcomponent create(
        AddWidgetActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AddWidgetActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class LoggedInAsActivitySubcomponentFactory implements ActivityBuilder_BindLoggedInAsActivity.LoggedInAsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoggedInAsActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindLoggedInAsActivity.LoggedInAsActivitySubcomponent create(
        LoggedInAsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoggedInAsActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The type argument ties the factory to
   * WorkingTimeTypeSelectionActivity, so passing another activity type fails to compile.
   */
  private static final class WorkingTimeTypeSelectionActivitySubcomponentFactory implements ActivityBuilder_BindWorkingTimeTypeSelectionActivity.WorkingTimeTypeSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeTypeSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingTimeTypeSelectionActivity.WorkingTimeTypeSelectionActivitySubcomponent create(
        WorkingTimeTypeSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkingTimeTypeSelectionActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. Its interface and activity names match, unlike the work time request
   * detail and report filter factories.
   */
  private static final class WorkingAndProjectTimeActivitySubcomponentFactory implements ActivityBuilder_BindWorkingAndProjectTimeActivity.WorkingAndProjectTimeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingAndProjectTimeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingAndProjectTimeActivity.WorkingAndProjectTimeActivitySubcomponent create(
        WorkingAndProjectTimeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkingAndProjectTimeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The null check and construction order match every other factory, and
   * that order keeps a null activity out of the subcomponent.
   */
  private static final class DriveLogActivitySubcomponentFactory implements ActivityBuilder_BindDriveLogActivity.DriveLogActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindDriveLogActivity.DriveLogActivitySubcomponent create(
        DriveLogActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DriveLogActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class ProjectTimeActivitySubcomponentFactory implements ActivityBuilder_BindProjectTimeActivity.ProjectTimeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindProjectTimeActivity.ProjectTimeActivitySubcomponent create(
        ProjectTimeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProjectTimeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape as the rest. Any change to the shared pattern should be made in every
   * factory here so they stay consistent.
   */
  private static final class WorkingTimeActivitySubcomponentFactory implements ActivityBuilder_BindWorkingTimeActivity.WorkingTimeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingTimeActivity.WorkingTimeActivitySubcomponent create(
        WorkingTimeActivity activity) {
      // This throws NullPointerException for a null WorkingTimeActivity, so no subcomponent is
      // returned for it.
      Preconditions.checkNotNull(activity);
      return new WorkingTimeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }
}
