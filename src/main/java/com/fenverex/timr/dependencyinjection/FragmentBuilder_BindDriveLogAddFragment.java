/*
 * Registers a subcomponent that injects members into a DriveLogAddFragment; the abstract class
 * only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.drivelog.DriveLogAddFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDriveLogAddFragment.DriveLogAddFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDriveLogAddFragment {

  /**
   * Member injector declared for DriveLogAddFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DriveLogAddFragmentSubcomponent extends AndroidInjector<DriveLogAddFragment> {
    /**
     * create takes the DriveLogAddFragment instance and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DriveLogAddFragment> {}
  }
}
