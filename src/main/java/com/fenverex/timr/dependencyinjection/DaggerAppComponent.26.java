package com.fenverex.timr.dependencyinjection;

import dagger.internal.Preconditions;
import com.fenverex.timr.activity.AppUpgradeActivity;
import com.fenverex.timr.activity.HomeActivity;
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity;
import com.fenverex.timr.ui.info.InfoScreenActivity;
import com.fenverex.timr.ui.recording.add.RecordingAddActivity;
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeActivity;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.WorkingTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity;
import com.fenverex.timr.ui.reporting.list.StaticReportActivity;
import com.fenverex.timr.ui.selection.MultiSelectionActivity;
import com.fenverex.timr.ui.status.AddWidgetActivity;
import com.fenverex.timr.ui.status.LoggedInAsActivity;
import com.fenverex.timr.ui.status.SyncStatusActivity;
import com.fenverex.timr.ui.taskselection.TaskSelectionActivity;
import com.fenverex.timr.ui.workingtimetypeselection.WorkingTimeTypeSelectionActivity;

/**
 * Every factory in this class has the same shape. It keeps the AppComponentImpl it was built with
 * and passes it, along with the activity, to a new subcomponent. A new activity needs a factory of
 * this shape plus its own SubcomponentImpl.
 */
public abstract class DaggerAppComponent {
  // Factories that create the activity subcomponents.

