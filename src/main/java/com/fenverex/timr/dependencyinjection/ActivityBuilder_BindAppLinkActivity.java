/*
 * Any component that includes this module gains AppLinkActivitySubcomponent as a child, from which
 * dagger.android injects AppLinkActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.AppLinkActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAppLinkActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface AppLinkActivitySubcomponent extends AndroidInjector<AppLinkActivity> {
    /**
     * Implemented by Dagger; create takes the AppLinkActivity to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppLinkActivity> {}
  }
}
