/*
 * Dagger module whose only contribution is a child subcomponent for injecting members into a
 * ReportFragment.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.list.ReportFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindReportFragment.ReportFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindReportFragment {

  /**
   * Member injector declared for ReportFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ReportFragmentSubcomponent extends AndroidInjector<ReportFragment> {
    /**
     * Dagger supplies the implementation; create binds the given fragment into the new
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportFragment> {}
  }
}
