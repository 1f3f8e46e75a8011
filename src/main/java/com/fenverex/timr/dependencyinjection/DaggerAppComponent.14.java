package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.rating.RatingHandler;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.ui.addtask.AddTaskFragment;
import com.fenverex.timr.ui.addtask.AddTaskFragment_MembersInjector;
import com.fenverex.timr.ui.login.ConnectCredentialFragment;
import com.fenverex.timr.ui.login.ConnectCredentialFragment_MembersInjector;
import com.fenverex.timr.ui.recording.status.StatusFragment;
import com.fenverex.timr.ui.recording.status.StatusFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment_MembersInjector;
import com.fenverex.timr.ui.setupwizard.WizardFinishFragment;
import com.fenverex.timr.ui.setupwizard.WizardFinishFragment_MembersInjector;
import com.fenverex.timr.ui.setupwizard.WizardFragment_MembersInjector;
import com.fenverex.timr.ui.signup.EmailPasswordFragment;
import com.fenverex.timr.ui.signup.EmailPasswordFragment_MembersInjector;
import com.fenverex.timr.ui.signup.FinishFragment;
import com.fenverex.timr.ui.signup.FinishFragment_MembersInjector;
import com.fenverex.timr.ui.signup.IdentifierFragment;
import com.fenverex.timr.ui.signup.IdentifierFragment_MembersInjector;
import com.fenverex.timr.ui.signup.WelcomeFragment;
import com.fenverex.timr.ui.signup.WelcomeFragment_MembersInjector;
import com.fenverex.timr.ui.status.MoreFragment;
import com.fenverex.timr.ui.status.MoreFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.AllTasksFragment;
import com.fenverex.timr.ui.taskselection.AllTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment;

import dagger.android.support.DaggerFragment_MembersInjector;

/**
 * Each nested class injects exactly one fragment type. All of them draw shared services from the
 * single AppComponentImpl passed in, so no fragment-level state is kept here beyond that
 * reference.
 */
public abstract class DaggerAppComponent {

