/*
 * Registers a subcomponent that injects members into a DriveLogRunningFragment; the abstract class
 * has no members and only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.drivelog.DriveLogRunningFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDriveLogRunningFragment.DriveLogRunningFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDriveLogRunningFragment {

  /**
   * Member injector declared for DriveLogRunningFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DriveLogRunningFragmentSubcomponent extends AndroidInjector<DriveLogRunningFragment> {
    /**
     * The create method takes the DriveLogRunningFragment instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DriveLogRunningFragment> {}
  }
}
