/*
 * Registers a subcomponent that injects members into a
 * DashboardTimesheetPreviewBottomSheetFragment; the abstract class exists only to carry the module
 * annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.dashboard.DashboardTimesheetPreviewBottomSheetFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here lets any component that includes this module create it.
 */
@Module(subcomponents = FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment.DashboardTimesheetPreviewBottomSheetFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDashboardTimesheetPreviewBottomSheetFragment {

  /**
   * Member injector declared for DashboardTimesheetPreviewBottomSheetFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DashboardTimesheetPreviewBottomSheetFragmentSubcomponent extends AndroidInjector<DashboardTimesheetPreviewBottomSheetFragment> {
    /**
     * create takes the bottom sheet fragment instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardTimesheetPreviewBottomSheetFragment> {}
  }
}
