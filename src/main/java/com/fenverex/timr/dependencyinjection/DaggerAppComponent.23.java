package com.fenverex.timr.dependencyinjection;

import L8.g_2;
import com.fenverex.timr.ui.addtask.AddTaskFragment;
import com.fenverex.timr.ui.login.ConnectAuthProvidersFragment;
import com.fenverex.timr.ui.login.ConnectCredentialFragment;
import com.fenverex.timr.ui.login.ConnectEnterpriseFragment;
import com.fenverex.timr.ui.login.ConnectQRCodeFragment;
import com.fenverex.timr.ui.login.ConnectStartFragment;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment;
import com.fenverex.timr.ui.recording.status.StatusFragment;
import com.fenverex.timr.ui.reporting.ReportsFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment;
import com.fenverex.timr.ui.reporting.list.ReportFragment;
import com.fenverex.timr.ui.setupwizard.WizardFinishFragment;
import com.fenverex.timr.ui.signup.EmailPasswordFragment;
import com.fenverex.timr.ui.signup.FinishFragment;
import com.fenverex.timr.ui.signup.IdentifierFragment;
import com.fenverex.timr.ui.signup.WelcomeFragment;
import com.fenverex.timr.ui.status.MoreFragment;
import com.fenverex.timr.ui.taskselection.AllTasksFragment;
import com.fenverex.timr.ui.taskselection.TaskSearchFragment;
import com.fenverex.timr.ui.taskselection.TaskSelectionFragment;
import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment;
import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment;
import com.fenverex.timr.ui.welcome.ProductTourFragment;
import com.fenverex.timr.ui.welcome.SignupAndConnectFragment;

/**
 * Holds one static nested factory per fragment type; each one turns a fragment instance into its
 * own subcomponent. The class is abstract, so it cannot be instantiated with new itself; only the
 * nested types below are built.
 */
public abstract class DaggerAppComponent {

