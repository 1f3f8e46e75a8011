/*
 * Wires a child subcomponent that injects a ReportsFragment into any Dagger component that
 * installs this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.ReportsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Having no binding methods, the module adds nothing to the graph beyond this subcomponent.
 */
@Module(subcomponents = FragmentBuilder_BindReportsFragment.ReportsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindReportsFragment {

  /**
   * Member injector declared for ReportsFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ReportsFragmentSubcomponent extends AndroidInjector<ReportsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportsFragment> {}
  }
}
