/*
 * Registers a subcomponent that injects members into a ConnectAuthProvidersFragment; the abstract
 * class has no members and only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.login.ConnectAuthProvidersFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindConnectAuthProvidersFragment.ConnectAuthProvidersFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindConnectAuthProvidersFragment {

  /**
   * Member injector declared for ConnectAuthProvidersFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ConnectAuthProvidersFragmentSubcomponent extends AndroidInjector<ConnectAuthProvidersFragment> {
    /**
     * create receives the ConnectAuthProvidersFragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectAuthProvidersFragment> {}
  }
}
