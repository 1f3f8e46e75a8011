package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.fragment.ValidationDialogFragment;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeActivity;
import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskActivity;
import com.fenverex.timr.ui.permission.PermissionRationaleActivity;
import com.fenverex.timr.ui.presenceboard.GroupSelectionActivity;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterActivity;
import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogRunningFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogStartFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment;
import com.fenverex.timr.ui.reporting.dashboard.PayrollPreviewActivity;
import com.fenverex.timr.ui.reporting.dashboard.nowactive.NowActiveReportingActivity;
import com.fenverex.timr.ui.selection.SingleSelectionActivity;
import com.fenverex.timr.ui.settings.PreferencesActivity;
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity;
import com.fenverex.timr.ui.tasklink.TaskLinkActivity;
import com.fenverex.timr.ui.taskselection.RecentTasksFragment;
import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment;
import dagger.internal.Preconditions;

/**
 * Holds one factory per fragment and activity screen, and all of them keep the same rules. Each
 * factory keeps the single AppComponentImpl it was built with. Each create call turns the screen
 * instance it receives into a new subcomponent bound to that instance and that parent. The class
 * is abstract and every member is a private nested class, so factories are only created from
 * inside this file. When adding a screen, copy the whole shape, including the null check, so every
 * create path rejects null the same way.
 */
public abstract class DaggerAppComponent {

