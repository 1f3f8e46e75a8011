/*
 * Registers a subcomponent that injects members into a DashboardProjectTimeFragment; the abstract
 * class has no members and only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.dashboard.DashboardProjectTimeFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDashboardProjectTimeFragment.DashboardProjectTimeFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDashboardProjectTimeFragment {

  /**
   * Member injector declared for DashboardProjectTimeFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DashboardProjectTimeFragmentSubcomponent extends AndroidInjector<DashboardProjectTimeFragment> {
    /**
     * The create method takes the DashboardProjectTimeFragment instance and returns the injector
     * that fills its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardProjectTimeFragment> {}
  }
}
