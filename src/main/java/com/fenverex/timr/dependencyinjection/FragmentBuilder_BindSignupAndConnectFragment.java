/*
 * Dagger module that attaches a subcomponent for injecting SignupAndConnectFragment to the
 * component it is installed in.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.welcome.SignupAndConnectFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindSignupAndConnectFragment.SignupAndConnectFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindSignupAndConnectFragment {

  @Subcomponent
  public interface SignupAndConnectFragmentSubcomponent extends AndroidInjector<SignupAndConnectFragment> {
    /**
     * create receives the fragment and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignupAndConnectFragment> {}
  }
}