  private static final class WorkingTimeRequestDetailActivitySubcomponentFactory implements ActivityBuilder_BindRecordingDetailActivity$WorkingTimeRequestDetailActivitySubcomponent.Factory {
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
    public ActivityBuilder_BindRecordingDetailActivity$WorkingTimeRequestDetailActivitySubcomponent create(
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
  private static final class AppUpgradeActivitySubcomponentFactory implements ActivityBuilder_BindAppUpgradeActivity$AppUpgradeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AppUpgradeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindAppUpgradeActivity$AppUpgradeActivitySubcomponent create(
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
  private static final class StaticReportActivitySubcomponentFactory implements ActivityBuilder_BindStaticReportActivity$StaticReportActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StaticReportActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindStaticReportActivity$StaticReportActivitySubcomponent create(
        StaticReportActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StaticReportActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class MultiSelectionActivitySubcomponentFactory implements ActivityBuilder_BindMultiSelectionActivity$MultiSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MultiSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindMultiSelectionActivity$MultiSelectionActivitySubcomponent create(
        MultiSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MultiSelectionActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * The interface is named after BindFilterActivity, not ReportFilterActivity. Search by that name
   * when looking for its binding.
   */
  private static final class ReportFilterActivitySubcomponentFactory implements ActivityBuilder_BindFilterActivity$ReportFilterActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ReportFilterActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindFilterActivity$ReportFilterActivitySubcomponent create(
        ReportFilterActivity activity) {
      // A null ReportFilterActivity stops here with NullPointerException, so no subcomponent is
      // built.
      Preconditions.checkNotNull(activity);
      return new ReportFilterActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class InfoScreenActivitySubcomponentFactory implements ActivityBuilder_BindInfoScreenActivity$InfoScreenActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InfoScreenActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindInfoScreenActivity$InfoScreenActivitySubcomponent create(
        InfoScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new InfoScreenActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class AccountVerificationActivitySubcomponentFactory implements ActivityBuilder_BindAccountVerificationActivity$AccountVerificationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AccountVerificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindAccountVerificationActivity$AccountVerificationActivitySubcomponent create(
        AccountVerificationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AccountVerificationActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class RecordingAddActivitySubcomponentFactory implements ActivityBuilder_BindRecordingAddActivity$RecordingAddActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RecordingAddActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindRecordingAddActivity$RecordingAddActivitySubcomponent create(
        RecordingAddActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RecordingAddActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The parent is shared, and each create call returns a new subcomponent
   * for the given DriveLogReportDetailActivity.
   */
  private static final class DriveLogReportDetailActivitySubcomponentFactory implements ActivityBuilder_BindDriveLogReportDetailActivity$DriveLogReportDetailActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogReportDetailActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindDriveLogReportDetailActivity$DriveLogReportDetailActivitySubcomponent create(
        DriveLogReportDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DriveLogReportDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class ProjectTimeReportDetailActivitySubcomponentFactory implements ActivityBuilder_BindProjectTimeReportDetailActivity$ProjectTimeReportDetailActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeReportDetailActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindProjectTimeReportDetailActivity$ProjectTimeReportDetailActivitySubcomponent create(
        ProjectTimeReportDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProjectTimeReportDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class WorkingTimeReportDetailActivitySubcomponentFactory implements ActivityBuilder_BindWorkingTimeReportDetailActivity$WorkingTimeReportDetailActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeReportDetailActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingTimeReportDetailActivity$WorkingTimeReportDetailActivitySubcomponent create(
        WorkingTimeReportDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkingTimeReportDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape as the others. Only its create signature fits on one line.
   */
  private static final class HomeActivitySubcomponentFactory implements ActivityBuilder_BindHomeActivity$HomeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HomeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindHomeActivity$HomeActivitySubcomponent create(HomeActivity activity) {
      // A null HomeActivity throws here, before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      // A new subcomponent is made per call, so a HomeActivity passed twice gets two instances.
      return new HomeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class TaskSelectionActivitySubcomponentFactory implements ActivityBuilder_BindTaskSelectionActivity$TaskSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindTaskSelectionActivity$TaskSelectionActivitySubcomponent create(
        TaskSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TaskSelectionActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The sync status subcomponent also receives the shared parent instead
   * of a copy of its own.
   */
  private static final class SyncStatusActivitySubcomponentFactory implements ActivityBuilder_BindSyncStatusActivity$SyncStatusActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SyncStatusActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindSyncStatusActivity$SyncStatusActivitySubcomponent create(
        SyncStatusActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SyncStatusActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class AddWidgetActivitySubcomponentFactory implements ActivityBuilder_BindAddWidgetActivity$AddWidgetActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddWidgetActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindAddWidgetActivity$AddWidgetActivitySubcomponent create(
        AddWidgetActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AddWidgetActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class LoggedInAsActivitySubcomponentFactory implements ActivityBuilder_BindLoggedInAsActivity$LoggedInAsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoggedInAsActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindLoggedInAsActivity$LoggedInAsActivitySubcomponent create(
        LoggedInAsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoggedInAsActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The type argument ties the factory to
   * WorkingTimeTypeSelectionActivity, so passing another activity type fails to compile.
   */
  private static final class WorkingTimeTypeSelectionActivitySubcomponentFactory implements ActivityBuilder_BindWorkingTimeTypeSelectionActivity$WorkingTimeTypeSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeTypeSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingTimeTypeSelectionActivity$WorkingTimeTypeSelectionActivitySubcomponent create(
        WorkingTimeTypeSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkingTimeTypeSelectionActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. Its interface and activity names match, unlike the work time request
   * detail and report filter factories.
   */
  private static final class WorkingAndProjectTimeActivitySubcomponentFactory implements ActivityBuilder_BindWorkingAndProjectTimeActivity$WorkingAndProjectTimeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingAndProjectTimeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingAndProjectTimeActivity$WorkingAndProjectTimeActivitySubcomponent create(
        WorkingAndProjectTimeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WorkingAndProjectTimeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape. The null check and construction order match every other factory, and
   * that order keeps a null activity out of the subcomponent.
   */
  private static final class DriveLogActivitySubcomponentFactory implements ActivityBuilder_BindDriveLogActivity$DriveLogActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindDriveLogActivity$DriveLogActivitySubcomponent create(
        DriveLogActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DriveLogActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class ProjectTimeActivitySubcomponentFactory implements ActivityBuilder_BindProjectTimeActivity$ProjectTimeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindProjectTimeActivity$ProjectTimeActivitySubcomponent create(
        ProjectTimeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProjectTimeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This has the same shape as the rest. Any change to the shared pattern should be made in every
   * factory here so they stay consistent.
   */
  private static final class WorkingTimeActivitySubcomponentFactory implements ActivityBuilder_BindWorkingTimeActivity$WorkingTimeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeActivitySubcomponentFactory(AppComponentImpl appComponentImpl
        ) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindWorkingTimeActivity$WorkingTimeActivitySubcomponent create(
        WorkingTimeActivity activity) {
      // This throws NullPointerException for a null WorkingTimeActivity, so no subcomponent is
      // returned for it.
      Preconditions.checkNotNull(activity);
      return new WorkingTimeActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }
}
