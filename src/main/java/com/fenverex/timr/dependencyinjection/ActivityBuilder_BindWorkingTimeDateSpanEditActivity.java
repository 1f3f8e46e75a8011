/*
 * Wires WorkingTimeDateSpanEditActivity into Dagger: a subcomponent injects each instance, and
 * this module registers that subcomponent with its parent component.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of any component that includes this module, so it
 * sees that component's bindings.
 */
@Module(subcomponents = ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWorkingTimeDateSpanEditActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface WorkingTimeDateSpanEditActivitySubcomponent extends AndroidInjector<WorkingTimeDateSpanEditActivity> {
    /**
     * Dagger generates this factory; create(activity) binds that instance into a new subcomponent,
     * whose inject then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkingTimeDateSpanEditActivity> {}
  }
}
