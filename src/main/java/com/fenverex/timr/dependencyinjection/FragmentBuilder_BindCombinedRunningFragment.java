/*
 * Registers a subcomponent that injects members into a CombinedRunningFragment; the abstract class
 * only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.recording.CombinedRunningFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindCombinedRunningFragment.CombinedRunningFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedRunningFragment {

  /**
   * Member injector declared for CombinedRunningFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedRunningFragmentSubcomponent extends AndroidInjector<CombinedRunningFragment> {
    /**
     * The factory's create receives the CombinedRunningFragment instance and returns the injector
     * for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedRunningFragment> {}
  }
}
