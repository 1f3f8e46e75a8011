/*
 * Registers a subcomponent that injects members into an EmailPasswordFragment; the abstract class
 * has no members of its own.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.signup.EmailPasswordFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindEmailPasswordFragment.EmailPasswordFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindEmailPasswordFragment {

  /**
   * Member injector declared for EmailPasswordFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface EmailPasswordFragmentSubcomponent extends AndroidInjector<EmailPasswordFragment> {
    /**
     * create takes the EmailPasswordFragment instance and returns the injector that fills its
     * members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailPasswordFragment> {}
  }
}
