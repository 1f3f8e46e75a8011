/*
 * Registers a subcomponent that injects members into a FinishFragment, built through its nested
 * Factory.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.signup.FinishFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindFinishFragment.FinishFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindFinishFragment {

  /**
   * Member injector declared for FinishFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface FinishFragmentSubcomponent extends AndroidInjector<FinishFragment> {
    /**
     * create takes the FinishFragment instance and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FinishFragment> {}
  }
}
