/*
 * Wires TaskSelectionSettingsActivity into Dagger: a subcomponent injects each instance, and this
 * module registers that subcomponent with its parent component.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of any component that includes this module, so it
 * sees that component's bindings.
 */
@Module(subcomponents = ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTaskSelectionSettingsActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface TaskSelectionSettingsActivitySubcomponent extends AndroidInjector<TaskSelectionSettingsActivity> {
    /**
     * Dagger generates this factory; create(activity) binds that instance into a new subcomponent,
     * whose inject then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskSelectionSettingsActivity> {}
  }
}
