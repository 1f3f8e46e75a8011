/*
 * Wires UserAndTaskMapActivity into Dagger: a subcomponent injects each instance, and this module
 * registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.UserAndTaskMapActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of any component that includes this module.
 */
@Module(subcomponents = ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent.class)
public abstract class ActivityBuilder_BindUserAndTaskMapActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface UserAndTaskMapActivitySubcomponent extends AndroidInjector<UserAndTaskMapActivity> {
    /**
     * Dagger generates this factory; create(activity) binds that instance into a new subcomponent,
     * whose inject then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserAndTaskMapActivity> {}
  }
}
