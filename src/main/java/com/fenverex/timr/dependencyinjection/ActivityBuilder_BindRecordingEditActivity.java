/*
 * Wires WorkingTimeRequestEditActivity into Dagger: a subcomponent injects each instance, and this
 * module registers that subcomponent with its parent component.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here makes it a child of any component that includes this module, so it
 * sees those bindings.
 */
@Module(subcomponents = ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent.class)
public abstract class ActivityBuilder_BindRecordingEditActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface WorkingTimeRequestEditActivitySubcomponent extends AndroidInjector<WorkingTimeRequestEditActivity> {
    /**
     * Dagger generates this factory; create(activity) binds the given instance into a fresh
     * subcomponent, and inject on it fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkingTimeRequestEditActivity> {}
  }
}
