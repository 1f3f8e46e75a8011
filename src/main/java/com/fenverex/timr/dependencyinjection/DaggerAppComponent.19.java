package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.AppUpgradeActivity;
import com.fenverex.timr.activity.AppUpgradeActivity_MembersInjector;
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity;
import com.fenverex.timr.ui.accountverification.AccountVerificationActivity_MembersInjector;
import com.fenverex.timr.ui.info.InfoScreenActivity;
import com.fenverex.timr.ui.info.InfoScreenActivity_MembersInjector;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity_MembersInjector;
import com.fenverex.timr.ui.recording.add.RecordingAddActivity;
import com.fenverex.timr.ui.recording.add.RecordingAddActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditActivity;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestDetailActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity;
import com.fenverex.timr.ui.reporting.detail.DriveLogReportDetailActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.ProjectTimeReportDetailActivity;
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity;
import com.fenverex.timr.ui.reporting.filter.ReportFilterActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.list.RecordAdapter;
import com.fenverex.timr.ui.reporting.list.StaticReportActivity;
import com.fenverex.timr.ui.reporting.list.StaticReportActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity_MembersInjector;
import com.fenverex.timr.ui.selection.MultiSelectionActivity;
import com.fenverex.timr.ui.selection.MultiSelectionActivity_MembersInjector;
import com.fenverex.timr.util.ChartHelper;

// Activity subcomponent implementations that inject their activities' members
// from the shared AppComponentImpl.
public abstract class DaggerAppComponent {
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // viewModelFactoryProvider.get() is called once per injection. Whether repeated injections
      // receive the same factory depends on how that provider is scoped.
      TimeAccountsOverviewActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeDateSpanEditActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeDateSpanDetailActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeRequestEditActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeRequestDetailActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      AppUpgradeActivity_MembersInjector.injectDatabaseHelper(instance, appComponentImpl.databaseHelperProvider.get());
      AppUpgradeActivity_MembersInjector.injectSyncService(instance, appComponentImpl.syncService());
      AppUpgradeActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      StaticReportActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MultiSelectionActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ReportFilterActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      ReportFilterActivity_MembersInjector.injectUserService(instance, appComponentImpl.userService());
      ReportFilterActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      InfoScreenActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      AccountVerificationActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      AccountVerificationActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
      AccountVerificationActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      RecordingAddActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      RecordingAddActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      RecordingAddActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      RecordingAddActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      DriveLogReportDetailActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      DriveLogReportDetailActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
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
  }
}
