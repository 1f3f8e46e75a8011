/*
 * Wires PermissionOnboardingActivity into Dagger: a subcomponent injects each instance, and this
 * module registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.permission.PermissionOnboardingActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of any component that includes this module,
 * sharing its bindings.
 */
@Module(subcomponents = ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPermissionOnboardingActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface PermissionOnboardingActivitySubcomponent extends AndroidInjector<PermissionOnboardingActivity> {
    /**
     * Dagger generates this factory; create(activity) binds that instance into a new subcomponent,
     * whose inject then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PermissionOnboardingActivity> {}
  }
}
