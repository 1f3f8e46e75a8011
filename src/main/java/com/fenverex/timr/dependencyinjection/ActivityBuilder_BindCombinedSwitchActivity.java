/*
 * Registers CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent under the component that
 * installs this module; through it dagger.android injects
 * CombinedSelectWorkingTimeTypeAndTaskActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectWorkingTimeTypeAndTaskActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindCombinedSwitchActivity.CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCombinedSwitchActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface CombinedSelectWorkingTimeTypeAndTaskActivitySubcomponent extends AndroidInjector<CombinedSelectWorkingTimeTypeAndTaskActivity> {
    /**
     * Dagger implements this factory; create receives the activity and returns an injector bound
     * to that instance alone.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedSelectWorkingTimeTypeAndTaskActivity> {}
  }
}