  /**
   * The subcomponent for WizardFinishFragment. It holds only the parent component, so every
   * dependency is resolved from that parent at inject time.
   */
  private static final class WizardFinishFragmentSubcomponentImpl implements FragmentBuilder_BindWizardFinishFragment$WizardFinishFragmentSubcomponent {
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
          appComponentImpl.viewModelFactoryProvider.get());
      WizardFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      WizardFinishFragment_MembersInjector.injectChangelogBuilder(instance,
          appComponentImpl.changelogBuilder());
      // Preferences come from a provider, so each injection asks it again instead of holding a
      // value captured at construction time.
      WizardFinishFragment_MembersInjector.injectPreferences(instance,
          appComponentImpl.preferencesProvider.get());
      return instance;
    }

    WizardFinishFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WizardFinishFragment instance) {
      // Only the parent component is kept. Nothing about the fragment instance is stored, so one
      // subcomponent does not pin a fragment in memory.
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class ConnectCredentialFragmentSubcomponentImpl implements FragmentBuilder_BindConnectCredentialFragment$ConnectCredentialFragmentSubcomponent {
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
          appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }

    ConnectCredentialFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ConnectCredentialFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FinishFragmentSubcomponentImpl implements FragmentBuilder_BindFinishFragment$FinishFragmentSubcomponent {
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
          appComponentImpl.viewModelFactoryProvider.get());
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

  private static final class IdentifierFragmentSubcomponentImpl implements FragmentBuilder_BindIdentifierFragment$IdentifierFragmentSubcomponent {
    private final IdentifierFragmentSubcomponentImpl identifierFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(IdentifierFragment fragment) {
      injectIdentifierFragment(fragment);
    }

    private IdentifierFragment injectIdentifierFragment(IdentifierFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      IdentifierFragment_MembersInjector.injectViewModelFactory(instance,
          appComponentImpl.viewModelFactoryProvider.get());
      IdentifierFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      return instance;
    }

    IdentifierFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IdentifierFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class EmailPasswordFragmentSubcomponentImpl implements FragmentBuilder_BindEmailPasswordFragment$EmailPasswordFragmentSubcomponent {
    private final EmailPasswordFragmentSubcomponentImpl emailPasswordFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(EmailPasswordFragment fragment) {
      injectEmailPasswordFragment(fragment);
    }

    private EmailPasswordFragment injectEmailPasswordFragment(EmailPasswordFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      EmailPasswordFragment_MembersInjector.injectViewModelFactory(instance,
          appComponentImpl.viewModelFactoryProvider.get());
      EmailPasswordFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      return instance;
    }

    EmailPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        EmailPasswordFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class WelcomeFragmentSubcomponentImpl implements FragmentBuilder_BindWelcomeFragment$WelcomeFragmentSubcomponent {
    private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      WelcomeFragment_MembersInjector.injectViewModelFactory(instance,
          appComponentImpl.viewModelFactoryProvider.get());
      WelcomeFragment_MembersInjector.injectAnalyticsService(instance,
          appComponentImpl.analyticsService());
      return instance;
    }

    WelcomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WelcomeFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class MoreFragmentSubcomponentImpl implements FragmentBuilder_BindMoreFragment$MoreFragmentSubcomponent {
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
      MoreFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
      MoreFragment_MembersInjector.injectUserService(instance, appComponentImpl.userService());
      MoreFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      return instance;
    }

    MoreFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MoreFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AllTasksFragmentSubcomponentImpl implements FragmentBuilder_BindAllTasksFragment$AllTasksFragmentSubcomponent {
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
      AllTasksFragment_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
      AllTasksFragment_MembersInjector.injectTaskService(instance, appComponentImpl.taskServiceProvider.get());
      AllTasksFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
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
      return new SharingService(appComponentImpl.preferencesProvider.get());
    }

    AllTasksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AllTasksFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AddTaskFragmentSubcomponentImpl implements FragmentBuilder_BindAddTaskFragment$AddTaskFragmentSubcomponent {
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
      AddTaskFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      AddTaskFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
      AddTaskFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }

    AddTaskFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AddTaskFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DashboardProjectTimeFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardProjectTimeFragment$DashboardProjectTimeFragmentSubcomponent {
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
      DashboardProjectTimeFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
      DashboardProjectTimeFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      DashboardProjectTimeFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      return instance;
    }

    DashboardProjectTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardProjectTimeFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DashboardWorkingTimeFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardWorkingTimeFragment$DashboardWorkingTimeFragmentSubcomponent {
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
      DashboardWorkingTimeFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      DashboardWorkingTimeFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
      return instance;
    }

    DashboardWorkingTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardWorkingTimeFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DashboardFragmentSubcomponentImpl implements FragmentBuilder_BindDashboardFragment$DashboardFragmentSubcomponent {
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
      DashboardFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }

    DashboardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class StatusFragmentSubcomponentImpl implements FragmentBuilder_BindStatusFragment$StatusFragmentSubcomponent {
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
      StatusFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      // The rating handler is created fresh through ratingHandler(), so each StatusFragment
      // injection gets its own RatingHandler.
      StatusFragment_MembersInjector.injectRatingHandler(instance, ratingHandler());
      StatusFragment_MembersInjector.injectNotificationsController(instance, appComponentImpl.notificationController());
      StatusFragment_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
      StatusFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.databaseManager());
      StatusFragment_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
      StatusFragment_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
      StatusFragment_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
      // The time-validation and remote-config services are read from providers, as are the factory
      // and preferences. The remaining services come from direct parent methods.
      StatusFragment_MembersInjector.injectTimeValidationService(instance, appComponentImpl.timeValidationServiceProvider.get());
      StatusFragment_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
      StatusFragment_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
      StatusFragment_MembersInjector.injectRemoteConfigService(instance, appComponentImpl.remoteConfigServiceProvider.get());
      return instance;
    }

    /**
     * Each call builds a new RatingHandler from the parent's context, current preferences and user
     * service. Calling it twice yields two distinct handlers.
     */
    RatingHandler ratingHandler() {
      return new RatingHandler(appComponentImpl.context(), appComponentImpl.preferencesProvider.get(),
          appComponentImpl.userService());
    }

    StatusFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        StatusFragment instance) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class ScannerTasksFragmentSubcomponentImpl implements FragmentBuilder_BindScannerTasksFragment$ScannerTasksFragmentSubcomponent {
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
  }
}
