/*
 * Declares a Dagger subcomponent that injects dependencies into WorkingTimeValidationsActivity and
 * makes it available to any component that includes this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The module holds no bindings of its own; listing the subcomponent here is what attaches it to
 * the including component.
 */
@Module(subcomponents = ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWorkingTimeValidationsActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface WorkingTimeValidationsActivitySubcomponent extends AndroidInjector<WorkingTimeValidationsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkingTimeValidationsActivity> {}
  }
}
