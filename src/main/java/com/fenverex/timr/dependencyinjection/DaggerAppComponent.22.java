package com.fenverex.timr.dependencyinjection;

import dagger.internal.Preconditions;
import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment;
import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment;
import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment;
import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment;
import com.fenverex.timr.ui.presenceboard.GroupSearchFragment;
import com.fenverex.timr.ui.presenceboard.GroupSelectionFragment;
import com.fenverex.timr.ui.reporting.dashboard.DashboardTimesheetPreviewBottomSheetFragment;
import com.fenverex.timr.ui.setupwizard.WizardCarFragment;
import com.fenverex.timr.ui.setupwizard.WizardClientSegmentationFragment;
import com.fenverex.timr.ui.setupwizard.WizardGeneralSettingsFragment;
import com.fenverex.timr.ui.setupwizard.WizardPunchClockFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementDetailFragment;
import com.fenverex.timr.ui.setupwizard.WizardRequirementFragment;
import com.fenverex.timr.ui.setupwizard.WizardStartFragment;
import com.fenverex.timr.ui.setupwizard.WizardTaskFragment;
import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment;
import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment;
import com.fenverex.timr.ui.timeline.TimelineFragment;
import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment;
import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment;

/**
 * Holds one nested factory per fragment or bottom sheet type. Each factory keeps only the app-wide
 * component and, on create, builds a new subcomponent bound to the single fragment instance passed
 * in.
 */
public abstract class DaggerAppComponent {

