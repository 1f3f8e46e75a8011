/*
 * Wires EditDriveLogActivity into Dagger: a subcomponent injects each instance, and this module
 * registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here makes it a child of any component that includes this module.
 */
@Module(subcomponents = ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent.class)
public abstract class ActivityBuilder_BindEditDriveLogActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface EditDriveLogActivitySubcomponent extends AndroidInjector<EditDriveLogActivity> {
    /**
     * Dagger generates this factory; create(activity) binds that instance into a new subcomponent,
     * whose inject then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDriveLogActivity> {}
  }
}
