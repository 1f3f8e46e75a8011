/*
 * Registers a subcomponent that injects members into a ConnectStartFragment; the abstract class
 * only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.login.ConnectStartFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindConnectStartFragment.ConnectStartFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindConnectStartFragment {

  /**
   * Member injector declared for ConnectStartFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ConnectStartFragmentSubcomponent extends AndroidInjector<ConnectStartFragment> {
    /**
     * create takes the ConnectStartFragment instance and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectStartFragment> {}
  }
}
