package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.TimrApplication;
import inject.DependencyProvider;

/**
 * An abstract outer type, so it cannot be instantiated itself; the working implementation is the
 * nested AppComponentImpl.
 */
public abstract class DaggerAppComponent {

  /**
   * Private and final, so only code inside DaggerAppComponent can create it, subclass it or touch
   * its package-private fields; other code can use it only through the AppComponent type.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Each provider field below is null until initialize2 or initialize3 assigns it. The fields
     * are declared alphabetically, but the assignments are grouped by activity and then fragment,
     * so check both methods before concluding one is unset. A new field left out of both methods
     * stays null. The fields are not final because the helper methods assign them, not a
     * constructor.
     */
    DependencyProvider aboutActivitySubcomponentFactoryProvider;

    DependencyProvider appLinkActivitySubcomponentFactoryProvider;

    DependencyProvider combinedSelectBreakTimeTypeActivitySubcomponentFactoryProvider;

    DependencyProvider combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactoryProvider;

    DependencyProvider connectActivitySubcomponentFactoryProvider;

    DependencyProvider dashboardFragmentSubcomponentFactoryProvider;

    DependencyProvider driveLogAddFragmentSubcomponentFactoryProvider;

    DependencyProvider driveLogRunningFragmentSubcomponentFactoryProvider;

    DependencyProvider driveLogStartFragmentSubcomponentFactoryProvider;

    DependencyProvider editDriveLogActivitySubcomponentFactoryProvider;

    DependencyProvider editProjectTimeActivitySubcomponentFactoryProvider;

    DependencyProvider editWorkingTimeActivitySubcomponentFactoryProvider;

    DependencyProvider groupSelectionActivitySubcomponentFactoryProvider;

    DependencyProvider loginActivitySubcomponentFactoryProvider;

    DependencyProvider nowActiveReportingActivitySubcomponentFactoryProvider;

    DependencyProvider payrollPreviewActivitySubcomponentFactoryProvider;

    DependencyProvider permissionOnboardingActivitySubcomponentFactoryProvider;

    DependencyProvider permissionRationaleActivitySubcomponentFactoryProvider;

    DependencyProvider preferencesActivitySubcomponentFactoryProvider;

    DependencyProvider presenceBoardFilterActivitySubcomponentFactoryProvider;

    DependencyProvider projectTimeAddFragmentSubcomponentFactoryProvider;

    DependencyProvider projectTimeRunningFragmentSubcomponentFactoryProvider;

    DependencyProvider projectTimeStartFragmentSubcomponentFactoryProvider;

    DependencyProvider recentTasksFragmentSubcomponentFactoryProvider;

    DependencyProvider recordingActionActivitySubcomponentFactoryProvider;

    DependencyProvider scannerActivitySubcomponentFactoryProvider;

    DependencyProvider scannerTasksFragmentSubcomponentFactoryProvider;

    DependencyProvider setupWizardActivitySubcomponentFactoryProvider;

    DependencyProvider signupActivitySubcomponentFactoryProvider;

    DependencyProvider singleSelectionActivitySubcomponentFactoryProvider;

    DependencyProvider splashScreenActivitySubcomponentFactoryProvider;

    DependencyProvider statusFragmentSubcomponentFactoryProvider;

    DependencyProvider taskDetailActivitySubcomponentFactoryProvider;

    DependencyProvider taskLinkActivitySubcomponentFactoryProvider;

    DependencyProvider taskSelectionSettingsActivitySubcomponentFactoryProvider;

    DependencyProvider terminalTokenActivitySubcomponentFactoryProvider;

    DependencyProvider timeAccountDetailActivitySubcomponentFactoryProvider;

    DependencyProvider timeAccountsOverviewActivitySubcomponentFactoryProvider;

    DependencyProvider userAndTaskMapActivitySubcomponentFactoryProvider;

    DependencyProvider validationDialogFragmentSubcomponentFactoryProvider;

    DependencyProvider validationInfoActivitySubcomponentFactoryProvider;

    DependencyProvider venueDetailActivitySubcomponentFactoryProvider;

