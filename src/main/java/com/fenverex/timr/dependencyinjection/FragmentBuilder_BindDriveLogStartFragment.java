/*
 * Registers a subcomponent that injects members into a DriveLogStartFragment; the class is
 * abstract and has no members.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.drivelog.DriveLogStartFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDriveLogStartFragment.DriveLogStartFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDriveLogStartFragment {

  /**
   * Member injector declared for DriveLogStartFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DriveLogStartFragmentSubcomponent extends AndroidInjector<DriveLogStartFragment> {
    /**
     * create receives the DriveLogStartFragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DriveLogStartFragment> {}
  }
}
