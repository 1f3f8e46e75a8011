package com.fenverex.timr.dependencyinjection;

import androidx.lifecycle.ViewModelProvider;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.ui.presenceboard.GroupSearchFragment;
import com.fenverex.timr.ui.presenceboard.GroupSearchFragment_MembersInjector;
import com.fenverex.timr.ui.presenceboard.GroupSelectionFragment;
import com.fenverex.timr.ui.presenceboard.GroupSelectionFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.DashboardTimesheetPreviewBottomSheetFragment;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment_MembersInjector;
import com.fenverex.timr.ui.setupwizard.WizardCarFragment;
import com.fenverex.timr.ui.setupwizard.WizardClientSegmentationFragment;
import com.fenverex.timr.ui.setupwizard.WizardFragment_MembersInjector;
import com.fenverex.timr.ui.setupwizard.WizardGeneralSettingsFragment;
import com.fenverex.timr.ui.setupwizard.WizardPunchClockFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementDetailFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementFragment;
import com.fenverex.timr.ui.setupwizard.WizardStartFragment;
import com.fenverex.timr.ui.setupwizard.WizardTaskFragment;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.TimelineFragment;
import com.fenverex.timr.ui.timeline.TimelineFragment_MembersInjector;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment_MembersInjector;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment_MembersInjector;
import com.fenverex.timr.util.ChartHelper;
import com.fenverex.timr.util.Preferences;

/**
 * Each nested class below serves one fragment type. It keeps no state of its own beyond a
 * reference to appComponentImpl, which supplies every shared binding, so an instance only routes
 * bindings into a fragment.
 */
public abstract class DaggerAppComponent {

  /**
   * Unlike its sibling timeline subcomponents, this one injects a ChartHelper, which it builds
   * itself rather than taking from appComponentImpl.
   */
  private static final class ProjectTimeTimelineFragmentSubcomponentImpl implements FragmentBuilder_BindProjectTimeTimelineFragment$ProjectTimeTimelineFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * The steps run in this order: the call with the dispatching injector, then the view model
     * factory, analytics, color and chart helpers. The fragment passed in is returned, not a copy.
     */
    private ProjectTimeTimelineFragment injectProjectTimeTimelineFragment(
        ProjectTimeTimelineFragment instance) {
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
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

  private static final class WorkingTimeTimelineFragmentSubcomponentImpl implements FragmentBuilder_BindWorkingTimeTimelineFragment$WorkingTimeTimelineFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WorkingTimeTimelineFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WorkingTimeTimelineFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      WorkingTimeTimelineFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }
  }

  private static final class TimelineFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardTimeLineFragment$TimelineFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      TimelineFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      TimelineFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      TimelineFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      // The cast to Preferences fails with a ClassCastException if the provider yields another
      // type. In that case the earlier members have already been set.
      TimelineFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }
  }

  private static final class GroupSelectionFragmentSubcomponentImpl implements FragmentBuilder_BindGroupSelectionFragment$GroupSelectionFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      GroupSelectionFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class GroupSearchFragmentSubcomponentImpl implements FragmentBuilder_BindGroupSearchFragment$GroupSearchFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      GroupSearchFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class DashboardTimesheetPreviewBottomSheetFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment$DashboardTimesheetPreviewBottomSheetFragmentSubcomponent {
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

  private static final class ShowValidationBottomSheetFragmentSubcomponentImpl implements FragmentBuilder_BindShowValidationBottomSheetFragment$ShowValidationBottomSheetFragmentSubcomponent {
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

  private static final class WizardTaskFragmentSubcomponentImpl implements FragmentBuilder_BindWizardTaskFragment$WizardTaskFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The cast is checked at run time. A wrong binding fails here before analyticsService is
      // injected.
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardRequirementDetailFragmentSubcomponentImpl implements FragmentBuilder_BindWizardRequirementDetailFragment$WizardRequirementDetailFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardRequirementFragmentSubcomponentImpl implements FragmentBuilder_BindWizardRequirementFragment$WizardRequirementFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardCarFragmentSubcomponentImpl implements FragmentBuilder_BindWizardCarFragment$WizardCarFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardGeneralSettingsFragmentSubcomponentImpl implements FragmentBuilder_BindWizardGeneralSettingsFragment$WizardGeneralSettingsFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardClientSegmentationFragmentSubcomponentImpl implements FragmentBuilder_BindWizardClientSegmentationFragment$WizardClientSegmentationFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardPunchClockFragmentSubcomponentImpl implements FragmentBuilder_BindWizardPunchClockFragment$WizardPunchClockFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class WizardStartFragmentSubcomponentImpl implements FragmentBuilder_BindWizardStartFragment$WizardStartFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WizardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }
  }

  private static final class DashboardNowActiveFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardNowActiveFragment$DashboardNowActiveFragmentSubcomponent {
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
      K8.f_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      DashboardNowActiveFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
      DashboardNowActiveFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      // The cast to LocationListener fails with a ClassCastException if the provider yields
      // another type. The view model factory and color helper are already set by then.
      DashboardNowActiveFragment_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
      return instance;
    }
  }

  private static final class ConnectAuthProvidersFragmentSubcomponentImpl implements FragmentBuilder_BindConnectAuthProvidersFragment$ConnectAuthProvidersFragmentSubcomponent {
    private final ConnectAuthProvidersFragmentSubcomponentImpl connectAuthProvidersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;
  }
}
