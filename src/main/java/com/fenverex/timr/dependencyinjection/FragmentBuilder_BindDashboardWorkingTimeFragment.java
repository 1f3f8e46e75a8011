/*
 * Registers a subcomponent that injects members into a DashboardWorkingTimeFragment; the abstract
 * class has no members and only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.dashboard.DashboardWorkingTimeFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDashboardWorkingTimeFragment.DashboardWorkingTimeFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDashboardWorkingTimeFragment {

  /**
   * Member injector declared for DashboardWorkingTimeFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DashboardWorkingTimeFragmentSubcomponent extends AndroidInjector<DashboardWorkingTimeFragment> {
    /**
     * The factory's create receives the DashboardWorkingTimeFragment instance and returns the
     * injector that fills its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardWorkingTimeFragment> {}
  }
}
