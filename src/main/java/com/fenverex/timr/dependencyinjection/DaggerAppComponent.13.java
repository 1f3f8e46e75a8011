package com.fenverex.timr.dependencyinjection;

import androidx.lifecycle.ViewModelProvider;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TaskService;
import com.fenverex.timr.ui.login.ConnectAuthProvidersFragment;
import com.fenverex.timr.ui.login.ConnectAuthProvidersFragment_MembersInjector;
import com.fenverex.timr.ui.login.ConnectEnterpriseFragment;
import com.fenverex.timr.ui.login.ConnectEnterpriseFragment_MembersInjector;
import com.fenverex.timr.ui.login.ConnectQRCodeFragment;
import com.fenverex.timr.ui.login.ConnectStartFragment;
import com.fenverex.timr.ui.login.ConnectStartFragment_MembersInjector;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.ReportsFragment;
import com.fenverex.timr.ui.reporting.ReportsFragment_MembersInjector;
import com.fenverex.timr.ui.reporting.list.RecordAdapter;
import com.fenverex.timr.ui.reporting.list.ReportFragment;
import com.fenverex.timr.ui.reporting.list.ReportFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.TaskSearchFragment;
import com.fenverex.timr.ui.taskselection.TaskSearchFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.TaskSelectionFragment;
import com.fenverex.timr.ui.taskselection.TaskSelectionFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment_MembersInjector;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment_MembersInjector;
import com.fenverex.timr.ui.welcome.ProductTourFragment;
import com.fenverex.timr.ui.welcome.ProductTourFragment_MembersInjector;
import com.fenverex.timr.ui.welcome.SignupAndConnectFragment;
import com.fenverex.timr.ui.welcome.SignupAndConnectFragment_MembersInjector;
import com.fenverex.timr.util.ChartHelper;
import com.fenverex.timr.util.Preferences;
import dagger.android.support.DaggerFragment_MembersInjector;

/**
 * Holds one injector class per fragment type. Each keeps a reference to the application component
 * and reads shared bindings from it on every injection.
 */
public abstract class DaggerAppComponent {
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
   * Injector for ConnectAuthProvidersFragment. Besides the base-class injector, only the analytics
   * service is set.
   */
  private static final class ConnectAuthProvidersFragmentSubcomponentImpl implements FragmentBuilder_BindConnectAuthProvidersFragment.ConnectAuthProvidersFragmentSubcomponent {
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

  private static final class WizardFinishFragmentSubcomponentImpl implements FragmentBuilder_BindWizardFinishFragment.WizardFinishFragmentSubcomponent {
    private final WizardFinishFragmentSubcomponentImpl wizardFinishFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;
  }
}
