/*
 * Dagger module contributing a single child subcomponent whose job is to inject the members of a
 * WelcomeFragment.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.signup.WelcomeFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Abstract and empty, the module serves only to name this subcomponent.
 */
@Module(subcomponents = FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWelcomeFragment {

  /**
   * Member injector declared for WelcomeFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeFragment> {}
  }
}
