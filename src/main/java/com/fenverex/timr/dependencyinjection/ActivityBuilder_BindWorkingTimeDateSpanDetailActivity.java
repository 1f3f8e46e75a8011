/*
 * Wires WorkingTimeDateSpanDetailActivity into Dagger: a subcomponent injects each instance, and
 * this module registers that subcomponent with its parent component.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here makes it a child of any component that includes this module, so it
 * sees that component's bindings.
 */
@Module(subcomponents = ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWorkingTimeDateSpanDetailActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface WorkingTimeDateSpanDetailActivitySubcomponent extends AndroidInjector<WorkingTimeDateSpanDetailActivity> {
    /**
     * Dagger generates this factory; create(activity) binds the given instance into a fresh
     * subcomponent, and inject on it then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkingTimeDateSpanDetailActivity> {}
  }
}
