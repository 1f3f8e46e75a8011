/*
 * Wires TaskLinkActivity into Dagger: a subcomponent injects each instance, and this module
 * registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.tasklink.TaskLinkActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of any including component.
 */
@Module(subcomponents = ActivityBuilder_BindTaskLinkActivity.TaskLinkActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTaskLinkActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface TaskLinkActivitySubcomponent extends AndroidInjector<TaskLinkActivity> {
    /**
     * Dagger generates this factory; create(activity) binds that instance into a new subcomponent,
     * whose inject then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskLinkActivity> {}
  }
}
