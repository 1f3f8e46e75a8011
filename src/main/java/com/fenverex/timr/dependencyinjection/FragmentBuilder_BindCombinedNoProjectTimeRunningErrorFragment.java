/*
 * Registers a subcomponent that injects members into a CombinedNoProjectTimeRunningErrorFragment;
 * the abstract class exists only to carry the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here lets any component that includes this module create it.
 */
@Module(subcomponents = FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment.CombinedNoProjectTimeRunningErrorFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment {

  /**
   * Member injector declared for CombinedNoProjectTimeRunningErrorFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedNoProjectTimeRunningErrorFragmentSubcomponent extends AndroidInjector<CombinedNoProjectTimeRunningErrorFragment> {
    /**
     * create receives the fragment instance to be injected and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedNoProjectTimeRunningErrorFragment> {}
  }
}
