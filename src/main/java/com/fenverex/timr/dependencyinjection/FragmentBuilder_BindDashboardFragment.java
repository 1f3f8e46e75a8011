/*
 * Registers a subcomponent that injects members into a DashboardFragment; the abstract class has
 * no members of its own.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.dashboard.DashboardFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDashboardFragment.DashboardFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDashboardFragment {

  /**
   * Member injector declared for DashboardFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    /**
     * The factory's create takes the DashboardFragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardFragment> {}
  }
}
