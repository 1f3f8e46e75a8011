/*
 * Registers a subcomponent that injects members into a DashboardNowActiveFragment; the abstract
 * class has no members and only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.dashboard.nowactive.DashboardNowActiveFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDashboardNowActiveFragment.DashboardNowActiveFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDashboardNowActiveFragment {

  /**
   * Member injector declared for DashboardNowActiveFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DashboardNowActiveFragmentSubcomponent extends AndroidInjector<DashboardNowActiveFragment> {
    /**
     * create receives the DashboardNowActiveFragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardNowActiveFragment> {}
  }
}
