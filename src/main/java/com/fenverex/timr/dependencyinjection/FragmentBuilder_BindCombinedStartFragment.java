/*
 * Registers a subcomponent that injects members into a CombinedStartFragment; the abstract class
 * has no members of its own.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.recording.CombinedStartFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindCombinedStartFragment.CombinedStartFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedStartFragment {

  /**
   * Member injector declared for CombinedStartFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedStartFragmentSubcomponent extends AndroidInjector<CombinedStartFragment> {
    /**
     * create takes the CombinedStartFragment instance and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedStartFragment> {}
  }
}
