/*
 * Registers a subcomponent that injects members into an IdentifierFragment; the abstract class has
 * no members.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.signup.IdentifierFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindIdentifierFragment.IdentifierFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindIdentifierFragment {

  /**
   * Member injector declared for IdentifierFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface IdentifierFragmentSubcomponent extends AndroidInjector<IdentifierFragment> {
    /**
     * The create method takes the IdentifierFragment instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentifierFragment> {}
  }
}