    DependencyProvider venuesListActivitySubcomponentFactoryProvider;

    DependencyProvider welcomeActivitySubcomponentFactoryProvider;

    DependencyProvider workingAndProjectTimeRunningFragmentSubcomponentFactoryProvider;

    DependencyProvider workingAndProjectTimeStartFragmentSubcomponentFactoryProvider;

    DependencyProvider workingTimeAddFragmentSubcomponentFactoryProvider;

    DependencyProvider workingTimeRunningFragmentSubcomponentFactoryProvider;

    DependencyProvider workingTimeStartFragmentSubcomponentFactoryProvider;

    DependencyProvider workingTimeValidationsActivitySubcomponentFactoryProvider;

    /** Sets up the providers of the activity subcomponent factories. */
    private void initialize2(AppModule appModule, NetworkModule networkModule,
        MappingModule mappingModule, DataModule dataModule,
        TimrApplication application) {
      // The order of assignments here does not matter. Each step only stores an anonymous
      // provider, and nothing is built until get() is called, so no provider reads another field
      // while these run.
      this.timeAccountsOverviewActivitySubcomponentFactoryProvider = new DependencyProvider() {
        // The narrowed return type compiles as a covariant override only while it stays assignable
        // to the return type of DependencyProvider.get. Switching it to an unrelated type breaks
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
      this.timeAccountDetailActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindTimeAccountDetailActivity.TimeAccountDetailActivitySubcomponent.Factory get() {
          return new TimeAccountDetailActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeValidationsActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent.Factory get() {
          return new WorkingTimeValidationsActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.validationInfoActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent.Factory get() {
          return new ValidationInfoActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.splashScreenActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory get() {
          return new SplashScreenActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.signupActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindSignupActivity.SignupActivitySubcomponent.Factory get() {
          return new SignupActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent.Factory get() {
          return new ConnectActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.editWorkingTimeActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindEditWorkingTimeActivity.EditWorkingTimeActivitySubcomponent.Factory get() {
          return new EditWorkingTimeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.editProjectTimeActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindEditProjectTimeActivity.EditProjectTimeActivitySubcomponent.Factory get() {
          return new EditProjectTimeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.editDriveLogActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent.Factory get() {
          return new EditDriveLogActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskSelectionSettingsActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent.Factory get() {
          return new TaskSelectionSettingsActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.venueDetailActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindVenueDetailActivity.VenueDetailActivitySubcomponent.Factory get() {
          return new VenueDetailActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.venuesListActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent.Factory get() {
          return new VenuesListActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.scannerActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindScannerActivity.ScannerActivitySubcomponent.Factory get() {
          return new ScannerActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.welcomeActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Factory get() {
          return new WelcomeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.loginActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory get() {
          return new LoginActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskDetailActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent.Factory get() {
          return new TaskDetailActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The field, the subcomponent and the factory class are all named RecordingAction, but the
      // enclosing binding type is ActivityBuilder_BindNotificationActionActivity. A search by one
      // name will not turn up the other.
      this.recordingActionActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent.Factory get() {
          return new RecordingActionActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.appLinkActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent.Factory get() {
          return new AppLinkActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.aboutActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent.Factory get() {
          return new AboutActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.terminalTokenActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent.Factory get() {
          return new TerminalTokenActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.userAndTaskMapActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent.Factory get() {
          return new UserAndTaskMapActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.permissionOnboardingActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent.Factory get() {
          return new PermissionOnboardingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.permissionRationaleActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindPermissionRationaleActivity.PermissionRationaleActivitySubcomponent.Factory get() {
          return new PermissionRationaleActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.preferencesActivitySubcomponentFactoryProvider = new DependencyProvider() {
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
      this.setupWizardActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindSetupWizardActivity.SetupWizardActivitySubcomponent.Factory get() {
          return new SetupWizardActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.presenceBoardFilterActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindPresenceBoardFilterActivity.PresenceBoardFilterActivitySubcomponent.Factory get() {
          return new PresenceBoardFilterActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.payrollPreviewActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindPayrollPreviewActivity.PayrollPreviewActivitySubcomponent.Factory get() {
          return new PayrollPreviewActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.groupSelectionActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindGroupSelectionActivity.GroupSelectionActivitySubcomponent.Factory get() {
          return new GroupSelectionActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.singleSelectionActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindSingleSelectionActivity.SingleSelectionActivitySubcomponent.Factory get() {
          return new SingleSelectionActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.nowActiveReportingActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindNowActiveReportingActivity.NowActiveReportingActivitySubcomponent.Factory get() {
          return new NowActiveReportingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // As with RecordingAction, the binding type here is
      // ActivityBuilder_BindCombinedSwitchActivity, while the field, subcomponent and factory say
      // CombinedSelectWorkingTimeTypeAndTask.
      this.combinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindCombinedSwitchActivity.CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent.Factory get() {
          return new CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedSelectBreakTimeTypeActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity.CombinedSelectBreakTimeTypeActivitySubcomponent.Factory get() {
          return new CombinedSelectBreakTimeTypeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskLinkActivitySubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public ActivityBuilder_BindTaskLinkActivity.TaskLinkActivitySubcomponent.Factory get() {
          return new TaskLinkActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The fragment providers follow the same lazy, uncached pattern as the activity ones. Their
      // factory types come from FragmentBuilder_ bindings instead of ActivityBuilder_ ones.
      this.workingTimeStartFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindWorkingTimeStartFragment.WorkingTimeStartFragmentSubcomponent.Factory get() {
          return new WorkingTimeStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeRunningFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindWorkingTimeRunningFragment.WorkingTimeRunningFragmentSubcomponent.Factory get() {
          return new WorkingTimeRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeAddFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindWorkingTimeAddFragment.WorkingTimeAddFragmentSubcomponent.Factory get() {
          return new WorkingTimeAddFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeStartFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindProjectTimeStartFragment.ProjectTimeStartFragmentSubcomponent.Factory get() {
          return new ProjectTimeStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeRunningFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindProjectTimeRunningFragment.ProjectTimeRunningFragmentSubcomponent.Factory get() {
          return new ProjectTimeRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeAddFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent.Factory get() {
          return new ProjectTimeAddFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogStartFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindDriveLogStartFragment.DriveLogStartFragmentSubcomponent.Factory get() {
          return new DriveLogStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogRunningFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindDriveLogRunningFragment.DriveLogRunningFragmentSubcomponent.Factory get() {
          return new DriveLogRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogAddFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindDriveLogAddFragment.DriveLogAddFragmentSubcomponent.Factory get() {
          return new DriveLogAddFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingAndProjectTimeStartFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindWorkingAndProjectTimeStartFragment.WorkingAndProjectTimeStartFragmentSubcomponent.Factory get() {
          return new WorkingAndProjectTimeStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingAndProjectTimeRunningFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindWorkingAndProjectTimeRunningFragment.WorkingAndProjectTimeRunningFragmentSubcomponent.Factory get() {
          return new WorkingAndProjectTimeRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.validationDialogFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindValidationDialogFragment.ValidationDialogFragmentSubcomponent.Factory get() {
          return new ValidationDialogFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.recentTasksFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindRecentTasksFragment.RecentTasksFragmentSubcomponent.Factory get() {
          return new RecentTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.scannerTasksFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindScannerTasksFragment.ScannerTasksFragmentSubcomponent.Factory get() {
          return new ScannerTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.statusFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindStatusFragment.StatusFragmentSubcomponent.Factory get() {
          return new StatusFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // This is the last assignment across both methods. A provider added to the field list must
      // also be assigned in one of them, or any lookup through it reads a null field.
      this.dashboardFragmentSubcomponentFactoryProvider = new DependencyProvider() {
        @Override
        public FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent.Factory get() {
          return new DashboardFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
    }
  }
}