  private static final class CombinedDriveLogFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedDriveLogFragment$CombinedDriveLogFragmentSubcomponent.Factory {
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
    public FragmentBuilder_BindCombinedDriveLogFragment$CombinedDriveLogFragmentSubcomponent create(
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
  private static final class CombinedRecordingFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedRecordingFragment$CombinedRecordingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRecordingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRecordingFragment$CombinedRecordingFragmentSubcomponent create(
        CombinedRecordingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedRecordingFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedStatusFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedStatusFragment$CombinedStatusFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedStatusFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedStatusFragment$CombinedStatusFragmentSubcomponent create(
        CombinedStatusFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedStatusFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedStartFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedStartFragment$CombinedStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedStartFragment$CombinedStartFragmentSubcomponent create(
        CombinedStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedRunningFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedRunningFragment$CombinedRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRunningFragment$CombinedRunningFragmentSubcomponent create(
        CombinedRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Bottom sheets go through the same factory shape as fragments. The argument type is the only
   * thing that differs.
   */
  private static final class CombinedRecordingSwitchBottomSheetSubcomponentFactory implements FragmentBuilder_BindCombinedRecordingSwitchBottomSheet$CombinedRecordingSwitchBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRecordingSwitchBottomSheetSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRecordingSwitchBottomSheet$CombinedRecordingSwitchBottomSheetSubcomponent create(
        CombinedRecordingSwitchBottomSheet instance) {
      // A null sheet fails here, before the subcomponent constructor runs.
      Preconditions.checkNotNull(instance);
      return new CombinedRecordingSwitchBottomSheetSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedRecordingStopBottomSheetSubcomponentFactory implements FragmentBuilder_BindCombinedRecordingStopBottomSheet$CombinedRecordingStopBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedRecordingStopBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedRecordingStopBottomSheet$CombinedRecordingStopBottomSheetSubcomponent create(
        CombinedRecordingStopBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedRecordingStopBottomSheetSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedNoWorkingTimeRunningErrorFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment$CombinedNoWorkingTimeRunningErrorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedNoWorkingTimeRunningErrorFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment$CombinedNoWorkingTimeRunningErrorFragmentSubcomponent create(
        CombinedNoWorkingTimeRunningErrorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedNoWorkingTimeRunningErrorFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The timeline factories below each have their own subcomponent type. A change to one timeline's
   * bindings does not reach the others through these factories.
   */
  private static final class DriveLogTimelineFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogTimelineFragment$DriveLogTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogTimelineFragment$DriveLogTimelineFragmentSubcomponent create(
        DriveLogTimelineFragment instance) {
      // Checked before construction, so a null timeline fragment never reaches the subcomponent.
      Preconditions.checkNotNull(instance);
      return new DriveLogTimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeTimelineFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeTimelineFragment$ProjectTimeTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeTimelineFragment$ProjectTimeTimelineFragmentSubcomponent create(
        ProjectTimeTimelineFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeTimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeTimelineFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeTimelineFragment$WorkingTimeTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeTimelineFragment$WorkingTimeTimelineFragmentSubcomponent create(
        WorkingTimeTimelineFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeTimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The interface is named for a dashboard timeline binding, but it takes a plain
   * TimelineFragment. Search for it by the interface name, not by the fragment name.
   */
  private static final class TimelineFragmentSubcomponentFactory implements FragmentBuilder_BindDashboardTimeLineFragment$TimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardTimeLineFragment$TimelineFragmentSubcomponent create(
        TimelineFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TimelineFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Group selection and group search have separate factories, so each fragment type gets its own
   * subcomponent even when both are shown together.
   */
  private static final class GroupSelectionFragmentSubcomponentFactory implements FragmentBuilder_BindGroupSelectionFragment$GroupSelectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GroupSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindGroupSelectionFragment$GroupSelectionFragmentSubcomponent create(
        GroupSelectionFragment instance) {
      // A null fragment stops the call here, and no subcomponent is returned.
      Preconditions.checkNotNull(instance);
      return new GroupSelectionFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class GroupSearchFragmentSubcomponentFactory implements FragmentBuilder_BindGroupSearchFragment$GroupSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GroupSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindGroupSearchFragment$GroupSearchFragmentSubcomponent create(
        GroupSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GroupSearchFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The factory type is fixed to this one bottom sheet class. Passing any other fragment type does
   * not compile against this create method.
   */
  private static final class DashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactory implements FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment$DashboardTimesheetPreviewBottomSheetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardTimesheetPreviewBottomSheetFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment$DashboardTimesheetPreviewBottomSheetFragmentSubcomponent create(
        DashboardTimesheetPreviewBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DashboardTimesheetPreviewBottomSheetFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The validation sheet is handled exactly like the other sheets: a non-null instance is
   * required, and a new subcomponent is made per call.
   */
  private static final class ShowValidationBottomSheetFragmentSubcomponentFactory implements FragmentBuilder_BindShowValidationBottomSheetFragment$ShowValidationBottomSheetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ShowValidationBottomSheetFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindShowValidationBottomSheetFragment$ShowValidationBottomSheetFragmentSubcomponent create(
        ShowValidationBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ShowValidationBottomSheetFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * This is the first of the setup wizard factories. Each wizard step type has its own factory and
   * subcomponent type, so adding a step requires a matching factory here.
   */
  private static final class WizardTaskFragmentSubcomponentFactory implements FragmentBuilder_BindWizardTaskFragment$WizardTaskFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardTaskFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardTaskFragment$WizardTaskFragmentSubcomponent create(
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
  private static final class WizardRequirementDetailFragmentSubcomponentFactory implements FragmentBuilder_BindWizardRequirementDetailFragment$WizardRequirementDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardRequirementDetailFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardRequirementDetailFragment$WizardRequirementDetailFragmentSubcomponent create(
        WizardRequirementDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardRequirementDetailFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardRequirementFragmentSubcomponentFactory implements FragmentBuilder_BindWizardRequirementFragment$WizardRequirementFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardRequirementFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardRequirementFragment$WizardRequirementFragmentSubcomponent create(
        WizardRequirementFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardRequirementFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The shared app component is passed unchanged into the subcomponent and is never replaced after
   * construction, because the field is final.
   */
  private static final class WizardCarFragmentSubcomponentFactory implements FragmentBuilder_BindWizardCarFragment$WizardCarFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardCarFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardCarFragment$WizardCarFragmentSubcomponent create(
        WizardCarFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardCarFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardGeneralSettingsFragmentSubcomponentFactory implements FragmentBuilder_BindWizardGeneralSettingsFragment$WizardGeneralSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardGeneralSettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardGeneralSettingsFragment$WizardGeneralSettingsFragmentSubcomponent create(
        WizardGeneralSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardGeneralSettingsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardClientSegmentationFragmentSubcomponentFactory implements FragmentBuilder_BindWizardClientSegmentationFragment$WizardClientSegmentationFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardClientSegmentationFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardClientSegmentationFragment$WizardClientSegmentationFragmentSubcomponent create(
        WizardClientSegmentationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardClientSegmentationFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WizardPunchClockFragmentSubcomponentFactory implements FragmentBuilder_BindWizardPunchClockFragment$WizardPunchClockFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardPunchClockFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardPunchClockFragment$WizardPunchClockFragmentSubcomponent create(
        WizardPunchClockFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardPunchClockFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The start step is built through the same path as the other wizard steps. No wizard factory
   * does more than the null check and construction.
   */
  private static final class WizardStartFragmentSubcomponentFactory implements FragmentBuilder_BindWizardStartFragment$WizardStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WizardStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWizardStartFragment$WizardStartFragmentSubcomponent create(
        WizardStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WizardStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DashboardNowActiveFragmentSubcomponentFactory implements FragmentBuilder_BindDashboardNowActiveFragment$DashboardNowActiveFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardNowActiveFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
