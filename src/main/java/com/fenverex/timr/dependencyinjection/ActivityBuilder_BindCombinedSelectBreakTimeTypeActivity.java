/*
 * Makes CombinedSelectBreakTimeTypeActivitySubcomponent a child of any component that installs
 * this module, which lets dagger.android inject CombinedSelectBreakTimeTypeActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.recording.CombinedSelectBreakTimeTypeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity.CombinedSelectBreakTimeTypeActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCombinedSelectBreakTimeTypeActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface CombinedSelectBreakTimeTypeActivitySubcomponent extends AndroidInjector<CombinedSelectBreakTimeTypeActivity> {
    /**
     * Dagger provides the implementation; each call to create takes the activity instance and
     * returns an injector for that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedSelectBreakTimeTypeActivity> {}
  }
}