  /**
   * This is a static nested class, so it holds no hidden reference to an enclosing instance; its
   * only state is the parent component. Callers look it up through the factory interface nested in
   * FragmentBuilder_BindScannerTasksFragment, not through this class.
   */
  private static final class ScannerTasksFragmentSubcomponentFactory implements FragmentBuilder_BindScannerTasksFragment$ScannerTasksFragmentSubcomponent.Factory {
    /**
     * Every subcomponent made by this factory shares this one parent, so anything the parent holds
     * once is shared across all of them. The field is final and set only in the constructor.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The constructor is private, so callers reach this factory only through its interface type.
     * The parent is stored as given and is not checked for null here.
     */
    private ScannerTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The returned subcomponent is bound to exactly the instance passed in. Injecting a different
     * fragment needs another create call.
     */
    @Override
    public FragmentBuilder_BindScannerTasksFragment$ScannerTasksFragmentSubcomponent create(ScannerTasksFragment instance) {
      // Preconditions.checkNotNull throws NullPointerException when the fragment is null. A null
      // instance therefore fails here, before any subcomponent is built, rather than later when
      // something is injected into it. Keep this check ahead of the constructor call in every
      // create method.
      Preconditions.checkNotNull(instance);
      // A new subcomponent is returned on every call and nothing is cached. Two fragments of the
      // same type, or the same fragment passed twice, each get their own subcomponent. Only what
      // the shared AppComponentImpl provides is common to them.
      return new ScannerTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Each factory that follows repeats the ScannerTasksFragment shape above; only the bound type
   * and the subcomponent class differ. Every factory interface must be paired with the Impl for
   * the same screen, or the wrong subcomponent is built for it.
   */
  private static final class RecentTasksFragmentSubcomponentFactory implements FragmentBuilder_BindRecentTasksFragment$RecentTasksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RecentTasksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindRecentTasksFragment$RecentTasksFragmentSubcomponent create(RecentTasksFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecentTasksFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * ValidationDialogFragment comes from a different package than the other fragments but is bound
   * the same way through a FragmentBuilder_ interface. Its subcomponent follows the same per-call
   * and shared-parent rules.
   */
  private static final class ValidationDialogFragmentSubcomponentFactory implements FragmentBuilder_BindValidationDialogFragment$ValidationDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ValidationDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindValidationDialogFragment$ValidationDialogFragmentSubcomponent create(ValidationDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ValidationDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingAndProjectTimeRunningFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingAndProjectTimeRunningFragment$WorkingAndProjectTimeRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingAndProjectTimeRunningFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingAndProjectTimeRunningFragment$WorkingAndProjectTimeRunningFragmentSubcomponent create(
        WorkingAndProjectTimeRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingAndProjectTimeRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingAndProjectTimeStartFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingAndProjectTimeStartFragment$WorkingAndProjectTimeStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingAndProjectTimeStartFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingAndProjectTimeStartFragment$WorkingAndProjectTimeStartFragmentSubcomponent create(
        WorkingAndProjectTimeStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingAndProjectTimeStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DriveLogAddFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogAddFragment$DriveLogAddFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogAddFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogAddFragment$DriveLogAddFragmentSubcomponent create(DriveLogAddFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DriveLogAddFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DriveLogRunningFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogRunningFragment$DriveLogRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogRunningFragment$DriveLogRunningFragmentSubcomponent create(
        DriveLogRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DriveLogRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DriveLogStartFragmentSubcomponentFactory implements FragmentBuilder_BindDriveLogStartFragment$DriveLogStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DriveLogStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindDriveLogStartFragment$DriveLogStartFragmentSubcomponent create(
        DriveLogStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DriveLogStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeAddFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeAddFragment$ProjectTimeAddFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeAddFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeAddFragment$ProjectTimeAddFragmentSubcomponent create(
        ProjectTimeAddFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeAddFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeRunningFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeRunningFragment$ProjectTimeRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeRunningFragment$ProjectTimeRunningFragmentSubcomponent create(
        ProjectTimeRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ProjectTimeStartFragmentSubcomponentFactory implements FragmentBuilder_BindProjectTimeStartFragment$ProjectTimeStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProjectTimeStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindProjectTimeStartFragment$ProjectTimeStartFragmentSubcomponent create(
        ProjectTimeStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectTimeStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeAddFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeAddFragment$WorkingTimeAddFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeAddFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeAddFragment$WorkingTimeAddFragmentSubcomponent create(
        WorkingTimeAddFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeAddFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeRunningFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeRunningFragment$WorkingTimeRunningFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeRunningFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeRunningFragment$WorkingTimeRunningFragmentSubcomponent create(
        WorkingTimeRunningFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeRunningFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class WorkingTimeStartFragmentSubcomponentFactory implements FragmentBuilder_BindWorkingTimeStartFragment$WorkingTimeStartFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkingTimeStartFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBuilder_BindWorkingTimeStartFragment$WorkingTimeStartFragmentSubcomponent create(
        WorkingTimeStartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WorkingTimeStartFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * From here on the factories bind activities through ActivityBuilder_ interfaces instead of
   * FragmentBuilder_ ones. The create rules stay the same: the instance must be non-null, a fresh
   * subcomponent is built per call, and the parent is shared.
   */
  private static final class TaskLinkActivitySubcomponentFactory implements ActivityBuilder_BindTaskLinkActivity$TaskLinkActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TaskLinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The subcomponent created here belongs to this one activity instance. A later instance of the
     * same activity gets its own subcomponent from a new call.
     */
    @Override
    public ActivityBuilder_BindTaskLinkActivity$TaskLinkActivitySubcomponent create(
        TaskLinkActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TaskLinkActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CombinedSelectBreakTimeTypeActivitySubcomponentFactory implements ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity$CombinedSelectBreakTimeTypeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedSelectBreakTimeTypeActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity$CombinedSelectBreakTimeTypeActivitySubcomponent create(
        CombinedSelectBreakTimeTypeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CombinedSelectBreakTimeTypeActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The binding interface is named BindCombinedSwitchActivity, while the bound type is
   * CombinedSelectWorkingTimeTypeAndTaskActivity. When tracing or renaming this binding, search
   * for the interface name, not the activity name. Only the create signature below ties the two
   * together, so a rename must keep the interface, this factory and the activity type in step.
   */
  private static final class CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactory implements ActivityBuilder_BindCombinedSwitchActivity$CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindCombinedSwitchActivity$CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent create(
        CombinedSelectWorkingTimeTypeAndTaskActivity instance) {
      // The null rule matches the fragment factories: a null activity throws NullPointerException
      // here, and no subcomponent is created.
      Preconditions.checkNotNull(instance);
      return new CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class NowActiveReportingActivitySubcomponentFactory implements ActivityBuilder_BindNowActiveReportingActivity$NowActiveReportingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NowActiveReportingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindNowActiveReportingActivity$NowActiveReportingActivitySubcomponent create(
        NowActiveReportingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NowActiveReportingActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SingleSelectionActivitySubcomponentFactory implements ActivityBuilder_BindSingleSelectionActivity$SingleSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SingleSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindSingleSelectionActivity$SingleSelectionActivitySubcomponent create(
        SingleSelectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SingleSelectionActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class GroupSelectionActivitySubcomponentFactory implements ActivityBuilder_BindGroupSelectionActivity$GroupSelectionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GroupSelectionActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindGroupSelectionActivity$GroupSelectionActivitySubcomponent create(
        GroupSelectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GroupSelectionActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PayrollPreviewActivitySubcomponentFactory implements ActivityBuilder_BindPayrollPreviewActivity$PayrollPreviewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PayrollPreviewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPayrollPreviewActivity$PayrollPreviewActivitySubcomponent create(
        PayrollPreviewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PayrollPreviewActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PresenceBoardFilterActivitySubcomponentFactory implements ActivityBuilder_BindPresenceBoardFilterActivity$PresenceBoardFilterActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PresenceBoardFilterActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPresenceBoardFilterActivity$PresenceBoardFilterActivitySubcomponent create(
        PresenceBoardFilterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PresenceBoardFilterActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SetupWizardActivitySubcomponentFactory implements ActivityBuilder_BindSetupWizardActivity$SetupWizardActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SetupWizardActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindSetupWizardActivity$SetupWizardActivitySubcomponent create(
        SetupWizardActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SetupWizardActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PreferencesActivitySubcomponentFactory implements ActivityBuilder_BindPreferencesActivity$PreferencesActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PreferencesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPreferencesActivity$PreferencesActivitySubcomponent create(
        PreferencesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PreferencesActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class PermissionRationaleActivitySubcomponentFactory implements ActivityBuilder_BindPermissionRationaleActivity$PermissionRationaleActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PermissionRationaleActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPermissionRationaleActivity$PermissionRationaleActivitySubcomponent create(
        PermissionRationaleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PermissionRationaleActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }
}
