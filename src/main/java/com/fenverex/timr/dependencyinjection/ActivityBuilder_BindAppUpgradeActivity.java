/*
 * Registers AppUpgradeActivitySubcomponent with the component that installs this module, so
 * dagger.android can build an injector for AppUpgradeActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.AppUpgradeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindAppUpgradeActivity.AppUpgradeActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAppUpgradeActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface AppUpgradeActivitySubcomponent extends AndroidInjector<AppUpgradeActivity> {
    /**
     * Dagger generates this factory; create is given the activity instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppUpgradeActivity> {}
  }
}
