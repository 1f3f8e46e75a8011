package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.TimrApplication;
import L8.h_2;

/**
 * Warnings of both kinds are silenced for the whole class, including the nested component. New
 * unchecked casts or raw-type uses added anywhere in this file will compile without any notice.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public abstract class DaggerAppComponent {
  // This is the implementation of AppComponent in this file. It is private, static and final, so
  // only code inside DaggerAppComponent can create it, nothing can extend it, and it holds no
  // reference to an outer DaggerAppComponent instance.
  private static final class AppComponentImpl implements com.fenverex.timr.dependencyinjection.AppComponent {
    /**
     * None of these fields is final or set where it is declared. Each one stays null until
     * initialize4 or initialize5 assigns it, so reading one before the matching initialize call
     * has run yields null. The fields are declared alphabetically, but the assignments follow a
     * different order. When adding or removing an entry, update both the declaration and the
     * assignment in the right method.
     */
    h_2 addTaskFragmentSubcomponentFactoryProvider;

    h_2 allTasksFragmentSubcomponentFactoryProvider;

    h_2 combinedDriveLogFragmentSubcomponentFactoryProvider;

    h_2 combinedNoProjectTimeRunningErrorFragmentSubcomponentFactoryProvider;

    h_2 combinedNoWorkingTimeRunningErrorFragmentSubcomponentFactoryProvider;

    h_2 combinedRecordingFragmentSubcomponentFactoryProvider;

    h_2 combinedRecordingStopBottomSheetSubcomponentFactoryProvider;

    h_2 combinedRecordingSwitchBottomSheetSubcomponentFactoryProvider;

    h_2 combinedRunningFragmentSubcomponentFactoryProvider;

    h_2 combinedStartFragmentSubcomponentFactoryProvider;

    h_2 combinedStatusFragmentSubcomponentFactoryProvider;

    h_2 connectAuthProvidersFragmentSubcomponentFactoryProvider;

    h_2 connectCredentialFragmentSubcomponentFactoryProvider;

    h_2 connectEnterpriseFragmentSubcomponentFactoryProvider;

    h_2 connectQRCodeFragmentSubcomponentFactoryProvider;

    h_2 connectStartFragmentSubcomponentFactoryProvider;

    h_2 dashboardNowActiveFragmentSubcomponentFactoryProvider;

    h_2 dashboardProjectTimeFragmentSubcomponentFactoryProvider;

    h_2 dashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactoryProvider;

    h_2 dashboardWorkingTimeFragmentSubcomponentFactoryProvider;

    h_2 driveLogTimelineFragmentSubcomponentFactoryProvider;

    h_2 emailPasswordFragmentSubcomponentFactoryProvider;

    h_2 favoriteTasksFragmentSubcomponentFactoryProvider;

    h_2 finishFragmentSubcomponentFactoryProvider;

    h_2 groupSearchFragmentSubcomponentFactoryProvider;

    h_2 groupSelectionFragmentSubcomponentFactoryProvider;

    h_2 identifierFragmentSubcomponentFactoryProvider;

    h_2 locationBasedTasksFragmentSubcomponentFactoryProvider;

    h_2 moreFragmentSubcomponentFactoryProvider;

    h_2 presenceBoardFragmentSubcomponentFactoryProvider;

    h_2 productTourFragmentSubcomponentFactoryProvider;

    h_2 projectTimeTimelineFragmentSubcomponentFactoryProvider;

    h_2 reportFragmentSubcomponentFactoryProvider;

    h_2 reportsFragmentSubcomponentFactoryProvider;

    h_2 showValidationBottomSheetFragmentSubcomponentFactoryProvider;

    h_2 signupAndConnectFragmentSubcomponentFactoryProvider;

    h_2 taskSearchFragmentSubcomponentFactoryProvider;

    h_2 taskSelectionFragmentSubcomponentFactoryProvider;

    h_2 timelineFragmentSubcomponentFactoryProvider;

    h_2 welcomeFragmentSubcomponentFactoryProvider;

    h_2 wizardCarFragmentSubcomponentFactoryProvider;

    h_2 wizardClientSegmentationFragmentSubcomponentFactoryProvider;

    h_2 wizardFinishFragmentSubcomponentFactoryProvider;

    h_2 wizardGeneralSettingsFragmentSubcomponentFactoryProvider;

    h_2 wizardPunchClockFragmentSubcomponentFactoryProvider;

    h_2 wizardRequirementDetailFragmentSubcomponentFactoryProvider;

    h_2 wizardRequirementFragmentSubcomponentFactoryProvider;

    h_2 wizardStartFragmentSubcomponentFactoryProvider;

    h_2 wizardTaskFragmentSubcomponentFactoryProvider;

    h_2 workingTimeTimelineFragmentSubcomponentFactoryProvider;

    /**
     * Assigns the first batch of per-screen factory holders. Each assignment only creates an
     * anonymous h_2 and builds no factory yet. No get() below reads any field, so these
     * assignments do not depend on each other and may be reordered.
     */
    private void initialize4(final AppModule appModule, final NetworkModule networkModule,
        final MappingModule mappingModule, final DataModule dataModule, final TimrApplication application) {
      // Every get() in this method and the next builds a new factory on each call. Nothing here
      // caches the result, so two calls on the same holder return two distinct instances. The
      // declared return type is the specific subcomponent Factory, so a caller holding the
      // concrete anonymous type needs no cast.
      this.dashboardWorkingTimeFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindDashboardWorkingTimeFragment$DashboardWorkingTimeFragmentSubcomponent.Factory get() {
          // The body refers to AppComponentImpl.this. Every holder therefore keeps its enclosing
          // component reachable for as long as the holder itself is referenced. The factory is
          // given whatever getAppComponentImpl returns for that enclosing instance.
          return new DashboardWorkingTimeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.dashboardProjectTimeFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindDashboardProjectTimeFragment$DashboardProjectTimeFragmentSubcomponent.Factory get() {
          return new DashboardProjectTimeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.addTaskFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindAddTaskFragment$AddTaskFragmentSubcomponent.Factory get() {
          return new AddTaskFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.allTasksFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindAllTasksFragment$AllTasksFragmentSubcomponent.Factory get() {
          return new AllTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.moreFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindMoreFragment$MoreFragmentSubcomponent.Factory get() {
          return new MoreFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.welcomeFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWelcomeFragment$WelcomeFragmentSubcomponent.Factory get() {
          return new WelcomeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.emailPasswordFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindEmailPasswordFragment$EmailPasswordFragmentSubcomponent.Factory get() {
          return new EmailPasswordFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.identifierFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindIdentifierFragment$IdentifierFragmentSubcomponent.Factory get() {
          return new IdentifierFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.finishFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindFinishFragment$FinishFragmentSubcomponent.Factory get() {
          return new FinishFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectCredentialFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindConnectCredentialFragment$ConnectCredentialFragmentSubcomponent.Factory get() {
          return new ConnectCredentialFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardFinishFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardFinishFragment$WizardFinishFragmentSubcomponent.Factory get() {
          return new WizardFinishFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.reportsFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindReportsFragment$ReportsFragmentSubcomponent.Factory get() {
          return new ReportsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.reportFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindReportFragment$ReportFragmentSubcomponent.Factory get() {
          return new ReportFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.presenceBoardFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindPresenceBoardFragment$PresenceBoardFragmentSubcomponent.Factory get() {
          return new PresenceBoardFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectEnterpriseFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindConnectEnterpriseFragment$ConnectEnterpriseFragmentSubcomponent.Factory get(
            ) {
          return new ConnectEnterpriseFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.locationBasedTasksFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindLocationBasedTasksFragment$LocationBasedTasksFragmentSubcomponent.Factory get(
            ) {
          return new LocationBasedTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectStartFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindConnectStartFragment$ConnectStartFragmentSubcomponent.Factory get(
            ) {
          return new ConnectStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectQRCodeFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindConnectQRCodeFragment$ConnectQRCodeFragmentSubcomponent.Factory get(
            ) {
          return new ConnectQRCodeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.signupAndConnectFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindSignupAndConnectFragment$SignupAndConnectFragmentSubcomponent.Factory get(
            ) {
          return new SignupAndConnectFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.productTourFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindProductTourFragment$ProductTourFragmentSubcomponent.Factory get(
            ) {
          return new ProductTourFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.favoriteTasksFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindFavoriteTasksFragment$FavoriteTasksFragmentSubcomponent.Factory get(
            ) {
          return new FavoriteTasksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskSelectionFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindTaskSelectionFragment$TaskSelectionFragmentSubcomponent.Factory get(
            ) {
          return new TaskSelectionFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.taskSearchFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindTaskSearchFragment$TaskSearchFragmentSubcomponent.Factory get(
            ) {
          return new TaskSearchFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.connectAuthProvidersFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindConnectAuthProvidersFragment$ConnectAuthProvidersFragmentSubcomponent.Factory get(
            ) {
          return new ConnectAuthProvidersFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.dashboardNowActiveFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindDashboardNowActiveFragment$DashboardNowActiveFragmentSubcomponent.Factory get(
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
      this.wizardStartFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardStartFragment$WizardStartFragmentSubcomponent.Factory get(
            ) {
          return new WizardStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardPunchClockFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardPunchClockFragment$WizardPunchClockFragmentSubcomponent.Factory get(
            ) {
          return new WizardPunchClockFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardClientSegmentationFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardClientSegmentationFragment$WizardClientSegmentationFragmentSubcomponent.Factory get(
            ) {
          return new WizardClientSegmentationFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardGeneralSettingsFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardGeneralSettingsFragment$WizardGeneralSettingsFragmentSubcomponent.Factory get(
            ) {
          return new WizardGeneralSettingsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardCarFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardCarFragment$WizardCarFragmentSubcomponent.Factory get(
            ) {
          return new WizardCarFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardRequirementFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardRequirementFragment$WizardRequirementFragmentSubcomponent.Factory get(
            ) {
          return new WizardRequirementFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardRequirementDetailFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardRequirementDetailFragment$WizardRequirementDetailFragmentSubcomponent.Factory get(
            ) {
          return new WizardRequirementDetailFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.wizardTaskFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWizardTaskFragment$WizardTaskFragmentSubcomponent.Factory get(
            ) {
          return new WizardTaskFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.showValidationBottomSheetFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindShowValidationBottomSheetFragment$ShowValidationBottomSheetFragmentSubcomponent.Factory get(
            ) {
          return new ShowValidationBottomSheetFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // Only the field and factory names differ from the surrounding entries. The Factory type is
      // still reached through the matching FragmentBuilder_Bind... outer name, with the
      // subcomponent as the nested type.
      this.dashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment$DashboardTimesheetPreviewBottomSheetFragmentSubcomponent.Factory get(
            ) {
          return new DashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.groupSearchFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindGroupSearchFragment$GroupSearchFragmentSubcomponent.Factory get(
            ) {
          return new GroupSearchFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.groupSelectionFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindGroupSelectionFragment$GroupSelectionFragmentSubcomponent.Factory get(
            ) {
          return new GroupSelectionFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // This factory's type is nested under FragmentBuilder_BindDashboardTimeLineFragment, not
      // under a binding named after the field. A search for TimelineFragment bindings by the field
      // name alone will not find it.
      this.timelineFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindDashboardTimeLineFragment$TimelineFragmentSubcomponent.Factory get(
            ) {
          return new TimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.workingTimeTimelineFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindWorkingTimeTimelineFragment$WorkingTimeTimelineFragmentSubcomponent.Factory get(
            ) {
          return new WorkingTimeTimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.projectTimeTimelineFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindProjectTimeTimelineFragment$ProjectTimeTimelineFragmentSubcomponent.Factory get(
            ) {
          return new ProjectTimeTimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.driveLogTimelineFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindDriveLogTimelineFragment$DriveLogTimelineFragmentSubcomponent.Factory get(
            ) {
          return new DriveLogTimelineFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedStatusFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedStatusFragment$CombinedStatusFragmentSubcomponent.Factory get(
            ) {
          return new CombinedStatusFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedRecordingFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedRecordingFragment$CombinedRecordingFragmentSubcomponent.Factory get(
            ) {
          return new CombinedRecordingFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedDriveLogFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedDriveLogFragment$CombinedDriveLogFragmentSubcomponent.Factory get(
            ) {
          return new CombinedDriveLogFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedStartFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedStartFragment$CombinedStartFragmentSubcomponent.Factory get(
            ) {
          return new CombinedStartFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedRunningFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedRunningFragment$CombinedRunningFragmentSubcomponent.Factory get(
            ) {
          return new CombinedRunningFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The field and factory names for this entry and the next end in BottomSheet, not Fragment.
      // A search for FragmentSubcomponentFactory will miss both, so check them separately when
      // changing every screen entry.
      this.combinedRecordingStopBottomSheetSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedRecordingStopBottomSheet$CombinedRecordingStopBottomSheetSubcomponent.Factory get(
            ) {
          return new CombinedRecordingStopBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedRecordingSwitchBottomSheetSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedRecordingSwitchBottomSheet$CombinedRecordingSwitchBottomSheetSubcomponent.Factory get(
            ) {
          return new CombinedRecordingSwitchBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The two error-screen holders follow the same rule as the rest: a new factory is built on
      // each get(), and it is tied to the enclosing component through getAppComponentImpl.
      this.combinedNoWorkingTimeRunningErrorFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment$CombinedNoWorkingTimeRunningErrorFragmentSubcomponent.Factory get(
            ) {
          return new CombinedNoWorkingTimeRunningErrorFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.combinedNoProjectTimeRunningErrorFragmentSubcomponentFactoryProvider = new h_2() {
        @Override
        public FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment$CombinedNoProjectTimeRunningErrorFragmentSubcomponent.Factory get(
            ) {
          return new CombinedNoProjectTimeRunningErrorFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
    }
  }
}
