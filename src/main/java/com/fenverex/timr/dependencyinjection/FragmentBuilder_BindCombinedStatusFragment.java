/*
 * Registers a subcomponent that injects members into a CombinedStatusFragment; the class is
 * abstract and only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.CombinedStatusFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindCombinedStatusFragment.CombinedStatusFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedStatusFragment {

  /**
   * Member injector declared for CombinedStatusFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedStatusFragmentSubcomponent extends AndroidInjector<CombinedStatusFragment> {
    /**
     * The create method takes the CombinedStatusFragment instance and hands back its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedStatusFragment> {}
  }
}
