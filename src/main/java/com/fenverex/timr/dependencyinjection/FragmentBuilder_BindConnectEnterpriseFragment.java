/*
 * Registers a subcomponent that injects members into a ConnectEnterpriseFragment; the abstract
 * class only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.login.ConnectEnterpriseFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindConnectEnterpriseFragment.ConnectEnterpriseFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindConnectEnterpriseFragment {

  /**
   * Member injector declared for ConnectEnterpriseFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ConnectEnterpriseFragmentSubcomponent extends AndroidInjector<ConnectEnterpriseFragment> {
    /**
     * create takes the ConnectEnterpriseFragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectEnterpriseFragment> {}
  }
}
