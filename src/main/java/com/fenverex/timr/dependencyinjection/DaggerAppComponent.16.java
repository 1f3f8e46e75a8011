package com.fenverex.timr.dependencyinjection;

import androidx.lifecycle.ViewModelProvider;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeActivity;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeActivity_MembersInjector;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskActivity;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskActivity_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.NowActiveReportingActivity;
import com.fenverex.timr.ui.selection.SingleSelectionActivity;
import com.fenverex.timr.ui.tasklink.TaskLinkActivity;
import com.fenverex.timr.ui.tasklink.TaskLinkActivity_MembersInjector;
import com.fenverex.timr.util.Preferences;

/**
 * Holds one subcomponent per activity or fragment. Each reads every dependency from the shared
 * AppComponentImpl and writes it into the screen's fields, so a screen can only receive what
 * AppComponentImpl can supply.
 */
public abstract class DaggerAppComponent {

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
     * Steps run top to bottom, and the K8.c_2 call always comes before the class-specific
     * injectors. A new step for an activity belongs after it, in line with every other activity
     * here.
     */
    private TaskLinkActivity injectTaskLinkActivity(TaskLinkActivity instance) {
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      // Every fragment here starts with K8.f_2, and every activity with K8.c_2. Keep that split
      // when adding a screen.
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
   * The project add screen has no location listener, permission module, local broadcast manager or
   * reduced-records service. Those fields stay unset after injection.
   */
  private static final class ProjectTimeAddFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    ProjectTimeAddFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProjectTimeAddFragment fragment) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ProjectTimeAddFragment fragment) {
      injectProjectTimeAddFragment(fragment);
    }

    /**
     * Task access is injected twice, through taskDao() and through the task service provider,
     * matching the project start fragment.
     */
    private ProjectTimeAddFragment injectProjectTimeAddFragment(ProjectTimeAddFragment instance) {
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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
}
