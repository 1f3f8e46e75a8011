/*
 * Registers a subcomponent that injects members into a ConnectCredentialFragment; the abstract
 * class has no members of its own.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.login.ConnectCredentialFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindConnectCredentialFragment.ConnectCredentialFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindConnectCredentialFragment {

  /**
   * Member injector declared for ConnectCredentialFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ConnectCredentialFragmentSubcomponent extends AndroidInjector<ConnectCredentialFragment> {
    /**
     * The factory's create takes the ConnectCredentialFragment instance and returns the injector
     * that fills its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectCredentialFragment> {}
  }
}
