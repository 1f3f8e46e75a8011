/*
 * Registers a subcomponent that injects members into a CombinedNoWorkingTimeRunningErrorFragment;
 * the abstract class has no members and only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoWorkingTimeRunningErrorFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here lets any component that includes this module create it.
 */
@Module(subcomponents = FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment.CombinedNoWorkingTimeRunningErrorFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment {

  /**
   * Member injector declared for CombinedNoWorkingTimeRunningErrorFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedNoWorkingTimeRunningErrorFragmentSubcomponent extends AndroidInjector<CombinedNoWorkingTimeRunningErrorFragment> {
    /**
     * create is handed the fragment instance and returns the injector that fills its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedNoWorkingTimeRunningErrorFragment> {}
  }
}
