/*
 * Registers a subcomponent that injects members into a ConnectQRCodeFragment; the class is
 * abstract and has no members.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.login.ConnectQRCodeFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindConnectQRCodeFragment.ConnectQRCodeFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindConnectQRCodeFragment {

  /**
   * Member injector declared for ConnectQRCodeFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ConnectQRCodeFragmentSubcomponent extends AndroidInjector<ConnectQRCodeFragment> {
    /**
     * The create method is handed the ConnectQRCodeFragment instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectQRCodeFragment> {}
  }
}