  private static final class DashboardNowActiveFragmentSubcomponentFactory implements
      FragmentBuilder_BindDashboardNowActiveFragment$DashboardNowActiveFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    @Override
    public FragmentBuilder_BindDashboardNowActiveFragment$DashboardNowActiveFragmentSubcomponent create(
        DashboardNowActiveFragment instance) {
      g_2.a(instance);
      return new DashboardNowActiveFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Every complete factory here has the same shape. A final AppComponentImpl is set once in a
   * private constructor, and create() pairs that component with the fragment it is given. Keep new
   * factories in this shape so they all behave the same way.
   */
  private static final class ConnectAuthProvidersFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectAuthProvidersFragment$ConnectAuthProvidersFragmentSubcomponent.Factory {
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
    public FragmentBuilder_BindConnectAuthProvidersFragment$ConnectAuthProvidersFragmentSubcomponent create(
        ConnectAuthProvidersFragment instance) {
      // g_2.a runs before the subcomponent is constructed. If it throws, create() leaves nothing
      // partly built. Keep this call first when editing any create() below.
      g_2.a(instance);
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
      FragmentBuilder_BindTaskSearchFragment$TaskSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindTaskSearchFragment$TaskSearchFragmentSubcomponent create(
        TaskSearchFragment instance) {
      g_2.a(instance);
      return new TaskSearchFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class TaskSelectionFragmentSubcomponentFactory implements
      FragmentBuilder_BindTaskSelectionFragment$TaskSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindTaskSelectionFragment$TaskSelectionFragmentSubcomponent create(
        TaskSelectionFragment instance) {
      g_2.a(instance);
      return new TaskSelectionFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * FavoriteTasksFragment lives in taskselection.favorite, and LocationBasedTasksFragment (below)
   * lives in taskselection.location. Each needs its own factory even though both are
   * task-selection screens.
   */
  private static final class FavoriteTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindFavoriteTasksFragment$FavoriteTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FavoriteTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindFavoriteTasksFragment$FavoriteTasksFragmentSubcomponent create(
        FavoriteTasksFragment instance) {
      g_2.a(instance);
      return new FavoriteTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * ProductTourFragment and SignupAndConnectFragment come from the ui.welcome package. The
   * similarly named WelcomeFragment further down comes from ui.signup instead.
   */
  private static final class ProductTourFragmentSubcomponentFactory implements
      FragmentBuilder_BindProductTourFragment$ProductTourFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProductTourFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProductTourFragment$ProductTourFragmentSubcomponent create(
        ProductTourFragment instance) {
      g_2.a(instance);
      return new ProductTourFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SignupAndConnectFragmentSubcomponentFactory implements
      FragmentBuilder_BindSignupAndConnectFragment$SignupAndConnectFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SignupAndConnectFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindSignupAndConnectFragment$SignupAndConnectFragmentSubcomponent create(
        SignupAndConnectFragment instance) {
      g_2.a(instance);
      return new SignupAndConnectFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The connect flow has five fragments: auth providers, QR code, start, enterprise and
   * credential. Each has a separate factory, so adding a connect screen means adding one more
   * factory of this shape.
   */
  private static final class ConnectQRCodeFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectQRCodeFragment$ConnectQRCodeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectQRCodeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectQRCodeFragment$ConnectQRCodeFragmentSubcomponent create(
        ConnectQRCodeFragment instance) {
      g_2.a(instance);
      return new ConnectQRCodeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ConnectStartFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectStartFragment$ConnectStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectStartFragment$ConnectStartFragmentSubcomponent create(
        ConnectStartFragment instance) {
      g_2.a(instance);
      return new ConnectStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class LocationBasedTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindLocationBasedTasksFragment$LocationBasedTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LocationBasedTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindLocationBasedTasksFragment$LocationBasedTasksFragmentSubcomponent create(
        LocationBasedTasksFragment instance) {
      g_2.a(instance);
      return new LocationBasedTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ConnectEnterpriseFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectEnterpriseFragment$ConnectEnterpriseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectEnterpriseFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectEnterpriseFragment$ConnectEnterpriseFragmentSubcomponent create(
        ConnectEnterpriseFragment instance) {
      g_2.a(instance);
      return new ConnectEnterpriseFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PresenceBoardFragmentSubcomponentFactory implements
      FragmentBuilder_BindPresenceBoardFragment$PresenceBoardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PresenceBoardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindPresenceBoardFragment$PresenceBoardFragmentSubcomponent create(
        PresenceBoardFragment instance) {
      g_2.a(instance);
      return new PresenceBoardFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * ReportFragment (reporting.list) and ReportsFragment (reporting) differ only by one letter.
   * Check which of the two you mean before changing either factory.
   */
  private static final class ReportFragmentSubcomponentFactory implements
      FragmentBuilder_BindReportFragment$ReportFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ReportFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindReportFragment$ReportFragmentSubcomponent create(
        ReportFragment instance) {
      g_2.a(instance);
      return new ReportFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This is the plural ReportsFragment from the reporting package. Its subcomponent type is
   * distinct from the one built by ReportFragmentSubcomponentFactory above.
   */
  private static final class ReportsFragmentSubcomponentFactory implements
      FragmentBuilder_BindReportsFragment$ReportsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ReportsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindReportsFragment$ReportsFragmentSubcomponent create(
        ReportsFragment instance) {
      g_2.a(instance);
      return new ReportsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * WizardFinishFragment comes from setupwizard, while FinishFragment below comes from signup.
   * They are unrelated types with separate subcomponents.
   */
  private static final class WizardFinishFragmentSubcomponentFactory implements
      FragmentBuilder_BindWizardFinishFragment$WizardFinishFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardFinishFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardFinishFragment$WizardFinishFragmentSubcomponent create(
        WizardFinishFragment instance) {
      g_2.a(instance);
      return new WizardFinishFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ConnectCredentialFragmentSubcomponentFactory implements
      FragmentBuilder_BindConnectCredentialFragment$ConnectCredentialFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectCredentialFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindConnectCredentialFragment$ConnectCredentialFragmentSubcomponent create(
        ConnectCredentialFragment instance) {
      g_2.a(instance);
      return new ConnectCredentialFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This FinishFragment is the one from com.fenverex.timr.ui.signup. A finish screen in another
   * package needs its own factory and cannot reuse this one.
   */
  private static final class FinishFragmentSubcomponentFactory implements
      FragmentBuilder_BindFinishFragment$FinishFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FinishFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindFinishFragment$FinishFragmentSubcomponent create(
        FinishFragment instance) {
      g_2.a(instance);
      return new FinishFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class IdentifierFragmentSubcomponentFactory implements
      FragmentBuilder_BindIdentifierFragment$IdentifierFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private IdentifierFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindIdentifierFragment$IdentifierFragmentSubcomponent create(
        IdentifierFragment instance) {
      g_2.a(instance);
      return new IdentifierFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class EmailPasswordFragmentSubcomponentFactory implements
      FragmentBuilder_BindEmailPasswordFragment$EmailPasswordFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private EmailPasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindEmailPasswordFragment$EmailPasswordFragmentSubcomponent create(
        EmailPasswordFragment instance) {
      g_2.a(instance);
      return new EmailPasswordFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This WelcomeFragment is imported from ui.signup, not from ui.welcome. The ui.welcome fragments
   * are handled by the ProductTour and SignupAndConnect factories.
   */
  private static final class WelcomeFragmentSubcomponentFactory implements
      FragmentBuilder_BindWelcomeFragment$WelcomeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WelcomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWelcomeFragment$WelcomeFragmentSubcomponent create(
        WelcomeFragment instance) {
      g_2.a(instance);
      return new WelcomeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * MoreFragment is imported from ui.status, not from the recording.status package that holds
   * StatusFragment.
   */
  private static final class MoreFragmentSubcomponentFactory implements
      FragmentBuilder_BindMoreFragment$MoreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MoreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindMoreFragment$MoreFragmentSubcomponent create(MoreFragment instance) {
      g_2.a(instance);
      return new MoreFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AllTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindAllTasksFragment$AllTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AllTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindAllTasksFragment$AllTasksFragmentSubcomponent create(
        AllTasksFragment instance) {
      g_2.a(instance);
      return new AllTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AddTaskFragmentSubcomponentFactory implements
      FragmentBuilder_BindAddTaskFragment$AddTaskFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddTaskFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindAddTaskFragment$AddTaskFragmentSubcomponent create(
        AddTaskFragment instance) {
      g_2.a(instance);
      return new AddTaskFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * There are four dashboard fragments, each with its own factory: now-active, project time,
   * working time and the dashboard itself. A subcomponent built for one dashboard type cannot be
   * passed where another is expected.
   */
  private static final class DashboardProjectTimeFragmentSubcomponentFactory implements
      FragmentBuilder_BindDashboardProjectTimeFragment$DashboardProjectTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardProjectTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardProjectTimeFragment$DashboardProjectTimeFragmentSubcomponent create(
        DashboardProjectTimeFragment instance) {
      g_2.a(instance);
      return new DashboardProjectTimeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DashboardWorkingTimeFragmentSubcomponentFactory implements
      FragmentBuilder_BindDashboardWorkingTimeFragment$DashboardWorkingTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardWorkingTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardWorkingTimeFragment$DashboardWorkingTimeFragmentSubcomponent create(
        DashboardWorkingTimeFragment instance) {
      g_2.a(instance);
      return new DashboardWorkingTimeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * DashboardFragment gets a subcomponent separate from its project-time and working-time
   * siblings. Bindings that should be per-screen stay apart, while the AppComponentImpl behind
   * them is shared.
   */
  private static final class DashboardFragmentSubcomponentFactory implements
      FragmentBuilder_BindDashboardFragment$DashboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardFragment$DashboardFragmentSubcomponent create(
        DashboardFragment instance) {
      g_2.a(instance);
      return new DashboardFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * StatusFragment is imported from ui.recording.status. It is a different type from MoreFragment,
   * even though that one sits in a package also named status.
   */
  private static final class StatusFragmentSubcomponentFactory implements
      FragmentBuilder_BindStatusFragment$StatusFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StatusFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Like every create() here, this accepts exactly one fragment type. Passing a subclass still
     * compiles, because the parameter type is the declared fragment class.
     */
    @Override
    public FragmentBuilder_BindStatusFragment$StatusFragmentSubcomponent create(
        StatusFragment instance) {
      // The order matters here as in every factory: g_2.a first, then the constructor. Swapping
      // them would build a subcomponent before the argument has gone through g_2.a.
      g_2.a(instance);
      return new StatusFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ScannerTasksFragmentSubcomponentFactory implements
      FragmentBuilder_BindScannerTasksFragment$ScannerTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;
  }
}
