/*
 * Adds ConnectActivitySubcomponent as a child of the installing component, so dagger.android can
 * supply the dependencies of ConnectActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.login.ConnectActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent.class)
public abstract class ActivityBuilder_BindConnectActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface ConnectActivitySubcomponent extends AndroidInjector<ConnectActivity> {
    /**
     * Dagger generates the implementation; create takes the ConnectActivity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectActivity> {}
  }
}
